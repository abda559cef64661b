package io.cybezo.ui.now.takeNow

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * Runs [action] on a click. Clicks within `time` ms of the last accepted one are dropped, except on
 * Checkable views.
 */
class SingleClick(
    private val target: View,
    private val time: Long,
    private val action: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            action()
        }
    }
}
