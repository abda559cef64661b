package io.telnonor.lite.map.footstep.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * Runs [onClickListener] at most once within [time] ms, timed on [clickedView] (checkable views
 * always pass).
 */
class SingleClickListener(
    private val clickedView: View,
    private val time: Long = 800L,
    private val onClickListener: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(now)
            onClickListener(view)
        }
    }
}
