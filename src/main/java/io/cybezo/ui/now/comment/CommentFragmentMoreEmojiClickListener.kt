/*
 * Handles the more-emoji click with a debounce. An accepted click closes the comment fragment,
 * then posts false on the COMMENT_TO_EMOJI_EVENT bus channel. It also records an analytics event
 * whose name and source depend on the fragment type.
 */
package io.cybezo.ui.now.comment

import io.telnonor.lite.utils.ex.lastClickTime
import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class CommentFragmentMoreEmojiClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val fragment: CommentFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.lastClickTime > time || thisSingleClick is Checkable) {
            thisSingleClick.lastClickTime = currentClickTime
            fragment.finish()
            LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").post(false)
            // Type 1 logs now_emoji_list from now_timeline_detail. Any other type value logs
            // picture_emoji_list from picture_timeline_detail.
            if (fragment.type == 1) {
                Analyze.event("now_emoji_list", mapOf("from" to "now_timeline_detail"))
            } else {
                Analyze.event("picture_emoji_list", mapOf("from" to "picture_timeline_detail"))
            }
        }
    }
}
