/*
 * Gson model for one video entry. Each field is bound by @SerializedName to a snake_case JSON key
 * and marked @Expose. Every field is nullable and defaults to null, so keys missing from the JSON
 * simply stay null.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The nested story object is deserialized into StoryVideo.
 */
data class Video(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("story_id")
    @Expose
    val storyId: Int? = null,
    @SerializedName("video_url")
    @Expose
    val videoUrl: String? = null,
    @SerializedName("video_duration")
    @Expose
    val videoDuration: String? = null,
    @SerializedName("like_count")
    @Expose
    val likeCount: Int? = null,
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("category_id")
    @Expose
    val category_id: String? = null,
    @SerializedName("type_id")
    @Expose
    val type_id: String? = null,

    @SerializedName("playlist_id")
    @Expose
    val playlist_id: String? = null,
    @SerializedName("story")
    @Expose
    val story: StoryVideo? = null
)
