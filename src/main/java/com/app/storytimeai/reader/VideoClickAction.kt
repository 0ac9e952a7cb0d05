/*
 * Handles a tap on the end-page video action. A tap within two seconds of the previous one does
 * nothing. When audio is available, the story length picks one of three amount constants: an
 * amount of zero creates the video at once, and any other amount opens the create-video popup.
 * Without audio, an error dialog is shown instead.
 */
package com.app.storytimeai.reader

import android.os.SystemClock
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant

internal class VideoClickAction (private val readerActivity: ReaderActivity) : Function0<Unit> {
    override fun invoke() {
        // Debounce window: a tap 1500 ms after the last one is ignored, while one at 2500 ms goes
        // through.
        if (SystemClock.elapsedRealtime() - readerActivity.mLastClickTimeEndPage > 2000) {
            if (readerActivity.isAudioAvailable) {
                // Any length other than small or medium falls through to the extra-long amount.
                if (readerActivity.storyLengthType.equals("small")) {
                    if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                        readerActivity.createVideoFromBook(readerActivity.storyId)
                    } else {
                        readerActivity.createVideoPopUp(readerActivity.storyId)
                    }
                } else if (readerActivity.storyLengthType.equals("medium")) {
                    if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                        readerActivity.createVideoFromBook(readerActivity.storyId)
                    } else {
                        readerActivity.createVideoPopUp(readerActivity.storyId)
                    }
                } else {
                    if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                        readerActivity.createVideoFromBook(readerActivity.storyId)
                    } else {
                        readerActivity.createVideoPopUp(readerActivity.storyId)
                    }
                }
            } else {
                readerActivity.errorTTSNotSupportedDialog(readerActivity.getString(R.string.video_not_avaliable))
            }
        }
        // Set on every tap, ignored ones included, so rapid tapping keeps extending the window.
        readerActivity.mLastClickTimeEndPage = SystemClock.elapsedRealtime()
    }
}
