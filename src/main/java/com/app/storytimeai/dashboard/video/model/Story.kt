/*
 * Gson maps a story's snake_case JSON keys onto these four nullable fields.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class Story(
    @SerializedName("library_image")
    val libraryImage: String? = null,
    @SerializedName("story_title")
    val storyTitle: String? = null,
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("is_remix")
    val isRemix: Int? = null


)
