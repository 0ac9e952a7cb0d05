/*
 * Gson maps the library_image, story_title, cover_image and is_remix keys onto nullable fields.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class StoryGlobalPersonal(
    @SerializedName("library_image")
    val libraryImage: String? = null,
    @SerializedName("story_title")
    val storyTitle: String? = null,
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("is_remix")
    val isRemix: Int? = null


)
