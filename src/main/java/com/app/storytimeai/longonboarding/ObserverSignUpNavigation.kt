/*
 * Routes the user after sign-up by dismissing the progress dialog, then starting at most one next
 * screen and finishing the current activity. The choice depends on the profile name in the
 * AuthenticationModel and on the come-from and purchase-type values read through UserInfo. An
 * empty name always leads to profile creation. Otherwise, a missing come-from leads to the
 * dashboard, and known come-from values choose premium, credit purchase, dashboard or story
 * creation.
 */
package com.app.storytimeai.longonboarding

import android.content.Intent

import com.app.storytimeai.authentication.model.AuthenticationModel
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo

internal class ObserverSignUpNavigation(
    private val fragment: OnboardingSignUpFragment,
    private val model: AuthenticationModel
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgress(true)
        // The empty name is checked first, so a new profile is created no matter where sign-up
        // started. POPUP_SIGN_UP is set as a global flag before that screen opens.
        if (model.data.name.equals("")) {
            val intent = Intent(fragment.requireActivity(), CreateProfileActivity::class.java)
            AppConstant.POPUP_SIGN_UP = true
            intent.putExtra("edit_profile_from", "sign_up")
            fragment.startActivity(intent)
            fragment.requireActivity().finish()
        } else if (!UserInfo.getComeFrom(fragment.requireContext()).isNullOrEmpty()) {
            // If come-from holds a value other than home, setting, create_story or banner, no
            // branch matches: nothing is started and the activity stays open with progress already
            // dismissed.
            if (UserInfo.getComeFrom(fragment.requireContext()) == "home") {
                // The home and setting origins behave the same way: premium users go to the
                // dashboard, and others go to the premium screen tagged with sign_up.
                if (UserInfo.getIsPremium(fragment.requireActivity())) {
                    fragment.startActivity(Intent(fragment.requireActivity(), DashboardActivity::class.java))
                    fragment.requireActivity().finish()
                } else {
                    val i = Intent(fragment.requireActivity(), PremiumActivity::class.java)
                    i.putExtra("on_premium_from", "sign_up")
                    fragment.startActivity(i)
                    fragment.requireActivity().finish()
                }
            } else if (UserInfo.getComeFrom(fragment.requireContext()) == "setting") {
                if (UserInfo.getIsPremium(fragment.requireActivity())) {
                    fragment.startActivity(Intent(fragment.requireActivity(), DashboardActivity::class.java))
                    fragment.requireActivity().finish()
                } else {
                    val i = Intent(fragment.requireActivity(), PremiumActivity::class.java)
                    i.putExtra("on_premium_from", "sign_up")
                    fragment.startActivity(i)
                    fragment.requireActivity().finish()
                }
            } else if (UserInfo.getComeFrom(fragment.requireContext()) == "create_story") {
                val intent = Intent(fragment.requireActivity(), CreateStoryActivity::class.java)
                intent.putExtra("come_from", "sign_up")
                fragment.startActivity(intent)
                fragment.requireActivity().finish()
            } else if (UserInfo.getComeFrom(fragment.requireContext()) == "banner") {
                // The banner origin does not check premium status. A buy_credits purchase type
                // opens credit purchase, and any other value opens the premium screen.
                if (UserInfo.getPurchaseType(fragment.requireContext()) == "buy_credits") {
                    val i = Intent(fragment.requireActivity(), CreditPurchaseActivity::class.java)
                    i.putExtra("on_premium_from", "sign_up")
                    fragment.startActivity(i)
                    fragment.requireActivity().finish()
                } else {
                    val i = Intent(fragment.requireActivity(), PremiumActivity::class.java)
                    i.putExtra("on_premium_from", "sign_up")
                    fragment.startActivity(i)
                    fragment.requireActivity().finish()
                }
            }
        } else {
            // Reached when come-from is null or empty, so the dashboard is the default
            // destination.
            fragment.startActivity(Intent(fragment.requireActivity(), DashboardActivity::class.java))
            fragment.requireActivity().finish()
        }
    }
}
