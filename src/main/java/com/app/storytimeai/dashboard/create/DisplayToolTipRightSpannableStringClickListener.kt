/*
 * Serves as a click handler that first dismisses the Balloon tooltip, then starts an ACTION_VIEW
 * intent from the given fragment, so another app such as a browser opens a fixed web page about
 * image styles.
 */
package com.app.storytimeai.dashboard.create

import android.content.Intent
import android.net.Uri
import android.view.View
import com.skydoves.balloon.Balloon

internal class DisplayToolTipRightSpannableStringClickListener(
    private val balloon: Balloon,
    private val fragment: CreateStoryFinalFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        balloon.dismiss()
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.picturebooks.example/blog/discover-image-styles/")
        )
        fragment.startActivity(intent)
    }
}
