/*
 * Callback that opens ReviewContentActivity and then finishes the current activity, so it is taken
 * off the back stack.
 */
package com.app.storytimeai.longonboarding

import android.content.Intent

import com.app.storytimeai.authentication.ReviewContentActivity

internal class ObserverReviewContentNavigation(private val fragment: OnboardingSignUpFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireActivity(), ReviewContentActivity::class.java))
        fragment.requireActivity().finish()
    }
}
