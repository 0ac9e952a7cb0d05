/*
 * Holds a status code, a message and a list of banner entries of the top-level Data type in this
 * package.
 */
package com.app.storytimeai.dashboard.home.model

import java.util.ArrayList

data class BannerModel(
	val statusCode: Int,
	val message: String,
	val data: ArrayList<Data>
)
