/*
 * Setting row built from a view binding, with name and description text and a switch. Callers set
 * the labels, push state into the switch with setState and receive changes through onStateChange.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.telnonor.lite.sinkmodule.databinding.ViewSwitchSettingBinding

class SwitchSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Inflated and attached to this view at construction, so the binding's views exist before any
     * method is called.
     */
    private val binding = ViewSwitchSettingBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(name: String, description: String) {
        binding.tvName.text = name
        binding.tvDescription.text = description
    }

    fun onStateChange(callback: (open: Boolean) -> Unit) {
        // Forwards each switch state report to the caller's callback.
        binding.switchView.addStateCallback { callback(it) }
    }

    fun setState(state: Boolean) {
        if (state) {
            binding.switchView.open()
        } else {
            binding.switchView.close(false)
        }
    }

}
