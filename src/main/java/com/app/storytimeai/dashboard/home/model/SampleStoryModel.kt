/*
 * Holds a status code, a message and a list of StoryData sample stories.
 */
package com.app.storytimeai.dashboard.home.model

import java.util.ArrayList

data class SampleStoryModel(
	val statusCode: Int,
	val message: String,
	val data: ArrayList<StoryData>
)
