/*
 * Builds a fixed button: a centred bold "Get More POPS" label laid over a four-colour
 * left-to-right gradient, with both layers given a 12dp round rect through setRoundRect. The
 * constructor passes its arguments to FrameLayout, and init builds the whole view, so callers need
 * no setup call. The label is added first and the gradient is then inserted at index 0, which
 * keeps the gradient drawn under the text.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.utwidget.UTTextView

class MePopsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    init {
        initView()
    }

    private fun initView() {
        val greenBackground =
            UTTextView(context).apply {
                // The label fills the whole button, so Gravity.CENTER centres the text over the
                // full gradient area.
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                setStyle(UTTextView.UTStyle.H6_Bold)
                setTextColor(ContextCompat.getColor(context, R.color.dark_90))
                text = "Get More POPS"
            }
        greenBackground.setRoundRect(
            getDp(12f),
        )
        addView(greenBackground)

        val gradientBackground = FrameLayout(context).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor("#66FF00"),
                    Color.parseColor("#E3FF12"),
                    Color.parseColor("#FF5035"),
                    Color.parseColor("#FF19BA"),
                )
            )
        }
        gradientBackground.setRoundRect(
            getDp(12f),
        )
        // Index 0 places the gradient below the label added earlier; adding it at the end would
        // draw it over the text.
        addView(gradientBackground, 0)

        LinearLayout(context).apply {
            gravity = Gravity.CENTER
        }
    }


}
