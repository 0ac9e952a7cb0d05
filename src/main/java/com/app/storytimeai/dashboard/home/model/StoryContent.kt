/*
 * Holds one story paragraph with its image, optional audio (empty string by default), speechmarks
 * and image prompts.
 */
package com.app.storytimeai.dashboard.home.model

data class StoryContent(
    val id: Int,
    var paragraph_text: String,
    var image_url: String,
    var audio_url: String? = "",
    var aws_speechmarks: String? = null,
    var image_prompt: String? = null,
    var edited_image_prompt: String? = null,
)
