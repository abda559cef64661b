/*
 * Shows a modal confirmation dialog. Its confirm button closes the dialog and then sets an empty
 * Bundle as the fragment result under "result_callback". The cancel area only closes the modal and
 * sets no result. Once the cancel label is laid out, it gets localized text and a vertical
 * two-colour gradient. Both buttons ignore taps that come too soon, using a last click time stored
 * on each view.
 */
package io.telnonor.lite.map.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.widget.Checkable
import androidx.fragment.app.setFragmentResult
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapDialogCancelCollectTipsBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/cancelCollect"])
class CancelCollectTipsDialog : BaseBindModalFragment<MapDialogCancelCollectTipsBinding>() {
    override fun getLayout(): Int =
        R.layout.map_dialog_cancel_collect_tips

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 1

    override fun initView() {
        super.initView()
        binding.apply {
            val tv: UTTextView = tvCancel
            // The gradient runs from y 0 to textSize, so a 42px label blends across 42px and CLAMP
            // keeps the end colour below that.
            tv.post {
                tv.text = i18n("common_popup_cancel_button")
                val shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    tv.textSize,
                    Color.parseColor("#4EE9CA"),
                    Color.parseColor("#A989FF"),
                    Shader.TileMode.CLAMP
                )
                tv.paint.shader = shader
            }

            //确定
            tvConfirm.forbidSimulateClick()
            tvConfirm.setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A tap passes only after more than 800 ms since the last accepted one: after
                // 1000, a tap at 1500 is dropped and one at 1900 passes; a Checkable view always
                // passes.
                if (currentTimeMillis - tvConfirm.lastClickTime > 800L || tvConfirm is Checkable) {
                    tvConfirm.lastClickTime = currentTimeMillis
                    finish()
                    // The empty Bundle only signals the confirmation, so listeners on
                    // "result_callback" get no payload.
                    setFragmentResult(
                        "result_callback", Bundle()
                    )
                }
            }

            layoutCancel.forbidSimulateClick()
            layoutCancel.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - layoutCancel.lastClickTime > 800L || layoutCancel is Checkable) {
                    layoutCancel.lastClickTime = currentTimeMillis
                    // No result is set here, so the caller can tell cancelling apart from
                    // confirming.
                    closeModalFragment()
                }
            }
        }
    }
}
