/*
 * Throttled click handler for a comment's avatar. It hides the soft keyboard, then after 500 ms
 * opens the current user's own page if they wrote the comment, or the commenter's user info page
 * otherwise. Both pages are tagged with "now_comment_list".
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.CommentInfoList

class AvatarClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment,
    private val itemBinding: ItemNowCommentLayoutBinding,
    private val info: CommentInfoList
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        // A click passes once more than time ms have gone by since the last accepted one, or at
        // any time for Checkable targets; e.g. time 500, last 1000, now 1400 gives 400, so the
        // click is dropped.
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            // Only accepted clicks are stamped, so dropped clicks do not extend the wait.
            target.lastClickTime = curClickTime
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
            itemBinding.avatarImage.postDelayed({
                if (info.comment.userId == KVUser.getUserId()) {
                    NavService.appNav.startMe("now_comment_list")
                } else {
                    NavService.userNav.openUserInfo(
                        "now_comment_list",
                        info.comment.userId,
                        "",
                        "now_comment_list"
                    )
                }
            }, 500)
        }
    }
}
