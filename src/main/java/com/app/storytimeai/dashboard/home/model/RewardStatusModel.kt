/*
 * Carries reward status; unlike the claim reply, data and its fields are non-null.
 */
package com.app.storytimeai.dashboard.home.model

data class RewardStatusModel(
	val data: Data,
	val message: String,
	val statusCode: Int
) {
	data class Data(
		val is_claimed: Int,
		val time: String,
		val current_streak: Int
	)
}
