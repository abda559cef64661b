/*
 * Popup window showing the plant clock notice. After layout, its background image is resized to
 * match the root view. A single click anywhere on the root dismisses it, with simulated clicks on
 * the root blocked.
 */
package io.cybezo.view

import android.content.Context
import androidx.core.view.updateLayoutParams
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.PopupPlantClockNoticeBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.ui.win.BasePopWin

class PlantClockNoticePop(val context: Context) : BasePopWin<PopupPlantClockNoticeBinding>(context) {
    companion object{
        /**
         * Shared slot for a popup instance; no code in this class assigns or reads it.
         */
        var popup: PlantClockNoticePop? = null
    }

    override fun getViewLayout(): Int = R.layout.popup_plant_clock_notice

    override fun initEvent() {

    }

    override fun initView() {
        binding.llContentRoot.let{
            // Posting defers the resize until layout has run, so rootView's width and height are
            // measured values rather than 0.
            it.post { // 背景图与根布局同宽高
                binding.img9.updateLayoutParams {
                    width = binding.rootView.width
                    height = binding.rootView.height
                }
            }
        }
        binding.rootView.forbidSimulateClick()
        binding.rootView.singleClick {
            dismiss()
        }
    }
}
