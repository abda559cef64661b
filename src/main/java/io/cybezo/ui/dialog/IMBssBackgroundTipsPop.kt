/*
 * Shows a tips popup whose tips view passes taps to onClickAction, at most one per 800 ms. The tap
 * does not dismiss the popup, so closing it is left to the callback.
 */
package io.cybezo.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import razerdp.basepopup.BasePopupWindow

class IMBssBackgroundTipsPop(context: Context): BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_im_bbs_background_tips)
        findViewById<View>(R.id.tvTips).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    onClickAction?.invoke()
                }
            }
        }
    }

    /**
     * Stays null until assigned, and taps made before that do nothing.
     */
    var onClickAction : (()->Unit) ?= null
}
