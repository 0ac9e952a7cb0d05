// Stand-in for DoubleTapPlayerView (com.github.vkay94:DoubleTapPlayerView, not served): ExoPlayer's
// PlayerView (its `player` is what the app sets). The library links it to its YouTubeOverlay only
// through its own layout attributes, which this build has no resources for, so double-tap seeking
// is not reproduced.
package com.github.vkay94.dtpv

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

class DoubleTapPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr)
