/*
 * Holds an optional status code and message, both defaulting to null.
 */
package com.app.storytimeai.dashboard.video.model

data class AddToPlayListResponseModel(
    val statusCode: Int? = null,
    val message: String? = null
)
