/*
 * Throttled click handler that closes the comment fragment and opens FaceFragment with the
 * fragment's nowId in its arguments. It then logs a now_emoji_list analytics event with from set
 * to now_timeline_detail.
 */
package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.lastClickTime

class EmojiOpenClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: CommentWithEmojiAndTextFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            fragment.finish()
            fragment.navToFrag(
                FaceFragment()
            ) {
                // The argument key is the class path plus nowID, and any code reading this value
                // must use this exact string.
                putLong("io.cybezo.ui.now.comment.FaceFragment.nowID", fragment.nowId)
            }
            Analyze.event("now_emoji_list", mapOf("from" to "now_timeline_detail"))

        }
    }

}
