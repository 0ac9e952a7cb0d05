/*
 * Shows one non-cancelable progress dialog with a transparent window over an activity, and hides
 * it again. start does nothing while a dialog is already showing, so repeated calls don't stack
 * dialogs. dismiss always clears the reference, even if hiding throws, so the next start builds a
 * fresh dialog.
 */
package com.app.storytimeai.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import com.app.storytimeai.R


class Progress {
    private var progressDialog: Dialog? = null

    fun start(context: Context) {
        // The context must be an Activity, or this cast throws.
        if (!isShowing && !(context as Activity).isFinishing) {
            progressDialog = Dialog(context)
            progressDialog!!.setCancelable(false)
            progressDialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            progressDialog!!.setContentView(R.layout.progess_dailog)
            progressDialog!!.show()
        }
    }

    fun dismiss() {
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
        } finally {
            progressDialog = null
        }
    }


    val isShowing: Boolean
        get() = if (progressDialog != null) progressDialog!!.isShowing else false
}
