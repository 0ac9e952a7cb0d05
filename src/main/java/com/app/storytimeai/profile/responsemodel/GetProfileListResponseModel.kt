/*
 * Holds a reply that carries a list of profiles: a status code, a message and an ArrayList of Data
 * entries, one per profile.
 */
package com.app.storytimeai.profile.responsemodel

import java.util.ArrayList

data class GetProfileListResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    /**
     * Only age and voice_id may be null, and they default to null; every other field is declared
     * non-null.
     */
    data class Data(
        val age: Int? = null,
        val audio_id: Int,
        val voice_id: Int? = null,
        val createdAt: String,
        val default_color: String,
        val id: Int,
        val is_status: String,
        val language_id: Int,
        val name: String,
        val updatedAt: String,
        val user_id: Int,
        val user_type: String
    )
}
