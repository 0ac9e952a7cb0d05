/*
 * Holds the OTP verification reply, whose Data carries only the user's email, name and id.
 */
package com.app.storytimeai.authentication.model

data class VerifyOtpResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val email: String,
        val name: String,
        val user_id: Int
    )
}
