/*
 * Applies incoming background changes to a chat fragment, but only for the user that fragment
 * shows.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.conn.data.IMBackgroundChange
import kotlinx.coroutines.flow.FlowCollector

class BackgroundChangeHandler(private val fragment: IMChatFragment) : FlowCollector<IMBackgroundChange> {
    override suspend fun emit(change: IMBackgroundChange) {
        if (fragment.mChatViewModel.mUserInfo?.userId == change.userId) {
            // backgroundUrl takes priority over selectedUrl; if both are absent, null is passed to
            // setBackground.
            val url = change.backgroundInfo?.backgroundUrl ?: change.backgroundInfo?.selectedUrl
            fragment.setBackground(url)
        }
    }
}
