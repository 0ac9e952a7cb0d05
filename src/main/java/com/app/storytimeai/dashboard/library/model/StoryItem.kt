/*
 * Describes one story as the library receives it from JSON. Each property is bound to a snake_case
 * key through an annotation on its backing field. Every property can be null and defaults to null,
 * so Kotlin also generates a no-argument constructor. Its content is a list of
 * StoryCreationContentsItem paragraphs.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.SerializedName

/**
 * isSubmit and isRemix are numbers, but isCompleted is a string, so each must be checked against
 * its own type.
 */
data class StoryItem(

	@field:SerializedName("story_id")
	val storyId: Int? = null,

	@field:SerializedName("story_creation_contents")
	val storyCreationContents: List<StoryCreationContentsItem>? = null,

	@field:SerializedName("audio_identifier")
	val audioIdentifier: String? = null,

	@field:SerializedName("is_submit")
	val isSubmit: Int? = null,

	@field:SerializedName("pdf_url")
	val pdfUrl: String? = null,

	@field:SerializedName("language_id")
	val languageId: Int? = null,

	@field:SerializedName("is_completed")
	val isCompleted: String? = null,

	@field:SerializedName("is_remix")
	val isRemix: Int? = null,

	@field:SerializedName("story_type")
	val storyType: String? = null,

	@field:SerializedName("vocabulary")
	val vocabulary: String? = null,

	@field:SerializedName("story_title")
	val storyTitle: String? = null,

	@field:SerializedName("profile_id")
	val profileId: Int? = null,

	@field:SerializedName("library_image")
	val libraryImage: String? = null,

	@field:SerializedName("cover_image")
	val coverImage: String? = null
)
