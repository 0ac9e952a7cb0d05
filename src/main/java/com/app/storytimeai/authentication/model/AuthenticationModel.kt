/*
 * Response with status code, message and a Data payload object.
 */
package com.app.storytimeai.authentication.model

data class AuthenticationModel(
    val statusCode: Int,
    val message: String,
    val data: Data
)
