package com.app.storytimeai.reader.model

/**
 * Only data is nullable and defaults to null; message and statusCode are required.
 */
data class AudioGenerationApiResponseModel(
    val data: ArrayList<String>? = null,
    val message: String,
    val statusCode: Int
)
