/*
 * Holds a story paragraph, its image URL and id, mapped by Gson from snake_case JSON keys.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

import com.google.gson.annotations.SerializedName

data class StoryCreationContentsItem1(
    @SerializedName("paragraph_text")
    val paragraphText: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("id")
    val id: Int
)
