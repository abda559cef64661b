package io.telnonor.lite.map.footstep.viewmodel

import android.content.Context
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.vibrate

/**
 * Click listener of the footstep rank page: runs [onClick] at most once within [time] ms, timed on
 * [clickedView] (checkable views always pass). With [needDoubleCheck] an accepted click is also
 * confirmed by a short vibration through [ctx], as the map title's location button does.
 */
class SingleClickListener(
    private val clickedView: View,
    private val time: Long = 800L,
    private val needDoubleCheck: Boolean = false,
    private val ctx: Context? = null,
    private val onClick: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            if (needDoubleCheck) {
                ctx?.vibrate()
            }
            clickedView.setLastClickTime(now)
            onClick.invoke(view)
        }
    }
}
