/*
 * Notification list response: a status code, a message and the notification rows, of which the
 * adapter uses body and createdAt.
 */
package com.app.storytimeai.dashboard.notification.model

data class NotificationListResponseModel(
    val `data`: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val body: String,
        val createdAt: String,
        val id: Int,
        val image: String,
        val is_status: String,
        val read_status: String,
        val title: String,
        val updatedAt: String,
        val user_id: Int
    )
}
