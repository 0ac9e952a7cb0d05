/*
 * Gson-mapped profile holding only the name key; an absent name stays null.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class UserProfile(

  @SerializedName("name") val name: String? = null
)
