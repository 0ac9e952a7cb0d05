/*
 * Gson-mapped story video record; any field missing from the JSON stays null.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class StoryVideo (

  @SerializedName("video_duration") val videoDuration : String? = null,
  @SerializedName("video_url") val videoUrl : String? = null,
  @SerializedName("story") val story : Story? = null
)
