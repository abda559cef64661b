/*
 * A popup that shows one line of hint text from the popup_vip_time_hint layout. show places it at
 * the bottom of the anchor's window, fills in the text, and then also calls showAsDropDown on the
 * anchor.
 */
package io.cybezo.ui.vip.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.PopupVipTimeHintBinding
import io.cybezo.ui.win.BasePopWin

class VipTimeHintPop(context: Context) : BasePopWin<PopupVipTimeHintBinding>(context) {
    override fun getViewLayout(): Int {
        return R.layout.popup_vip_time_hint
    }

    override fun initView() {
    }

    override fun initEvent() {
    }


    fun show(content: String, view: View) {

        this.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        binding.accountToastTx.text = content
        showAsDropDown(view)
    }

}
