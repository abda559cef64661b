/*
 * Click handler for an emoji-reply user that opens the current user's own page when the reply is
 * theirs, and otherwise opens that user's profile.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.NowCommentEmojiReplyUsers

class EmojiReplyClickListener(
  private val target: View,
  private val time: Long,
  private val users: NowCommentEmojiReplyUsers,
) : View.OnClickListener {
  override fun onClick(v: View) {
    val current = System.currentTimeMillis()
    // A click within time milliseconds of the last one recorded on target is ignored unless target
    // is Checkable. For example, with time 500, a click 300 ms after the previous one does
    // nothing.
    if (current - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = current
            val userInfo = target as FrameLayout
            if (users.userId == KVUser.getUserId()) {
              NavService.appNav.startMe("")
            } else {
              NavService.userNav.openUserInfo("",users.userId,"", "")
            }
          }
  }
}
