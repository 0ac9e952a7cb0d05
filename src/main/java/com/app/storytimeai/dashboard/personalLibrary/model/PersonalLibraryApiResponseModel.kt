/*
 * Describes the shape of a personal library response: a status code, a message and a list of
 * entries. Each entry carries one story's metadata, an optional nested story, language, profile
 * and per-page content. All types are data classes, so equality, copy and toString come from their
 * declared fields, and none of them holds behaviour.
 */
package com.app.storytimeai.dashboard.personalLibrary.model

import java.util.ArrayList

data class PersonalLibraryApiResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    /**
     * Every field is nullable and defaults to null, so Data() with no arguments is valid. Only
     * is_favourite and is_submit are var, so those two can change on an existing entry without
     * copy.
     */
    data class Data(
        val audio_identifier: String? = null,
        val cover_image: String? = null,
        val cover_prompt: String? = null,
        val edited_cover_prompt: String? = null,
        val createdAt: String? = null,
        val id: Int? = null,
        val is_completed: String? = null,
        var is_favourite: String? = null,
        val is_remix: Int? = null,
        var is_submit: Int? = null,
        val is_video: String? = null,
        val is_liked: String? = null,
        val language: Language? = null,
        val language_id: Int? = null,
        val library_image: String? = null,
        val pdf_url: String? = null,
        val profile_id: Int? = null,
        val redraw_limit: Int? = null,
        val story: Story? = null,
        val story_creation_contents: ArrayList<StoryCreationContent>? = null,
        val story_id: Int? = null,
        val story_title: String? = null,
        val story_type: String? = null,
        val type: String? = null,
        val user_id: Int? = null,
        val user_profile: UserProfile? = null,
        val video_duration: String? = null,
        val video_url: String? = null,
        val vocabulary: String? = null
    ) {
        /**
         * is_TTS is typed as a String rather than a Boolean.
         */
        data class Language(
            val language: String,
            val is_TTS: String

        )


        data class Story(
            val cover_image: String,
            val is_remix: Int,
            val library_image: String,
            val story_title: String,
        )




        /**
         * Unlike Data, the fields id, image_url, paragraph_text and audio_url here are
         * non-nullable; only the two prompts and aws_speechmarks may be null.
         */
        data class StoryCreationContent(
            val id: Int,
            val image_url: String,
            val paragraph_text: String,
            val audio_url: String,
            val aws_speechmarks: String? = null,
            val image_prompt: String? = null,
            val edited_image_prompt: String? = null
        )

        data class UserProfile(
            val name: String
        )
    }
}
