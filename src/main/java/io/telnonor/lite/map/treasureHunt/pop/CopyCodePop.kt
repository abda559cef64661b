/*
 * Popup confirming a filled-in code. Building it logs an analytics event, and its single button
 * only closes it.
 */
package io.telnonor.lite.map.treasureHunt.pop

import android.content.Context
import android.view.View
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.singleClick
import razerdp.basepopup.BasePopupWindow

class CopyCodePop(context: Context):BasePopupWindow(context) {

    init {
        // This is logged on every construction, even if the popup is never shown.
        Analyze.event(
            "coin_help_success_pop", mapOf(
                "type" to "fill_code"
            )
        )
        this.setOverlayNavigationBarMode(805306368)
        this.setContentView(R.layout.map_pop_copy_code_succeed_layout)
        val bntView = findViewById<View>(R.id.bntView)
        bntView.singleClick {
            dismiss()
        }

    }

}
