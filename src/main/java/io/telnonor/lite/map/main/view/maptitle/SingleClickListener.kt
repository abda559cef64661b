package io.telnonor.lite.map.main.view.maptitle

import android.content.Context
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.vibrate

/**
 * Click listener of the map title: runs [onClick] at most once within [time] ms, timed on
 * [clickedView] (checkable views always pass), with a short vibration when [needVibrate].
 */
class SingleClickListener(
    private val clickedView: View,
    private val time: Long = 800L,
    private val needVibrate: Boolean = true,
    private val context: Context? = null,
    private val onClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            if (needVibrate) {
                context?.vibrate()
            }
            clickedView.setLastClickTime(now)
            onClick.invoke(view)
        }
    }
}
