/*
 * Clears the dialog progress, calls redrawApi with the reader's stored redraw page id and type,
 * then dismisses the given dialog.
 */
package com.app.storytimeai.reader

import android.app.Dialog

internal class RedrawConfirmOne (private val readerActivity: ReaderActivity, private val dialog: Dialog) : Function0<Unit> {
    override fun invoke() {
        readerActivity.dismissProgress(isDialog = true)
        readerActivity.redrawApi(readerActivity.redrawPageId, readerActivity.redrawType)
        dialog.dismiss()
    }
}
