/*
 * Runs the onboarding rating step, which leads to the paywall step. For a rating above 4, the user
 * is sent through the Play in-app review and then the Play Store listing. A flag stored via
 * UserInfo carries this across the trip out of the app: showInAppReview sets it before the review
 * request, and onResume navigates to onboardingPaywallFragment and clears it when the user comes
 * back. While its view exists, the screen also lets the window draw past the system bars, and
 * onDestroyView undoes this.
 */
package com.app.storytimeai.longonboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.databinding.FragmentOnboardingRatingBinding
import com.app.storytimeai.util.UserInfo
import com.google.android.play.core.review.ReviewManagerFactory

class OnboardingRatingFragment : BaseFragment() {

    private lateinit var binding: FragmentOnboardingRatingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentOnboardingRatingBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    /**
     * This also runs on first display. It navigates only while the flag set by showInAppReview is
     * true, then clears the flag so that later resumes stay on the current screen.
     */
    override fun onResume() {
        super.onResume()
        val isRatingReviewResume = UserInfo.getIsRatingReviewResume(requireContext())
        if (isRatingReviewResume) {
            if (isAdded) {
                findNavController().navigate(R.id.onboardingPaywallFragment)
                UserInfo.setIsRatingReviewResume(requireContext(), false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeActionBarAndNavBarTransparent()

        // A continue path that skips the review and never touches the stored flag.
        binding.textView17.setOnClickListener {
            if (isAdded) {
                Amplitude.getInstance().logEvent("onboarding_5_continue")
                findNavController().navigate(R.id.onboardingPaywallFragment)
            }
        }

        binding.onBoardingRatingSubmitButton.setOnClickListener {
            // Only ratings above 4, such as 4.5 or 5, start the review; the button does nothing
            // for a rating of 4 or less. In that case the user moves on through the continue text.
            if (binding.approveReferenceChildcareRatingBar.rating > 4f) {
                showInAppReview()
                Amplitude.getInstance().logEvent("onboarding_5_continue")
            }
        }
    }

    private fun showInAppReview() {
        UserInfo.setIsRatingReviewResume(requireContext(), true)

        // The request is asynchronous; the review flow starts once it succeeds.
        getReviewInfo2_2()
    }

    fun getReviewInfo2_2() {
        reviewManager2 = ReviewManagerFactory.create(requireContext())
        // The task listener can fire after the fragment has been detached, so each callback
        // rechecks isAdded before using the context or activity.
        val request2 = reviewManager2.requestReviewFlow()
        request2.addOnCompleteListener { task ->
            if (isAdded) {
                if (task.isSuccessful) {
                    reviewInfo2 = task.result
                    startReviewFlow2()
                } else {
                    errorDialog("In App ReviewFlow failed to start")
                }
            }
        }
    }

    fun startReviewFlow2() {
        if (!isAdded) return
        if (reviewInfo2 != null) {
            // reviewInfo2 was filled from the successful requestReviewFlow task above.
            val flow = reviewManager2.launchReviewFlow(requireActivity(), reviewInfo2!!)
            flow.addOnCompleteListener {
                if (isAdded) {
                    val context = requireContext()
                    val packageName = context.packageName
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$packageName")
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        revertActionBarAndNavBarChanges()
    }

    private fun makeActionBarAndNavBarTransparent() {
        val window = activity?.window
        if (window != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations. It stays
            // set until onDestroyView clears it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.exitTransition = null
        }
    }

    private fun revertActionBarAndNavBarChanges() {
        val window = activity?.window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

    }

}
