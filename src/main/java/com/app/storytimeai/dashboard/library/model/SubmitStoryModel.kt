/*
 * Wraps the status and story data from a submit response.
 */
package com.app.storytimeai.dashboard.library.model

import com.app.storytimeai.dashboard.home.model.StoryData

/**
 * Its JSON keys match the property names exactly.
 */
data class SubmitStoryModel(
    val statusCode: Int,
    val message: String,
    val data: ArrayList<StoryData>
)
