package io.cybezo.ui.now.feed

import io.telnonor.lite.now.data.NowLocationResult

/**
 * What the feed remembers of the reply in progress: the now being replied to and the length of
 * the text typed for it.
 */
class NowPlayerViewModel {
    var lastCommentData: NowLocationResult? = null
    var lastCommentLen: Int = 0
}
