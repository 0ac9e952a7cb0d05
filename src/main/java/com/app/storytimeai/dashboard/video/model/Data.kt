/*
 * Describes one playlist record where only playlist_id is required and other fields may be null.
 */
package com.app.storytimeai.dashboard.video.model

data class Data(
    val is_status: String? = null,
    val playlist_id: Int,
    val user_id: Int? = null,
    val playlist_name: String? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null
)
