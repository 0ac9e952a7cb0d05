package com.app.storytimeai.dashboard.home

import android.os.Handler
import java.util.TimerTask

internal class BannerIndicatorTimerTask(
    private val handler: Handler,
    private val reward:HomeFragmentDailyReward
) : TimerTask() {
    override fun run() {
        // Runs on the handler's thread. currentPage wraps to 0 once it reaches bannerSize.
        handler.post {
            if (reward.currentPage == reward.bannerSize) {
                reward.currentPage = 0
            }
            reward.binding.banners.setCurrentItem(reward.currentPage++, true)
        }
    }
}
