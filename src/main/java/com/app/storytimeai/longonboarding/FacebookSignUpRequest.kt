package com.app.storytimeai.longonboarding

import com.amplitude.api.Amplitude
import com.app.storytimeai.util.UserInfo

import kotlinx.coroutines.delay

/** Sends the social sign-up for a Facebook account once the fragment is attached. */
internal class FacebookSignUpRequest(
    private val fragment: OnboardingSignUpFragment,
    private val id: String,
    private val email: String?,
    private val firstName: String?,
    private val lastName: String?
) {
    suspend fun run() {
        // Wait until the fragment is attached so requireContext() is safe
        while (!fragment.isAdded) delay(500)
        Amplitude.getInstance().logEvent("signin_facebook_completed")
        fragment.showProgress(fragment.requireContext(), true)
        // A null name part becomes "null" in the join, e.g. null and "Lee" give "null Lee".
        fragment.viewmodel.socialSignUp(
            id,
            email!!,
            fragment.acc_type,
            firstName + " " + lastName,
            UserInfo.getDeviceToken(fragment.requireContext()),
            UserInfo.getAppVersion(fragment.requireContext()),
            UserInfo.getOSVersion(fragment.requireContext()),
            UserInfo.getModelName(fragment.requireContext()),
            UserInfo.getIDGuest(fragment.requireContext())
        ) {
            Amplitude.getInstance().logEvent("created_account")
        }
        // The Facebook progress flag is set only after socialSignUp returns.
        fragment.isLoginFBInProgress = true
    }
}
