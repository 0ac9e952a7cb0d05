/*
 * Carries a response's status code and message, each null when absent.
 */
package com.app.storytimeai.dashboard.video.model

data class ReorderResponseModel(
    val statusCode: Int?=null,
    val message: String?=null,
)
