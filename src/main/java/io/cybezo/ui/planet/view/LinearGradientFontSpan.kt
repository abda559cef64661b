/*
 * Paints its text range with a vertical gradient from startColor to endColor and reports taps
 * through spanClickCallback.
 */
package io.cybezo.ui.planet.view

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UpdateAppearance
import android.view.View
import android.widget.TextView

class LinearGradientFontSpan(
    private val startColor: Int,
    private val endColor: Int,
    private val textView: TextView,
    private val spanClickCallback: () -> Unit,
) : ClickableSpan(), UpdateAppearance {
    private var mShader: LinearGradient? = null

    override fun updateDrawState(ds: TextPaint) {
        // The shader is built once, on first draw, from one line's height (descent minus ascent).
        // Single-line text clamps the gradient and multi-line text repeats it, and later changes
        // to lineCount are not picked up.
        if (mShader == null) {
            mShader = LinearGradient(
                0f,
                0f,
                0f,
                ds.descent() - ds.ascent(),
                startColor,
                endColor,
                if (textView.lineCount == 1) Shader.TileMode.CLAMP else Shader.TileMode.REPEAT
            )
        }
        // super is not called, so ClickableSpan's default link color and underline are not
        // applied.
        ds.setShader(mShader)
    }

    override fun onClick(widget: View) {
        spanClickCallback.invoke()
    }
}
