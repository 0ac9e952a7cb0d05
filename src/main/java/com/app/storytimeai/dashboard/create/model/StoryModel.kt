/*
 * Response wrapper carrying a status code, message and one story payload.
 */
package com.app.storytimeai.dashboard.create.model

import com.app.storytimeai.dashboard.home.model.StoryData

data class StoryModel(
    val statusCode: Int,
    val message: String,
val data: StoryData,
)
