package com.app.storytimeai.dashboard.publicLibrary.model

import com.google.gson.annotations.SerializedName

/**
 * The story's creator; only "name" is mapped.
 */
data class UserProfile(
    @SerializedName("name")
    val name: String? = null
)
