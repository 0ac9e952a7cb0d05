package com.app.storytimeai.longonboarding.model

/**
 * One row of CreateAccountLanguageAdapter.
 */
data class OnboardingItem(
    val text: String
)
