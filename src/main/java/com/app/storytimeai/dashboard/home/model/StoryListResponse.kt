/*
 * Describes a story list reply as nested data classes: message, status code and a list of stories,
 * each with its language, creator name and content items pairing an image URL with paragraph text.
 */
package com.app.storytimeai.dashboard.home.model

import java.util.ArrayList

data class StoryListResponse(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    /**
     * is_favourite is a String, not a Boolean, so checks compare text.
     */
    data class Data(
        val audio_identifier: String,
        val cover_image: String,
        val is_favourite: String,
        val language: Language,
        val language_id: Int,
        val pdf_url: String,
        val story_creation_contents: List<StoryCreationContent>,
        val story_id: Int,
        val story_title: String,
        val story_type: String,
        val user_profile: UserProfile
    ) {
        data class Language(
            val language: String
        )

        data class StoryCreationContent(
            val id: Int,
            val image_url: String,
            val paragraph_text: String
        )

        data class UserProfile(
            val name: String
        )
    }
}
