/*
 * Opens a profile for a comment's author: if the author id equals KVUser's stored user id, it
 * starts the own-page route; otherwise it opens that user's info page. Both routes are tagged with
 * now_comment_list.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.cybezo.data.CommentInfoList

internal class CommentFragmentAdapterEventRunnable(
    private val data: CommentInfoList,
) : Runnable {
    override fun run() {
        if (data.comment.userId == KVUser.getUserId()) {
            NavService.appNav.startMe("now_comment_list")
        } else {
            NavService.userNav
                .openUserInfo(
                    "now_comment_list",
                    data.comment.userId,
                    "",
                    "now_comment_list"
                )
        }
    }
}
