package io.cybezo.ui.now.v110

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The preview's second handler: runs the delayed checks posted to it, and on message 1 (sent
 * 500 ms after the shown row changes) acknowledges the now that is then on screen.
 */
class OtherHandler(
    private val fragment: NowPreviewFragmentV110,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            val data = fragment.currItemNowData ?: return
            fragment.viewModel.ackNow(data.userId, data.emotionDataId)
        }
    }
}
