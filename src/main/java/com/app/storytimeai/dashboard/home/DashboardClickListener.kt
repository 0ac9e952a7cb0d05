package com.app.storytimeai.dashboard.home

import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.interfaces.ClickInterface

internal class DashboardClickListener(
    private val reward:HomeFragmentDailyReward
) : ClickInterface {
    /**
     * Maps banner types to DashboardActivity actions and ignores other types. This throws if the
     * fragment is detached or the host is not DashboardActivity.
     */
    override fun onClick(id: String, type: String) {
        when (type) {
            "Discovery" -> (reward.requireActivity() as DashboardActivity).onPublicLibraryClicked()
            "Personal Library" -> (reward.requireActivity() as DashboardActivity).onPersonalLibraryClicked()
            "Video List" -> (reward.requireActivity() as DashboardActivity).onClickVideo()
        }
    }
}
