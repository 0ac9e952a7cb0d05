/*
 * Same single name mapping as UserProfile, used by VideoItem's user_profile field.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class UserProfileGlobal(

  @SerializedName("name") val name: String? = null
)
