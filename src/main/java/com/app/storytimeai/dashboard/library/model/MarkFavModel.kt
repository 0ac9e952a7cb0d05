/*
 * Carries a numeric status code and a message text; neither field may be null.
 */
package com.app.storytimeai.dashboard.library.model

data class MarkFavModel(
    val statusCode: Int,
    val message: String
)
