/*
 * Shows a small popup with a download button for a previewed view. A tap on the button is passed
 * through the onClickEvent callback, which a caller sets after construction. The anchor view given
 * to the constructor sets the horizontal offset and is also the value handed to that callback.
 */
package io.cybezo.ui.im.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.ScreenUtils
import razerdp.basepopup.BasePopupWindow

class WhatsUpPreviewActionPop(context: Context,view: View) : BasePopupWindow(context) {

    /**
     * Stays null until assigned; taps before then are accepted but do nothing.
     */
    var onClickEvent: ((View) -> Unit)? = null

    init {
        setContentView(0)
        setContentView(R.layout.popup_whatsup_preview_action_layout)
        findViewById<View>(R.id.tvDownload).apply {
            forbidSimulateClick()
            // Ignore repeated clicks within 800 ms
            setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = now
                    // Passes the constructor's view, not the tapped button.
                    onClickEvent?.invoke(view)
                }
            }
        }

        popupGravity = Gravity.BOTTOM
        // Example: with a screen width of 1080 px, view.x of 700 and 10.dp equal to 30 px, offsetX
        // = -(1080 - 700) + 30 = -350.
        offsetX = -(ScreenUtils.getScreenWidth() - view.x.toInt()) + 10.dp
        offsetY = 5.dp
    }
}
