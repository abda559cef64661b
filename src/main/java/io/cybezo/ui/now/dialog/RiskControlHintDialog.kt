package io.cybezo.ui.now.dialog

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils
import io.cybezo.ui.dialog.BaseDialog
import io.telnonor.lite.sinkmodule.R

/**
 * Tells the user a now could not be released (risk control); it closes itself 1500 ms after it
 * shows, or with its owner.
 */
class RiskControlHintDialog(
    context: Context,
    lifecycleOwner: LifecycleOwner,
) : BaseDialog(context, lifecycleOwner) {

    override fun onStart() {
        super.onStart()
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.CENTER
        }
        window?.decorView?.background = null
    }

    override fun getLayout(): Any {
        return R.layout.dialog_release_dynamic_hint_layout
    }

    override fun initUI() {
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        super.show()
        ThreadUtils.runOnUiThreadDelayed({
            if (isShowing) dismiss()
        }, 1500)
    }
}
