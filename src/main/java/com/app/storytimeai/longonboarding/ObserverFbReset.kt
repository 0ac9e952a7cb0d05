package com.app.storytimeai.longonboarding

/**
 * Callback that clears the Facebook sign-in progress flag of OnboardingSignUpFragment.
 */
internal class ObserverFbReset(private val fragment: OnboardingSignUpFragment) : () -> Unit {
    /**
     * Clears the flag that FacebookSignUpRequest.run sets after sending its request.
     */
    override fun invoke() { fragment.isLoginFBInProgress = false }
}
