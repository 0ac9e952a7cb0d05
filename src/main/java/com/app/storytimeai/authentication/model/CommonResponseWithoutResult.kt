/*
 * Response holding only a message and status code, without data.
 */
package com.app.storytimeai.authentication.model

data class CommonResponseWithoutResult(
    val message: String,
    val statusCode: Int
)
