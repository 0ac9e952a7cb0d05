package com.app.storytimeai.dashboard.publicLibrary

// Runs after the user stops dragging the seek bar
class SeekStopTrackingCallback(private val activity: RecommendedVideoActivity) : () -> Unit {

    /**
     * Clears isProgress, then hides the custom control icons.
     */
    override fun invoke() {
        activity.isProgress = false
        activity.hideCustomControlViewWithIcons()
    }
}
