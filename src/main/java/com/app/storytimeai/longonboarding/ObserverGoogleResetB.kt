package com.app.storytimeai.longonboarding

/**
 * Same effect as ObserverGoogleReset: clears only the Google progress flag.
 */
internal class ObserverGoogleResetB(private val fragment: OnboardingSignUpFragment) : () -> Unit {
    override fun invoke() { fragment.isLoginGoogleInProgress = false }
}
