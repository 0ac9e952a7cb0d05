/*
 * Gives a story's title and images for video display, read from JSON.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose only matters when Gson is built to exclude fields that lack it.
 */
data class StoryVideo(

	@field:Expose
	@SerializedName("cover_image")
	val coverImage: String? = null,

	@field:Expose
	@SerializedName("library_image")
	val libraryImage: String? = null,

	@field:Expose
	@SerializedName("story_title")
	val storyTitle: String? = null,

	)
