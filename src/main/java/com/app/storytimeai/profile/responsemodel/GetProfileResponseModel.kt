/*
 * Holds a reply for a single profile: a status code, a message and one Data object in place of a
 * list.
 */
package com.app.storytimeai.profile.responsemodel

data class GetProfileResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    /**
     * Unlike the list reply's Data, age is non-null here, while name may be null.
     */
    data class Data(
        val age: Int,
        val audio_id: Int,
        val voice_id: Int? = null,
        val createdAt: String,
        val default_color: String,
        val id: Int,
        val is_status: String,
        val language_id: Int,
        val name: String? = null,
        val updatedAt: String,
        val user_id: Int,
        val user_type: String
    )
}
