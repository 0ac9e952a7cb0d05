package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of getPlaylist: one DataItem per playlist, each with its first videos.
 */
data class GetPlayListResponseModel(
    @SerializedName("data")
    val data: List<DataItem>? = null
)
