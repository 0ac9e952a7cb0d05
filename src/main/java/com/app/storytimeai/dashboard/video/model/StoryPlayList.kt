/*
 * Gson maps a playlist story's snake_case keys onto four nullable fields.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class StoryPlayList(
    @SerializedName("library_image")
    val libraryImage: String? = null,
    @SerializedName("story_title")
    val storyTitle: String? = null,
    @SerializedName("cover_image")
    val coverImage: String? = null,
    @SerializedName("is_remix")
    val isRemix: Int? = null


)
