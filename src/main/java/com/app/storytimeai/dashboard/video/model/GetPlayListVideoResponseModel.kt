package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of getPlaylistVideo. The default lets adapters construct an empty one.
 */
data class GetPlayListVideoResponseModel(
    @SerializedName("data")
    val data: DataItemVideo? = null
)
