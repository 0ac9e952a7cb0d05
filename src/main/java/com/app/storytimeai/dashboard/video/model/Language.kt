package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

/**
 * is_TTS "1" means narration and video exist for the language.
 */
data class Language(
    @field:SerializedName("language")
    val language: String? = null,
    @field:SerializedName("is_TTS")
    val is_TTS: String? = null
)
