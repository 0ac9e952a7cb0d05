/*
 * Gson-mapped story record for video listings, with ids, title, media URLs, language, author
 * profile and creation contents. Every field defaults to null, so any key the JSON omits leaves
 * that property null.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class VideoItem(

  @SerializedName("redraw_limit") val redrawLimit: Int? = null,
  @SerializedName("story_id") val storyId: Int? = null,
  @SerializedName("story_creation_contents") val storyCreationContents: List<StoryCreationContentsItemGlobal?>? = null,
  @SerializedName("audio_identifier") val audioIdentifier: String? = null,
  @SerializedName("is_submit") val isSubmit: Int? = null,
  @SerializedName("pdf_url") val pdfUrl: String? = null,
  @SerializedName("language") val language: LanguageGlobal? = null,
  @SerializedName("language_id") val languageId: Int? = null,
  @SerializedName("user_profile") val userProfile: UserProfileGlobal? = null,
  @SerializedName("is_completed") val isCompleted: String? = null,
  @SerializedName("is_remix") val isRemix: Int? = null,
  @SerializedName("story_type") val storyType: String? = null,
  @SerializedName("vocabulary") val vocabulary: String? = null,
  @SerializedName("user_id") val userId: Int? = null,
  @SerializedName("story_title") val storyTitle: String? = null,
  @SerializedName("profile_id") val profileId: Int? = null,
  @SerializedName("library_image") val libraryImage: String? = null,
  @SerializedName("cover_image") val coverImage: String? = null
)
