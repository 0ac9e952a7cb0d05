/*
 * Callback that hides the reader's top and bottom bars after a seek.
 */
package com.app.storytimeai.reader

internal class HideBarsAfterSeek (private val readerActivity: ReaderActivity) : Function0<Unit> {
    override fun invoke() {
        readerActivity.slideTopBottomVisibility(false, 0)
    }
}
