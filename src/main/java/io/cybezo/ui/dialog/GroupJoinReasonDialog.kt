/*
 * Shows a popup in which the user types a reason for joining a group, with a translated tip and a
 * translated hint. A tap on the root view or on cancel dismisses it, and cancel calls cancelBack
 * first. Confirm passes the typed text to callBack and leaves the popup open, so the caller
 * decides when to close it. The popup registers on the host lifecycle in init and unregisters in
 * onDestroy.
 */
package io.cybezo.ui.dialog

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

class GroupJoinReasonDialog(
    context: Context,
    msgKey: String,
    val lifecycleOwner: LifecycleOwner,
    callBack: (String) -> Unit,
    cancelBack: () -> Unit
) : BasePopupWindow(context) {

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        setContentView(R.layout.dialog_im_chat_group_join_reason)
        setOverlayNavigationBarMode(805306368)
        val edit = findViewById<AppCompatEditText>(R.id.edit)
        // msgKey is passed through i18n, so callers give a translation key, not display text.
        findViewById<UTTextView>(R.id.tvTip).text = msgKey.i18n()
        edit.hint = "group_join_reason_placeholder".i18n()
        findViewById<View>(R.id.rootView).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    // A root-view tap closes the popup without calling cancelBack. Callers
                    // therefore cannot rely on cancelBack running for every close.
                    dismiss()
                }
            }
        }
        findViewById<View>(R.id.btnCancel).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    // cancelBack runs before dismiss, while the popup is still showing.
                    cancelBack()
                    dismiss()
                }
            }
        }
        findViewById<View>(R.id.btnConfirm).apply {
            forbidSimulateClick(this)
            setOnClickListener {
                // 处理防重复点击事件
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    // The popup stays open after confirm, and the reason may be an empty string.
                    callBack(edit.text.toString() ?: "")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver call in init.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
