/*
 * Shows the onboarding step that asks for notification permission, and every exit from it leads to
 * the sign-up screen. Each of the three exits logs the same onboarding_6_continue event and
 * navigates to onboardingSignUpFragment: the turn-on button (once the permission result returns),
 * skip, and close. Because the event is the same, analytics cannot tell these exits apart.
 */
package com.app.storytimeai.longonboarding

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.databinding.FragmentOnboardingNotificationsBinding

class OnboardingNotificationsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it is usable only after the view has
     * been inflated.
     */
    private lateinit var binding: FragmentOnboardingNotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentOnboardingNotificationsBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         // Registered in onViewCreated, before the fragment starts. The result callback ignores
         // the granted flag, so a denial still logs and navigates.
         val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
            ) {
                // Onboarding continues whether or not the permission was granted
                Amplitude.getInstance().logEvent("onboarding_6_continue")
                findNavController().navigate(R.id.onboardingSignUpFragment)
            }

        binding.turnOnNotifButton.setOnClickListener {
            // Nothing navigates here. Navigation happens only in the launcher callback, after the
            // system permission dialog returns.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        binding.skipButton.setOnClickListener {
            Amplitude.getInstance().logEvent("onboarding_6_continue")
            findNavController().navigate(R.id.onboardingSignUpFragment)
        }

        binding.closeNotificationsButton.setOnClickListener {
            Amplitude.getInstance().logEvent("onboarding_6_continue")
            findNavController().navigate(R.id.onboardingSignUpFragment)
        }
    }

}
