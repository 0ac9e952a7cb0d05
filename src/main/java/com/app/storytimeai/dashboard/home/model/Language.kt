/*
 * Holds a nullable language name and its is_TTS flag, kept as a String.
 */
package com.app.storytimeai.dashboard.home.model

data class Language(
    val language: String?,
    val is_TTS : String
)
