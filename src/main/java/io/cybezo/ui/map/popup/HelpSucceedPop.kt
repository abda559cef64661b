/*
 * Popup shown when helping succeeds: it logs an analytics event tagged with type, inflates its
 * layout, wires a debounced close button and displays count.
 */
package io.cybezo.ui.map.popup

import android.content.Context
import android.view.View
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

/**
 * type defaults to share_link but may be null, and it is put into the event map as given.
 */
class HelpSucceedPop(context: Context, val type: String? = "share_link", val count: Int) :
    BasePopupWindow(context) {

    init {
        setOverlayNavigationBarMode(805306368)
        Analyze.event("coin_help_success_pop", mapOf("type" to type))
        setContentView(R.layout.map_pop_help_succeed_layout)
        findViewById<View>(R.id.bntView).apply {
            forbidSimulateClick(this)
            setOnClickListener(HelpSucceedClickListener(this, 800, this@HelpSucceedPop))
        }

        // The count is shown as plain decimal digits, so 5 becomes "5" with no extra formatting.
        findViewById<UTTextView>(R.id.countTv).text = count.toString()
    }
}
