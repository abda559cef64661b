/*
 * Debounced click handler that hides the owner's event panel and marks the event as closed.
 */
package io.cybezo.ui.im.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

class SingleClickListener constructor(private val clickedView: View, private val time: Long, private val owner:IMChatUserStatusView) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentClickTime = System.currentTimeMillis()
        // With time 500, a last click at 1000 and this click at 1300, the gap of 300 is not above
        // 500, so the click is ignored; Checkable views skip this check.
        if (currentClickTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentClickTime)

            owner.mClEvent.visibility = View.GONE

            owner.isCloseEvent = true

        }

    }

}
