/*
 * Dismisses the held Balloon tooltip whenever it is invoked, ignoring the clicked view.
 */
package com.app.storytimeai.dashboard.create

import android.view.View
import com.skydoves.balloon.Balloon

internal class DisplayToolTipRightClickListener(private val balloon: Balloon) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        balloon.dismiss()
    }
}
