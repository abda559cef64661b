/*
 * Shows a short text hint anchored to a view and closes it by itself after 2000 ms. A main-looper
 * Handler holds the single pending dismiss task. show sets the text, restarts that timer and then
 * opens the popup relative to the anchor, and outside touches don't close it.
 */
package io.cybezo.ui.map.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class ExplorePopup(context: Context) : BasePopupWindow(context) {
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissTask = Runnable { dismiss() }

    init {
        setContentView(R.layout.popup_explore_layout)
        setPopupGravity(Gravity.START or Gravity.BOTTOM)
        // -41 dp is converted to pixels by getDp and applied to the anchor-relative position.
        setOffsetY(getDp(-41))
        setBackground(0)
        setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        setOutSideDismiss(false)
    }

    @Deprecated("禁止外部调用", ReplaceWith("super.showPopupWindow(anchorView)", "razerdp.basepopup.BasePopupWindow"))
    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
    }

    fun show(title: String, view: View) {
        // Clears this popup's pending dismiss, even while detached, so a repeated show restarts
        // the 2000 ms timer instead of closing early.
        dismissHandler.removeCallbacks(dismissTask)
        findViewById<UTTextView>(R.id.accountToastTx).run {
            text = title
            dismissHandler.postDelayed(dismissTask, 2000)
        }
        showPopupWindow(view)
    }
}
