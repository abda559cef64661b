/*
 * Callbacks from a comment thread keyed by root comment id: view more, hide, and taps or long
 * presses on one comment.
 */
package io.telnonor.lite.bbs.listener

import android.view.View

interface CommentListener {
    fun onViewMoreClick(rootId: Long)

    fun onItemClick(view: View, rootId: Long, clickCommentId: Long)

    fun onItemLongClick(view: View, rootId: Long, clickCommentId: Long)

    fun onHideClick(rootId: Long)
}
