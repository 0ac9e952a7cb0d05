/*
 * Models one language-list response: a message, a status code and a single language record whose
 * string entries each repeat that language's TTS flag.
 */
package com.app.storytimeai.profile.responsemodel

import java.util.ArrayList

data class LanguageListApiResponseModel(
    val `data`: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val aws_chr: String,
        val aws_voice: String,
        val createdAt: String,
        val id: Int,
        val is_status: String,
        val language: String,
        val is_TTS: String,
        val language_chr: String,
        val language_identifier: String,
        val language_strings: ArrayList<LanguageString>,
        val language_text: String,
        val updatedAt: String
    ) {
        data class LanguageString(
            val id: Int,
            val language: Language,
            val language_string: String
        )

        /**
         * Carries only the TTS flag, stored as text, not Boolean.
         */
        data class Language(val is_TTS: String)
    }
}
