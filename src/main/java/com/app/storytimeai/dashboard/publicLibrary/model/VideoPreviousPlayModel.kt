/*
 * Carries one video's URL, ids, title, type, like count and two images as immutable values.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

data class VideoPreviousPlayModel(
    val url: String,
    val video_id: String,
    val title: String,
    val type: String,
    val typeId: String,
    val likeCount: Int,
    val libraryImage: String,
    val coverImage: String
)
