/*
 * Shows a centered hint popup from a fixed layout, and each call to the no-argument
 * showPopupWindow schedules a dismiss 1500 ms later on the UI thread.
 */
package io.cybezo.ui.now.dialog

import android.content.Context
import android.view.Gravity
import com.blankj.utilcode.util.ThreadUtils
import io.telnonor.lite.sinkmodule.R
import razerdp.basepopup.BasePopupWindow

class RiskControlHintPopup(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_release_dynamic_hint_layout)
        setBackground(0)
        setPopupGravity(Gravity.CENTER)
    }


    override fun showPopupWindow() {
        super.showPopupWindow()
        ThreadUtils.runOnUiThreadDelayed({
            this@RiskControlHintPopup.dismiss()
        }, 1500)
    }

}
