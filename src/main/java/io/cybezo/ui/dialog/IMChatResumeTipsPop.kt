/*
 * Shows a tips popup with a tips view and a close icon. A tap on each one is throttled to one per
 * 800 ms and passed to its own callback. Neither tap dismisses the popup, not even the close icon,
 * so onCloseAction must close it if that is wanted.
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

class IMChatResumeTipsPop(context: Context) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.dialog_im_chat_resume_tips)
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
        findViewById<View>(R.id.ivClose).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                // The last-click time is recorded for this view, so a tap on tips followed quickly
                // by a tap on close lets both through.
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    onCloseAction?.invoke()
                }
            }
        }
    }

    /**
     * Both callbacks default to null, and the matching tap is then ignored.
     */
    var onClickAction: (() -> Unit)? = null
    var onCloseAction: (() -> Unit)? = null
}
