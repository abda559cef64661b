/*
 * Popup shown when helping fails: it logs an analytics event with the given type, inflates its
 * layout, wires a debounced close button and picks the message from the failure reason.
 */
package io.cybezo.ui.map.popup

import android.content.Context
import android.view.View
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class HelpFailurePop(context: Context, private val reason: Int, type: String) :
    BasePopupWindow(context) {

    init {
        setOverlayNavigationBarMode(805306368)
        // The event is logged at construction, so an instance that is built but never shown still
        // counts.
        Analyze.event("coin_help_fail_pop", mapOf("type" to type))
        setContentView(R.layout.map_pop_help_failure_layout)
        findViewById<View>(R.id.bntView).apply {
            forbidSimulateClick(this)
            setOnClickListener(HelpFailureClickListener(this, 800, this@HelpFailurePop))
        }
        // Only reason 3 gets the share_10 text key; every other value, including unknown ones,
        // falls back to share_9.
        if (reason == 3) {
            findViewById<UTTextView>(R.id.contentTv).textId = "treasure_hunting_share_10"
        } else {
            findViewById<UTTextView>(R.id.contentTv).textId = "treasure_hunting_share_9"
        }
    }
}
