/*
 * Carries the reply to a reward claim; data and each of its fields default to null when not
 * supplied.
 */
package com.app.storytimeai.dashboard.home.model

data class ClaimDailyRewardModel(
	val data: Data? = null, val message: String, val statusCode: Int
) {
	data class Data(
		val is_first: Int? = null,
		val is_milestone: Int? = null,
		val total_credits_claimed: Int? = null,
		val bonus_credits: Int? = null,
		val streak_days: Int? = null
	)
}
