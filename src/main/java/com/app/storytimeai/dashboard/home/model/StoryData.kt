/*
 * Describes one story with its cover, creator, language and status flags, kept as strings or
 * nullable Ints. Its paragraphs are an ordered list of StoryContent, and is_favourite is the only
 * mutable field.
 */
package com.app.storytimeai.dashboard.home.model

import java.util.ArrayList

data class StoryData(
    val story_id: Int,
    val story_title: String,
    val cover_image: String,
    val cover_prompt: String? = null,
    val edited_cover_prompt: String? = null,
    val library_image: String,
    val language_id: Int,
    val created_id: Int,
    val created_by: String,
    val credit_usage: Int,
    val story_type: String,
    val pdf_url: String,
    val is_status: String,
    val profile_id: Int,
    val redraw_limit: Int? = null,
    val createdAt: String,
    val updatedAt: String,
    val language: Language?,
    var is_favourite: String,
    val audio_identifier: String,
    val story_creation_contents: ArrayList<StoryContent>,
    val user_profile: UserProfile?,
    val is_completed: String,
    val is_remix: Int? = null,
    val is_submit: Int? = null,
    val vocabulary: String? = null,
)
