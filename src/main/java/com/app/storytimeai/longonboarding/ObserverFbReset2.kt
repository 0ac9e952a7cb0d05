/*
 * Callback that clears the fragment's Facebook sign-in progress flag.
 */
package com.app.storytimeai.longonboarding

internal class ObserverFbReset2(private val fragment: OnboardingSignUpFragment) : () -> Unit {
    override fun invoke() { fragment.isLoginFBInProgress = false }
}
