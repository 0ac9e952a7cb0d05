/*
 * Gson fills one content entry from paragraph_text, image_url and id keys.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class StoryCreationContentsItemGlobal(
    @SerializedName("paragraph_text")
    val paragraphText: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("id")
    val id: Int? = null

)
