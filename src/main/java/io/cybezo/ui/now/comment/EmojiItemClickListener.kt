package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * A reaction row in the emoji list: runs the given action (opening the reacting user's contact card).
 * Clicks within `time` ms of the last accepted one are dropped, except on Checkable views.
 */
class EmojiItemClickListener(
    private val target: View,
    private val time: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            action(target)
        }
    }
}
