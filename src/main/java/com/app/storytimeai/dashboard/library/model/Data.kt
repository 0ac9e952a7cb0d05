/*
 * Gson-mapped payload of a likes count, a liked flag typed as a string, and a nullable list of
 * Video items.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Data(
    @Expose @SerializedName("likes_count") val likesCount : Int? = null,
    @Expose @SerializedName("is_liked") val isliked : String? = null,
    @Expose @SerializedName("videos") val videos : ArrayList<Video>? = null
)
