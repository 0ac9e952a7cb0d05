/*
 * Immutable data class holding one story's full details. Each property is tied by Gson's
 * @SerializedName to a snake_case JSON key, so renaming a Kotlin property leaves the JSON mapping
 * unchanged.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

import com.google.gson.annotations.SerializedName

/**
 * userProfile is the only nullable property. isCompleted is typed String, while isSubmit and
 * isRemix are Int, so checks must match each type. This Story differs from the four-field nested
 * Story in PublicLibraryVideoResponseModel.
 */
data class Story(
    @SerializedName("redraw_limit")
    val redrawLimit: Int,
    @SerializedName("story_id")
    val storyId: Int,
    @SerializedName("story_creation_contents")
    val storyCreationContents: List<StoryCreationContentsItem1>,
    @SerializedName("audio_identifier")
    val audioIdentifier: String,
    @SerializedName("is_submit")
    val isSubmit: Int,
    @SerializedName("pdf_url")
    val pdfUrl: String,
    @SerializedName("language")
    val language: Language,
    @SerializedName("language_id")
    val languageId: Int,
    @SerializedName("user_profile")
    val userProfile: UserProfile? = null,
    @SerializedName("is_completed")
    val isCompleted: String,
    @SerializedName("is_remix")
    val isRemix: Int,
    @SerializedName("story_type")
    val storyType: String,
    @SerializedName("vocabulary")
    val vocabulary: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("story_title")
    val storyTitle: String,
    @SerializedName("profile_id")
    val profileId: Int,
    @SerializedName("library_image")
    val libraryImage: String,
    @SerializedName("cover_image")
    val coverImage: String
)
