/*
 * Callbacks a post item raises to its host: taps on media, empty media, vote options, vote-all and
 * the function button, keyed by post id, plus a refresh request for a changed post.
 */
package io.telnonor.lite.bbs.listener

import android.view.View
import io.telnonor.lite.bbs.ChatBoardData

interface ChatBoardListener {

    fun onMediaItemClick(view: View, postId: Long, position: Int)

    fun onMediaItemEmptyClick(view: View, postId: Long, position: Int)

    fun onVoteItemClick(view: View, postId: Long, position: Int)

    fun onVoteAllClick(view: View, postId: Long)

    fun onFuncClick(view: View, postId: Long)

    fun onRefreshItem(data: ChatBoardData)
}
