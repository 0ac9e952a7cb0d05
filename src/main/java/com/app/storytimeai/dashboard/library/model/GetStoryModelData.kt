/*
 * Holds a story response as nested immutable data classes: a status code and message wrap one
 * story, which carries its pages, language and author profile.
 */
package com.app.storytimeai.dashboard.library.model

data class GetStoryModelData(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val admin_id: Any,
        val is_shared: String,
        val cover_image: String,
        val createdAt: String,
        val credit_usage: Int,
        val is_status: String,
        val language: Language,
        val language_id: Int,
        val pdf_url: String,
        val profile_id: Int,
        val redraw_limit: Int?=null,
        val story_creation_contents: List<StoryCreationContent>,
        val story_id: Int,
        val is_remix : Int?=null,
        val story_title: String,
        val story_type: String,
        val updatedAt: String,
        val vocabulary: String? = null,
        val user_profile: UserProfile

    ) {
        data class Language(
            val language: String
        )

        data class StoryCreationContent(
            val id: Int,
            val image_url: String,
            val paragraph_text: String,
            val aws_speechmarks: String? = null
        )

        data class UserProfile(
            val name: String? = null
        )

        data class Audio(
            val audio_name: String,
            val audio_sample_url: String
        )
    }
}
