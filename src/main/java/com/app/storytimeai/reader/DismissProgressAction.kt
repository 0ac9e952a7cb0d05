/*
 * Callback that closes the reader's dialog-style progress indicator when invoked.
 */
package com.app.storytimeai.reader

internal class DismissProgressAction (private val readerActivity: ReaderActivity) : Function0<Unit> {
    override fun invoke() {
        readerActivity.dismissProgress(isDialog = true)
    }
}
