/*
 * Loops the home badge zoom animation: each time the set ends, it restarts while IS_PULSATING is
 * "1"; otherwise it clears the home badge pulsating flag and stops.
 */
package com.app.storytimeai.dashboard.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.app.storytimeai.constant.AppConstant

internal class ZoomInOutBadgesAnimationListener(
    private val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (AppConstant.IS_PULSATING == "1") {
            animatorSet.start()
        } else {
            AppConstant.IS_HOME_BADGE_BUTTON_PULSATING = false
        }
    }
}
