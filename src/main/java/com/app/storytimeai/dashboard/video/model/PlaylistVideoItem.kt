package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

/**
 * One video of a playlist, in playlist order.
 */
data class PlaylistVideoItem(
    @SerializedName("video_id")
    val videoId: Int? = null,
    @SerializedName("playlist_id")
    val playlistId: Int? = null,
    @SerializedName("story_video")
    val storyVideo: StoryVideo? = null
)
