/*
 * Callback that hides the reader's top and bottom bars when pages scroll.
 */
package com.app.storytimeai.reader

internal class HideBarsOnPageScrolled (private val readerActivity: ReaderActivity) : Function0<Unit> {
    override fun invoke() {
        readerActivity.slideTopBottomVisibility(false, 0)
    }
}
