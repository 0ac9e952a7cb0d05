/*
 * Carries a status code and message from an error response.
 */
package com.app.storytimeai.api.errormodel

data class ErrorModel(
    val statusCode: Int,
    val message: String,
)
