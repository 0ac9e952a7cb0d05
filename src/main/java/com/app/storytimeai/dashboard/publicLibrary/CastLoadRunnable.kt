package com.app.storytimeai.dashboard.publicLibrary

// Loads the remote media from the current seek bar position
class CastLoadRunnable(private val activity: RecommendedVideoActivity) : Runnable {

    override fun run() {
        // The current seek bar progress becomes the start position for the remote load.
        val mediaPosition: Int = activity.binding.customSeekBarLayout.customSeekBar.progress
        activity.loadRemoteMedia(mediaPosition, true)
    }
}
