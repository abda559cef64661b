package io.cybezo.core.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 可点击文字：draws the span in textColor, underlined when isUnderLine; with gradientColor the
 * text is filled with a horizontal gradient of those colours instead. onClick is left to the user.
 */
abstract class SpannableClickable(
    private val textColor: Int,
    private val isUnderLine: Boolean = false,
    private val gradientColor: Array<Int>? = null
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = isUnderLine
        val colors = gradientColor
        if (colors != null && colors.size >= 2) {
            ds.shader = LinearGradient(
                0f, 0f, ds.measureText("M") * 4, 0f,
                colors.toIntArray(), null, Shader.TileMode.MIRROR
            )
        }
    }
}
