package com.app.storytimeai.longonboarding

/**
 * Same effect as ObserverGoogleReset: clears only the Google progress flag.
 */
internal class ObserverGoogleReset3(private val fragment: OnboardingSignUpFragment) : () -> Unit {
    override fun invoke() { fragment.isLoginGoogleInProgress = false }
}
