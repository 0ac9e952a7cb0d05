/*
 * Holds the create-profile response: a status code, a message and the new profile in Data.
 */
package com.app.storytimeai.profile.responsemodel

data class CreateProfileResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    /**
     * voice_id, audio_id and language_id are the only nullable fields and default to null.
     */
    data class Data(
        val age: String,
        val audio_id: String ?= null,
        val createdAt: String,
        val default_color: String,
        val id: Int,
        val voice_id: Int?=null,
        val is_status: String,
        val language_id: String?=null,
        val name: String,
        val updatedAt: String,
        val user_id: Int,
        val user_type: String
    )
}
