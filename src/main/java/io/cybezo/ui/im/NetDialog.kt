package io.cybezo.ui.im

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

/**
 * Shown under the conversation list's network status when the connection is down: says so and
 * closes on a tap anywhere.
 */
class NetDialog(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.pop_im_net_status)
        setBackground(Color.TRANSPARENT)
        setPopupGravity(Gravity.BOTTOM)
        findViewById<UTTextView>(R.id.tv_net_title).text = i18n("common_network_error_title1")
        findViewById<UTTextView>(R.id.tv_net_content).text = i18n("common_network_error")
        contentView.setOnClickListener { dismiss() }
    }

    fun showPop(anchor: View) {
        showPopupWindow(anchor)
    }
}
