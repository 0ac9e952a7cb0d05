/*
 * Wraps an optional status code and message around a required Data payload.
 */
package com.app.storytimeai.dashboard.video.model

data class CreatePlayListResponseModel(
    val statusCode: Int? = null,
    val message: String? = null,
    val data: Data
)
