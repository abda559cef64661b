/*
 * Shows a menu popup with a transparent background and two entries, new group and scan group. Each
 * entry tap is throttled to one per 800 ms, dismisses the popup, and then passes the tapped view's
 * id to onClickAction. The callback tells the entries apart by comparing that id with
 * R.id.tv_new_group or R.id.tv_scan_group. The popup observes the host lifecycle from init until
 * onDestroy.
 */
package io.cybezo.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class IMChatGroupPop constructor(context: Context, val lifecycleOwner: LifecycleOwner): BasePopupWindow(context) {
    init {
        lifecycleOwner.lifecycle.addObserver(this)

        setContentView(R.layout.dialog_im_chat_group)

        findViewById<View>(R.id.tv_new_group).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    // Dismiss runs before the callback, so the callback sees the popup already
                    // closing.
                    dismiss()
                    onClickAction?.invoke((this as UTTextView).id)
                }
            }
        }

        findViewById<View>(R.id.tv_scan_group).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    dismiss()
                    onClickAction?.invoke((this as UTTextView).id)
                }
            }
        }

        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner.lifecycle.removeObserver(this) // 记得移除,否则内存泄漏
    }

    /**
     * When this is null, a tap on either entry only closes the popup.
     */
    var onClickAction : ((Int)->Unit) ?= null
}
