/*
 * Pairs a single non-null string payload with a message and status code.
 */
package com.app.storytimeai.reader.model

data class PDFResponseModel(
    val data: String,
    val message: String,
    val statusCode: Int
)
