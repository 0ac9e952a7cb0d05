/*
 * Maps a playlist with its videos, using @SerializedName to bind snake_case JSON keys to camelCase
 * properties.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("playlist_name")
    val playlistName: String? = null,

    @SerializedName("playlist_id")
    val playlistId: Int? = null,

    @SerializedName("playlist_videos")
    val playlistVideos: List<PlaylistVideosItem>? = null,

    @SerializedName("is_exist")
    val isExist: Int? = null
)
