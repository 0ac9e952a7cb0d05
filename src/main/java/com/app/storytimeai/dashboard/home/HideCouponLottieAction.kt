/*
 * Hides the coupon-applied animation on the home fragment and removes it from the layout.
 */
package com.app.storytimeai.dashboard.home

import android.view.View

internal class HideCouponLottieAction(
    private val fragment:HomeFragmentDailyReward
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.couponAppliedLottie.visibility = View.GONE
    }
}
