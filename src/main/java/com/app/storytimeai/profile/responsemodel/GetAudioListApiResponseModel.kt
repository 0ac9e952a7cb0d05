/*
 * Holds the audio list response: a status code, a message and a list of audio entries, each with a
 * name, a sample URL, an id and a status.
 */
package com.app.storytimeai.profile.responsemodel

import java.util.ArrayList

data class GetAudioListApiResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val audio_name: String,
        val audio_sample_url: String,
        val createdAt: String,
        val id: Int,
        val is_status: String,
        val updatedAt: String
    )
}
