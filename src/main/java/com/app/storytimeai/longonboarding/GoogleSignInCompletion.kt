/*
 * Waits for the fragment to attach, logs the Google completion event, stores the account id on the
 * fragment, shows progress and asks the view model for a social sign-up with device details from
 * UserInfo. The created_account event is passed as the callback. It then sets
 * isLoginGoogleInProgress, which the Google reset observers clear again.
 */
package com.app.storytimeai.longonboarding

import com.amplitude.api.Amplitude
import com.app.storytimeai.util.UserInfo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import kotlinx.coroutines.delay

/** Sends the social sign-up for a Google account once the fragment is attached. */
internal class GoogleSignInCompletion(
    private val fragment: OnboardingSignUpFragment,
    private val acct: GoogleSignInAccount
) {
    suspend fun run() {
        // Wait until the fragment is attached so requireContext() is safe
        while (!fragment.isAdded) delay(500)
        Amplitude.getInstance().logEvent("signin_google_completed")
        // The !! throws if the account has no id, before any sign-up request is sent.
        val id = acct.id!!
        fragment.googleId = id
        fragment.showProgress(fragment.requireContext(), true)
        fragment.viewmodel.socialSignUp(
            fragment.googleId,
            acct.email.toString(),
            fragment.acc_type,
            acct.displayName.toString(),
            UserInfo.getDeviceToken(fragment.requireContext()),
            UserInfo.getAppVersion(fragment.requireContext()),
            UserInfo.getOSVersion(fragment.requireContext()),
            UserInfo.getModelName(fragment.requireContext()),
            UserInfo.getIDGuest(fragment.requireContext())
        ) {
            Amplitude.getInstance().logEvent("created_account")
        }
        fragment.isLoginGoogleInProgress = true
    }
}
