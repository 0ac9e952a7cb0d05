/*
 * Carries story-creation settings as a Gson-serializable object whose @SerializedName keys fix the
 * JSON field names, so renaming a property leaves the wire format unchanged.
 */
package com.app.storytimeai.dashboard.create.model

import com.google.gson.annotations.SerializedName

/**
 * Characters go as three separate lists (character_name, character_desc, character_id), so one
 * index describes one character only if callers fill them in the same order. Plot, theme, setting
 * and image style each appear as both a string and an Int id. No property is nullable, so every
 * field must be supplied.
 */
data class CreateStoryInputModel(
    @SerializedName("profile_id")
    val profile_id: String,
    @SerializedName("language_id")
    val language_id: String,
    @SerializedName("tone_id")
    val tone_id: String,
    @SerializedName("story_length")
    val story_length: String,
    @SerializedName("image_style")
    val image_style: String,
    @SerializedName("plot")
    val plot: String,
    @SerializedName("setting")
    val setting: String,
    @SerializedName("theme")
    val theme: String,
    @SerializedName("vocabulary")
    val vocabulary: String,
    @SerializedName("character_name")
    val character_name: ArrayList<String>,
    @SerializedName("character_desc")
    val character_desc: ArrayList<String>,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("audio_identifier")
    val audio_identifier: String,
    @SerializedName("character_id")
    val character_id: ArrayList<Int>,
    @SerializedName("plot_id")
    val plot_id: Int,
    @SerializedName("theme_id")
    val theme_id: Int,
    @SerializedName("setting_id")
    val setting_id: Int,
    @SerializedName("image_style_id")
    val image_style_id: Int,
    @SerializedName("app_version")
    val app_version: String,
    @SerializedName("device_type")
    val device_type: String,
    @SerializedName("os_version")
    val os_version: String,
    @SerializedName("model_name")
    val model_name: String,
    @SerializedName("voice_id")
    val voice_id: String
)
