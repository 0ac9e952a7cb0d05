/*
 * Response shape carrying only an optional status code and message.
 */
package com.app.storytimeai.dashboard.video.model

data class CreateVideoResponseModel(
    val statusCode: Int? = null,
    val message: String? = null
)
