/*
 * Shows a time string, set by the caller, in the text view of the inflated layout.
 */
package io.cybezo.ui.mine.view.body

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.sinkmodule.databinding.ViewLoverDayBinding
import io.cybezo.ui.gravity.GravityBody

class LoverDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GravityBody(context, attrs) {

    /**
     * Passing true attaches the inflated layout to this view while it is being constructed.
     */
    private val binding =
        ViewLoverDayBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTime(string: String) {
        binding.tvLoverTime.text = string
    }

}
