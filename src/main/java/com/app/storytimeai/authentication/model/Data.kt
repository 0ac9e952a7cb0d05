/*
 * Holds one user's account, profile, language and credit values as an immutable data class.
 */
package com.app.storytimeai.authentication.model

/**
 * Only language and voice_id may be null, and both default to null; every other field must be
 * supplied.
 */
data class Data(
    val email: String,
    val referal_code: String,
    val token: String,
    val social_id: String,
    val name: String,
    val login_type: String,
    val profile_id: Int,
    val profile_color: String,
    val language: String? = null,
    val profile_language: Int,
    val voice_id: String? = null,
    val user_id: Int,
    val available_credits: Double,
    val is_subscribed: String,
    val audio_identifier: String
)
