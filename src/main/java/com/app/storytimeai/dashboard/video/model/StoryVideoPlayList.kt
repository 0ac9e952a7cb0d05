/*
 * Gson-mapped playlist video entry; videoDuration is typed Any, so a JSON number arrives as
 * Double.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class StoryVideoPlayList (

  @SerializedName("video_duration") val videoDuration : Any? = null,
  @SerializedName("video_url") val videoUrl : String? = null,
  @SerializedName("story") val story : StoryPlayList? = null
)
