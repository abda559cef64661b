/*
 * Horizontal, centered card with a rounded light background that inflates its own layout into
 * itself and shows one text, the card count, which callers replace through setData.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewThCardBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.toPX

/**
 * Card view showing the treasure card count
 */
class THCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    private lateinit var binding: ViewThCardBinding

    init {
        // Passing this as the parent attaches the inflated views directly to the card, so setData
        // can reach tvCardCount as soon as construction ends.
        binding = ViewThCardBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private fun initUI() {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_light20_r8)
        gravity = Gravity.CENTER
        setPadding(8f.toPX, 0, 8f.toPX, 0)
        forbidSimulateClick()
        singleClick {
        }
    }

    fun setData(value: String) {
        binding.tvCardCount.text = value
    }
}
