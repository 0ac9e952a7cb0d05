/*
 * Parsed response holding a status code, message and list of voice entries, each tied to a
 * language id with an engine, voice name and sample URL.
 */
package com.app.storytimeai.dashboard.create.model

import java.util.ArrayList

data class VoiceListResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val createdAt: String,
        val id: Int,
        val is_status: String,
        val language_id: Int,
        val updatedAt: String,
        val engine: String,
        val voice_name: String,
        val voice_sample_url: String
    )
}
