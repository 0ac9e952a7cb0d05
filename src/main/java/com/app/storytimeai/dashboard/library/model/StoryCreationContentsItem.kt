/*
 * Holds one paragraph of a created story. Gson fills it from JSON keys, and any key that is absent
 * stays null.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.SerializedName

data class StoryCreationContentsItem(

	@field:SerializedName("paragraph_text")
	val paragraphText: String? = null,

	@field:SerializedName("image_url")
	val imageUrl: String? = null,

	@field:SerializedName("id")
	val id: Int? = null
)
