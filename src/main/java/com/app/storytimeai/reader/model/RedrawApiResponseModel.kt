/*
 * Wraps one nested Data record together with a message and status code.
 */
package com.app.storytimeai.reader.model

data class RedrawApiResponseModel(
    val `data`: Data,
    val message: String,
    val statusCode: Int
) {
    /**
     * Only id, image_url and paragraph_text are required; the six story and prompt fields are
     * nullable and default to null.
     */
    data class Data(
        val id: Int,
        val image_url: String,
        val paragraph_text: String,
        val story_id: Int? = null,
        val story_title: String? = null,
        val cover_image: String? = null,
        val image_prompt: String? = null,
        val edited_image_prompt: String? = null,
        val edited_cover_prompt: String? = null
    )
}
