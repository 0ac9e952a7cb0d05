/*
 * Wraps a guest signup reply, which carries a message, a status code and a nested Data with the
 * token, credits and referral values.
 */
package com.app.storytimeai.authentication.model

data class GuestAccountSignupResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    /**
     * This nested Data is separate from the top-level Data class, and here available_credits is an
     * Int, not a Double.
     */
    data class Data(
        val available_credits: Int,
        val is_status: String,
        val login_type: String,
        val name: String,
        val referal_code: String,
        val referral_used: String? = null,
        val is_subscribed: String,
        val token: String,
        val user_id: Int
    )
}
