package com.app.storytimeai.dashboard.publicLibrary

// Runs after the user stops dragging the seek bar
class SeekStopTrackingCallback(private val activity: RecommendedVideoActivity) : () -> Unit {

    /**
     * Passes false to setProgress, then hides the custom control icons.
     */
    override fun invoke() {
        activity.setProgress(false)
        activity.hideCustomControlViewWithIcons()
    }
}
