package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

/**
 * One of the first videos a playlist carries for its thumbnails.
 */
data class PlaylistVideosItem(
    @SerializedName("story_video")
    val storyVideo: StoryVideoPlayList? = null
)
