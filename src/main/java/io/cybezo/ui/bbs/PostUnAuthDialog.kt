/*
 * Centered popup with confirm and close buttons. Each button passes true or false to onCallBack,
 * logs an action event chosen by the from value and then dismisses the popup. Both buttons share
 * the same 800 ms repeat-click guard.
 */
package io.cybezo.ui.bbs

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

class PostUnAuthDialog(
    context: Context,
    private val from: String,
    private val onCallBack: (Boolean) -> Unit
) : BasePopupWindow(context) {

    init {
        popupGravity = Gravity.CENTER
        setContentView(R.layout.post_un_auth_layout)

        // The subtitle is the two translated notes joined with no separator.
        findViewById<UTTextView>(R.id.subTitleView).text =
            i18n("bbs_certification_note") + i18n("bbs_certification_note1")

        setOverlayNavigationBarMode(0x30000000)

        findViewById<View>(R.id.bnt1)?.apply {
            forbidSimulateClick()
        }?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Ignores a click within 800 ms of the last accepted click on this view, unless the
            // view is Checkable. Example: clicks at 1000 and 1500 ms run the callback once, and a
            // third click at 1900 ms runs it again.
            if (currentTime - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTime
                // The caller is notified before the event is logged and the popup is dismissed.
                onCallBack.invoke(true)
                analyze("confirm")
                dismiss()
            }
        }

        findViewById<View>(R.id.bnt2)?.apply {
            forbidSimulateClick()
        }?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = currentTime
                onCallBack.invoke(false)
                analyze("close")
                dismiss()
            }
        }


    }

    private fun analyze(action: String) {
        // Only "map", "discover" and "user_card" log an event; any other from value logs nothing.
        when(from){
            "map" -> {
                Analyze.event("post_map_stu_certification_action",
                    mapOf("action" to action))
            }
            "discover" -> {
                Analyze.event("post_discover_stu_certification_action",
                    mapOf("action" to action))
            }
            "user_card" -> {
                Analyze.event("post_card_stu_certification_action",
                    mapOf("action" to action))
            }
        }
    }

}
