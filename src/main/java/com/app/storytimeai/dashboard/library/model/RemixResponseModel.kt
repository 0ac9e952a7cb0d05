/*
 * Wraps a status code and message around a nested Data record that lists a story's settings: plot,
 * theme, setting, tone, language, image style, length, vocabulary, characters and voice.
 */
package com.app.storytimeai.dashboard.library.model

data class RemixResponseModel(
    val `data`: Data,
    val message: String,
    val statusCode: Int
) {
    /**
     * Character names, descriptions and ids come as three separate lists with no length check
     * among them; only voice_id may be null, and it defaults to null.
     */
    data class Data(
        val audio_identifier: String,
        val character_desc: ArrayList<String>,
        val character_id: ArrayList<Int>,
        val character_name: ArrayList<String>,
        val image_style: String,
        val image_style_id: Int,
        val lang: String,
        val language_id: String,
        val plot: String,
        val plot_id: Int,
        val voice_id: String? = null,
        val profile_id: String,
        val setting: String,
        val setting_id: Int,
        val story_length: String,
        val theme: String,
        val theme_id: Int,
        val tone_id: String,
        val vocabulary: String
    )
}
