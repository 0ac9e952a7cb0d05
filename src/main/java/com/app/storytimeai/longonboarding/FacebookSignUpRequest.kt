package com.app.storytimeai.longonboarding

import com.amplitude.api.Amplitude
import com.app.storytimeai.util.UserInfo

import kotlinx.coroutines.delay

/** Sends the social sign-up for a Facebook account once the fragment is attached. */
internal class FacebookSignUpRequest(
    private val fragment: OnboardingSignUpFragment,
    private val id: String,
    private val email: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val firstName: kotlin.jvm.internal.Ref.ObjectRef<String?>,
    private val lastName: kotlin.jvm.internal.Ref.ObjectRef<String?>
) {
    suspend fun run() {
        // Wait until the fragment is attached so requireContext() is safe
        while (!fragment.isAdded) delay(500)
        Amplitude.getInstance().logEvent("signin_facebook_completed")
        fragment.showProgress(fragment.requireContext(), true)
        // The Ref holders are read here, so the values sent are the ones current at this point. A
        // null name part becomes "null" in the join, e.g. null and "Lee" give "null Lee".
        fragment.viewmodel.socialSignUp(
            id,
            email.element,
            fragment.acc_type,
            firstName.element + " " + lastName.element,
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
