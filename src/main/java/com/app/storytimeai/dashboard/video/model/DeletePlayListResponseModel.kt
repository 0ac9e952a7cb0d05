/*
 * Has no SerializedName annotations, so Gson matches the property names directly.
 */
package com.app.storytimeai.dashboard.video.model

data class DeletePlayListResponseModel(
    val statusCode: Int? = null,
    val message: String? = null
)
