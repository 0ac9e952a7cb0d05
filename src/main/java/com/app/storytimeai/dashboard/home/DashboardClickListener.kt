/*
 * Routes home-screen click types to the matching DashboardActivity section; the id is ignored, and
 * any other type does nothing.
 */
package com.app.storytimeai.dashboard.home

import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.interfaces.ClickInterface

internal class DashboardClickListener(
    private val fragment:HomeFragmentDailyReward
) : ClickInterface {
    override fun onClick(id: String, type: String) {
        // The host activity must be a DashboardActivity, or the cast throws.
        when (type) {
            "Discovery" -> (fragment.requireActivity() as DashboardActivity).onPublicLibraryClicked()
            "Personal Library" -> (fragment.requireActivity() as DashboardActivity).onPersonalLibraryClicked()
            "Video List" -> (fragment.requireActivity() as DashboardActivity).onClickVideo()
        }
    }
}
