/*
 * Callback that clears the fragment's Google sign-in progress flag.
 */
package com.app.storytimeai.longonboarding

internal class ObserverGoogleReset(private val fragment: OnboardingSignUpFragment) : () -> Unit {
    override fun invoke() { fragment.isLoginGoogleInProgress = false }
}
