/*
 * Hint popup that shows the given text at the top, shifted 25 dp to the left. It schedules its own
 * dismissal 500 ms after it is built. Its show and dismiss animations come from the getScaleAnim
 * extension on the root view.
 */
package io.cybezo.ui.takePicture.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getScaleAnim
import io.cybezo.utwidget.UTTextView

import razerdp.basepopup.BasePopupWindow

class PermissionPopup(
    content: Context,
    private val text: String
) : BasePopupWindow(content) {
    init {
        setContentView(R.layout.permisstion_popup_lauyout)
        setBackground(0)
        // Only top gravity is set here, so horizontal placement depends on the base class and the
        // X offset.
        setPopupGravity(Gravity.TOP)
        setOffsetX((-25).getDp())

        findViewById<UTTextView>(R.id.contentTv).apply {
            this.text = this@PermissionPopup.text
            postDelayed({ this@PermissionPopup.dismiss() }, 500)
        }
    }

    override fun getDisplayAnimateView() = findViewById<View>(R.id.popupRootView)!!


    override fun onCreateShowAnimation() = displayAnimateView.getScaleAnim(true)

    override fun onCreateDismissAnimation() =
        displayAnimateView.getScaleAnim(false)
}
