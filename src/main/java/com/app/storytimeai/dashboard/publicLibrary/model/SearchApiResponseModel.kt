/*
 * Holds a search result as immutable value types: an envelope with a message and status code that
 * wraps a Data object carrying optional lists of stories and videos. Each story nests its
 * language, its page contents and the author's profile name, while each video nests a smaller
 * story summary. Nearly every field is nullable with a null default, so callers must null-check.
 * Only the envelope fields, Language.language and isChecked are non-null.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

data class SearchApiResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val stories: ArrayList<Story>? = null,
        val videos: ArrayList<Video>? = null
    ) {
        /**
         * is_completed is typed as a String, while is_remix and is_submit are Int.
         */
        data class Story(
            val audio_identifier: String? = null,
            val cover_image: String? = null,
            val is_completed: String? = null,
            val is_remix: Int? = null,
            val is_submit: Int? = null,
            val language: Language? = null,
            val language_id: Int? = null,
            val library_image: String? = null,
            val pdf_url: String? = null,
            val profile_id: Int? = null,
            val redraw_limit: Int? = null,
            val story_creation_contents: ArrayList<StoryCreationContent>? = null,
            val story_id: Int? = null,
            val story_title: String? = null,
            val story_type: String? = null,
            val user_id: Int? = null,
            val user_profile: UserProfile? = null,
            val vocabulary: String? = null
        ) {
            data class Language(
                val language: String
            )

            /**
             * One page of a story, pairing optional paragraph text with an optional image URL.
             */
            data class StoryCreationContent(
                val id: Int? = null,
                val image_url: String? = null,
                val paragraph_text: String? = null
            )

            data class UserProfile(
                val name: String? = null
            )
        }

        /**
         * isChecked is the only var in these models, so a video's selection flag can change after
         * construction. Because it is a constructor property, it also takes part in equals,
         * hashCode and copy.
         */
        data class Video(
            val category_id: Int? = null,
            val createdAt: String? = null,
            val id: Int? = null,
            val is_completed: String? = null,
            val is_submit: Int? = null,
            val story: Story? = null,
            val story_id: Int? = null,
            val video_duration: String? = null,
            val video_url: String? = null,
            var isChecked: Boolean = false,
        ) {
            /**
             * This is separate from Data.Story: inside Video, the name Story resolves to this
             * four-field summary.
             */
            data class Story(
                val cover_image: String? = null,
                val is_remix: Int? = null,
                val library_image: String? = null,
                val story_title: String? = null
            )
        }
    }
}
