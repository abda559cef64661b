package io.cybezo.ui.mine.pops

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * Paints a text view's text with a two-colour gradient: setGradient runs left to right across the
 * text, setVGradient top to bottom over a line. Equal colours give plain text in that colour.
 */
object ColorTextViewUtil {
    fun setGradient(textView: TextView, startColor: Int, endColor: Int) {
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    fun setVGradient(textView: TextView, startColor: Int, endColor: Int) {
        textView.paint.shader =
            LinearGradient(0f, 0f, 0f, textView.lineHeight.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
}
