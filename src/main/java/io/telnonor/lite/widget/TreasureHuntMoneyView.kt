/*
 * Inflates common_th_money_layout into this frame and keeps its thmoneyRootView constraint layout;
 * setIntegral empties that layout of its children and gives it the common_bg_integral background.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import io.telnonor.lite.modules.common.R

class TreasureHuntMoneyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val rootView = LayoutInflater.from(context).inflate(R.layout.common_th_money_layout, this)
        .findViewById<ConstraintLayout>(R.id.thmoneyRootView)


    fun setIntegral () {
        // Nothing here restores the removed children, so afterwards only the background shows.
        rootView.removeAllViews()
        rootView.setBackgroundResource(R.drawable.common_bg_integral)

    }
}
