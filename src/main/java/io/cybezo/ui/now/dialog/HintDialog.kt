package io.cybezo.ui.now.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import io.telnonor.lite.sinkmodule.R
import io.cybezo.ui.dialog.BaseDialog
import io.cybezo.utwidget.UTTextView

/**
 * A centred dialog that shows one line of hint text; a tap anywhere closes it.
 */
class HintDialog(
    private val content: String,
    context: Context,
) : BaseDialog(context, null) {

    override fun onStart() {
        super.onStart()
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
        }
        window?.decorView?.background = null
    }

    override fun getLayout(): Any {
        return R.layout.dialog_hint_layoout
    }

    override fun initUI() {
        setCanceledOnTouchOutside(true)
        findViewById<UTTextView>(R.id.contentTv)?.text = content
        findViewById<View>(android.R.id.content)?.setOnClickListener { dismiss() }
    }
}
