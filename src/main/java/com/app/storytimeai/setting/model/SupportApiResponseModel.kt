/*
 * Holds the support request reply: a message, a status code, and the saved query record with its
 * status.
 */
package com.app.storytimeai.setting.model

data class SupportApiResponseModel(
    val `data`: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val createdAt: String,
        val id: Int,
        val query: String,
        val query_status: String,
        val updatedAt: String,
        val user_id: Int
    )
}
