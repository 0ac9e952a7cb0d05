/*
 * Gson fills one content entry: paragraph text, image URL, id and speech marks.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class StoryCreationContentsItem(
    @SerializedName("paragraph_text")
    val paragraphText: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    val aws_speechmarks:String? = null

)
