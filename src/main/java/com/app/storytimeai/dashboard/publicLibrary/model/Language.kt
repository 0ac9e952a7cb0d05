/*
 * Holds a language name from the "language" key, and Gson matches the unannotated is_TTS by its
 * field name.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

import com.google.gson.annotations.SerializedName

data class Language(
    @field:SerializedName("language")
    val language: String,
    val is_TTS: String
)
