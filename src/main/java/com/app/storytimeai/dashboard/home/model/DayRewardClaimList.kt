/*
 * Pairs a day label with its value, both kept as strings.
 */
package com.app.storytimeai.dashboard.home.model

data class DayRewardClaimList(
	val Day: String,
	val Value: String
)
