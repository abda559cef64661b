/*
 * Builds a settings row with a name, a content line and two state indicators, btnStateOk and
 * btnStateSet, of which setState shows exactly one. The row starts in the unset state, with
 * btnStateSet given 8 dp rounded corners and made non-clickable. setOnClick attaches a caller
 * action to a separate view, btnSet, behind the same 800 ms repeat filter used in the fragment.
 */
package io.cybezo.ui.mine.position

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.databinding.ViewPowerItemBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView

class PowerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewPowerItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnStateSet.setRoundRect(getDp(8f))
        setState(false)

        // btnStateSet takes no taps itself; the caller's action is attached to btnSet in
        // setOnClick.
        binding.btnStateSet.isClickable = false
    }

    fun setText(name: String, content: String) {
        binding.tvName.text = name
        binding.tvContent.text = content
    }

    /**
     * true shows btnStateOk and hides btnStateSet, and false does the reverse, so exactly one of
     * the two is visible.
     */
    fun setState(open: Boolean) {
        if (open) {
            binding.btnStateOk.isVisible = true
            binding.btnStateSet.isVisible = false
        } else {
            binding.btnStateOk.isVisible = false
            binding.btnStateSet.isVisible = true
        }
    }

    fun setOnClick(click: () -> Unit) {
        val btnSet: View = binding.btnSet
        btnSet.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        btnSet.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Same rule as the fragment's buttons: click runs when more than 800 ms have passed
            // since the last accepted click, or at once for a Checkable view.
            if (currentTimeMillis - btnSet.lastClickTime > 800L || btnSet is Checkable) {
                btnSet.lastClickTime = currentTimeMillis
                click()
            }
        }
    }
}
