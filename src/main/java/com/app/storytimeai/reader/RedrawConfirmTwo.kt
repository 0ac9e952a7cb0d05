/*
 * Runs the same steps as RedrawConfirmOne: clears the dialog progress, calls redrawApi with the
 * stored page id and type, and dismisses the dialog.
 */
package com.app.storytimeai.reader

import android.app.Dialog

internal class RedrawConfirmTwo (private val readerActivity: ReaderActivity, private val dialog: Dialog) : Function0<Unit> {
    override fun invoke() {
        readerActivity.dismissProgress(isDialog = true)
        readerActivity.redrawApi(readerActivity.redrawPageId, readerActivity.redrawType)
        dialog.dismiss()
    }
}
