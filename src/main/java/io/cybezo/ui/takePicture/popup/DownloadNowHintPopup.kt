/*
 * Short-lived hint popup, centred at the top, that shows the given text. Building the popup
 * schedules its dismissal 500 ms later through the text view. Showing and dismissing both scale
 * the root view over 200 ms around its bottom centre.
 */
package io.cybezo.ui.takePicture.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView

import razerdp.basepopup.BasePopupWindow

class DownloadNowHintPopup(
    content: Context,
    private val text: String
) : BasePopupWindow(content) {
    init {
        setContentView(R.layout.download_nowhint_popup_lauyout)
        setBackground(0)
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)

        findViewById<UTTextView>(R.id.contentTv).apply {
            this.text = this@DownloadNowHintPopup.text
            // This runnable is posted while the popup is built, not when it is shown.
            postDelayed({ this@DownloadNowHintPopup.dismiss() }, 500)
        }
    }

    override fun getDisplayAnimateView() = findViewById<View>(R.id.popupRootView)!!


    override fun onCreateShowAnimation() = getScaleAnim(displayAnimateView, true)

    override fun onCreateDismissAnimation() =
        getScaleAnim(displayAnimateView, false)

    /**
     * The pivot is the view's bottom centre. For a 200 by 80 px view it is (100, 80), so the popup
     * grows upward from that point.
     */
    private fun getScaleAnim(view: View, isBig: Boolean): Animation? {
        val anim = if (isBig) ScaleAnimation(
            0f, 1f, 0f, 1f, view.width / 2f,
            view.height.toFloat()
        ) else ScaleAnimation(
            1f, 0f, 1f, 0f, view.width / 2f,
            view.height.toFloat()
        )

        anim.duration = 200L
        return anim
    }
}
