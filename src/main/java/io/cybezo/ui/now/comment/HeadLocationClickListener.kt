package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The location row in the comment header: runs the given action (opening the place of the now).
 * Clicks within `time` ms of the last accepted one are dropped, except on Checkable views.
 */
class HeadLocationClickListener(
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
