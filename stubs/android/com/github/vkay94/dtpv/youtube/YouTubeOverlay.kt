// Stand-in for YouTubeOverlay (com.github.vkay94:DoubleTapPlayerView, not served): the overlay
// view with the calls the app makes. No double tap reaches it (see DoubleTapPlayerView), so it
// shows nothing and never starts its animation.
package com.github.vkay94.dtpv.youtube

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

class YouTubeOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface PerformListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    fun player(player: Player): YouTubeOverlay = this

    fun performListener(listener: PerformListener): YouTubeOverlay = this
}
