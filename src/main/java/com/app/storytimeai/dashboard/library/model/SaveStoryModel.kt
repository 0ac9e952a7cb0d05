/*
 * Carries a non-null message and a numeric status code, in that order.
 */
package com.app.storytimeai.dashboard.library.model

data class SaveStoryModel(
    val message: String,
    val statusCode: Int
)
