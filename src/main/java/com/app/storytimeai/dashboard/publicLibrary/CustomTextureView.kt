package com.app.storytimeai.dashboard.publicLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The video surface of the recommended-video screen (textureView in activity_recommended_video).
 * RecommendedVideoActivity sizes it through its layout params; it adds nothing to TextureView.
 */
class CustomTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr)
