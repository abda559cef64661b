/*
 * Hint popup, centred at the top and raised by 8 dp. Its show and dismiss animations come from the
 * getScaleAnim1 extension. Unlike the other hint popups, it sets no text and schedules no
 * dismissal itself.
 */
package io.cybezo.ui.takePicture.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getScaleAnim1

import razerdp.basepopup.BasePopupWindow

class FirstHintNowPopup(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.first_hint_now_popup_layout)
        setBackground(0)
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setOffsetY((-8).getDp())
    }

    override fun getDisplayAnimateView() = findViewById<View>(R.id.popupRootView)!!


    override fun onCreateShowAnimation() = displayAnimateView.getScaleAnim1(true)

    override fun onCreateDismissAnimation() =
        displayAnimateView.getScaleAnim1(false)

}
