/*
 * Describes one video row with URL, duration, ids and a nested story, all nullable.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class DataItemGlobalPersonal(
    @SerializedName("video_duration")
    val videoDuration: String? = null,

    @SerializedName("video_url")
    val videoUrl: String? = null,

    @SerializedName("story_id")
    val storyId: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("playlist_id")
    val playlistId: Int? = null,

    @SerializedName("story")
    val story: StoryGlobalPersonal? = null
)
