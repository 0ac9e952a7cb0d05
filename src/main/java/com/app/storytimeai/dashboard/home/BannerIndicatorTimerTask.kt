/*
 * Steps the home banner pager forward one page on each timer run, and posts the change to the
 * handler's thread.
 */
package com.app.storytimeai.dashboard.home

import android.os.Handler
import java.util.TimerTask

internal class BannerIndicatorTimerTask(
    private val handler: Handler,
    private val fragment:HomeFragmentDailyReward
) : TimerTask() {
    override fun run() {
        handler.post {
            // With bannerSize 3, currentPage runs 0, 1, 2 and then resets to 0, so the pager wraps
            // back to the first banner.
            if (fragment.currentPage == fragment.bannerSize) {
                fragment.currentPage = 0
            }
            fragment.binding.banners.setCurrentItem(fragment.currentPage++, true)
        }
    }
}
