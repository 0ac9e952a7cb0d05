/*
 * Holds a signup or login result: status code, message and the account, profile and session
 * details in Data.
 */
package com.app.storytimeai.authentication.model

data class SimpleSignupLoginModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val email: String,
        val login_type: String,
        val name: String,
        val profile_color: String,
        val profile_id: Int,
        val referal_code: String,
        val token: String,
        val language:String?=null,
        val profile_language: Int,
        val user_id: Int,
        val available_credits: Double,
        val is_subscribed: String,
        val audio_identifier: String
    )
}
