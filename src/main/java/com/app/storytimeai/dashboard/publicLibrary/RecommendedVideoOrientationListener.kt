package com.app.storytimeai.dashboard.publicLibrary

import android.hardware.SensorManager
import android.view.OrientationEventListener

// A separate class for OrientationEventListener
class RecommendedVideoOrientationListener(private val activity: RecommendedVideoActivity) : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(orientation: Int) {
        // Angles near 0 or 180 count as portrait, e.g. 180 is portrait and 90 or 270 is
        // landscape. ORIENTATION_UNKNOWN (-1) also counts as portrait.
        activity.PORTRAIT_MODE = orientation !in 45..135 && orientation !in 225..315
        if (!activity.PORTRAIT_MODE && activity.isBottomSheetOpened) {
            activity.delayTimer(500) {
                // Visibility is checked again after the 500 ms delay, because the sheet may have
                // closed in the meantime.
                if (activity.bottomSheetFragment.isVisible) {
                    activity.dismissProgress(true)
                    activity.bottomSheetFragment.dismiss()
                    activity.isBottomSheetOpened = false
                }
            }
        }
    }
}
