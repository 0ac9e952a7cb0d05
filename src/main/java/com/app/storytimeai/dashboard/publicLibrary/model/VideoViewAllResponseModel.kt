/*
 * Wraps a list response with a message and status code, where each Data entry pairs a video's URL
 * and duration with its story.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

data class VideoViewAllResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val category_id: Int,
        val id: Int,
        val story: Story,
        val story_id: Int,
        val video_duration: String,
        val video_url: String
    ) {
        /**
         * Holds the story's display fields only; its id sits on the enclosing Data as story_id.
         */
        data class Story(
            val cover_image: String,
            val is_remix: Int,
            val library_image: String,
            val story_title: String
        )
    }
}
