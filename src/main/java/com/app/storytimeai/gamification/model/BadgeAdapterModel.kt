/*
 * Holds one badge's name, info text, bonus credit, and its count against a maximum.
 */
package com.app.storytimeai.gamification.model

data class BadgeAdapterModel(
    val name: String,
    val nameInfo: String,
    val bonusCredit: Int,
    val maxCount: Int,
    val count: Int
)
