/*
 * Callback that opens the reader's redraw-image prompt dialog when invoked.
 */
package com.app.storytimeai.reader

internal class OpenRedrawPromptAction (private val readerActivity: ReaderActivity) : Function0<Unit> {
    override fun invoke() {
        readerActivity.redrawImagePromptDialog()
    }
}
