/*
 * Builds a row with a name, a content line and a switch, btnStateSet, forwarding state callbacks
 * and open or close calls straight to that switch.
 */
package io.cybezo.ui.mine.position

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.sinkmodule.databinding.ViewPowerSwitchItemBinding
import io.telnonor.lite.view.BaseView

class PowerItemSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child during
     * construction.
     */
    private val binding = ViewPowerSwitchItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(name: String, content: String) {
        binding.tvName.text = name
        binding.tvContent.text = content
    }

    /**
     * The callback is registered on the switch itself, not kept in this view.
     */
    fun addStateCallback(switchStateCallback: (Boolean) -> Unit) {
        binding.btnStateSet.addStateCallback(switchStateCallback)
    }

    fun setState(open: Boolean) {
        if (open) {
            binding.btnStateSet.open()
        } else {
            binding.btnStateSet.close(false)
        }
    }
}
