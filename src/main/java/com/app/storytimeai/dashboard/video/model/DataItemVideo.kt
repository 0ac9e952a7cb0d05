/*
 * Pairs a Gson-mapped playlistVideo list with a count; either may be null.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class DataItemVideo(

    @field:SerializedName("playlistVideo")
    val playlistVideo: ArrayList<PlaylistVideoItem>? = null,

    @field:SerializedName("count")
    val count: Int? = null
)
