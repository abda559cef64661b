package io.telnonor.lite.usercenter.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The card's own click: taken at most once per 800 ms (always for a Checkable view); the card
 * only shows dates, so a click leads nowhere else.
 */
class FootClickListener(private val footView: FootView) : View.OnClickListener {
    override fun onClick(v: View) {
        val ct = System.currentTimeMillis()
        if (ct - footView.lastClickTime > 800L || footView is Checkable) {
            footView.lastClickTime = ct
        }
    }
}
