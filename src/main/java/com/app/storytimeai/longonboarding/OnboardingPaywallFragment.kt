/*
 * Presents the onboarding paywall through Superwall as soon as the view is created, and moves on
 * to the notifications step when the paywall is dismissed. pressedWorkoutButton registers the
 * subscriptions_paywall_onboarding placement with a PaywallPresentationHandler whose callbacks
 * mostly print diagnostics. Only onDismiss acts: it logs paywall_close and calls dismiss, which
 * navigates once the fragment is added.
 */
package com.app.storytimeai.longonboarding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.databinding.FragmentOnboardingPaywallBinding
import com.superwall.sdk.Superwall
import com.superwall.sdk.paywall.presentation.PaywallPresentationHandler
import com.superwall.sdk.paywall.presentation.internal.state.PaywallSkippedReason
import com.superwall.sdk.paywall.presentation.register

class OnboardingPaywallFragment : BaseFragment() {
    /**
     * Public and lateinit. onCreateView assigns it to the inflated layout, whose root becomes the
     * fragment's view.
     */
    lateinit var binding: FragmentOnboardingPaywallBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentOnboardingPaywallBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placement is registered again each time the view is created, including when the user
        // returns to this screen.
        pressedWorkoutButton()
        val currentTimeMillis = System.currentTimeMillis()
        Log.d("superwall", "paywallOpen" + currentTimeMillis)
    }

    private fun pressedWorkoutButton() {
        // The callbacks below are attached to this same handler object after register has been
        // called with it.
        val handler = PaywallPresentationHandler()
        Superwall.instance.register(
            "subscriptions_paywall_onboarding",
            handler = handler,
            feature = {
                Log.e("paywalll", "showing")
            }
        )

        handler.onDismiss { paywallInfo ->
            Amplitude.getInstance().logEvent("paywall_close")
            dismiss()
        }

        handler.onPresent { paywallInfo ->
            val info = "The paywall presented. PaywallInfo: ${paywallInfo}"
            println(info)
        }

        handler.onError { error ->
            val info = "The paywall errored. Error: ${error}"
            println(info)
        }

        // Each skip reason is only printed; no branch calls dismiss.
        handler.onSkip { paywallSkippedReason ->
            when (paywallSkippedReason) {
                is PaywallSkippedReason.EventNotFound ->
                    println("The paywall was skipped because the event was not found.")

                is PaywallSkippedReason.Holdout ->
                    println("The paywall was skipped because the user is in a holdout group.")

                is PaywallSkippedReason.NoRuleMatch ->
                    println("The paywall was skipped because no rule matched.")

                is PaywallSkippedReason.UserIsSubscribed ->
                    println("The paywall was skipped because the user is subscribed.")
            }
        }
    }

    fun dismiss() {
        // findNavController needs an attached fragment, so the call is guarded by isAdded. When
        // the fragment is not attached, dismiss reschedules itself through delay(500).
        if (isAdded) {
            findNavController().navigate(R.id.onboardingNotificationsFragment)
        } else {
            // Retry until the fragment is attached again
            delay(500) {
                dismiss()
            }
            Log.d("OnboardingPaywallFragment", "Fragment not attached, navigation aborted.")
        }
    }
}
