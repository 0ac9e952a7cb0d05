package com.app.storytimeai.longonboarding.model

/**
 * One narrator row: the voice name, its sample URL (empty for none) and the voice id.
 */
data class OnboardingItem2(
    val text: String,
    val audioResId: String,
    val voiceId: Int
)
