/*
 * Paints a text view's glyphs with a four-color horizontal gradient while showLottie(true) is in
 * effect, and removes it when showLottie(false) is called. needShowDrawable records the mode so
 * that later setText calls either reapply the gradient or clear the shader. setTextColors builds
 * the gradient inside post, so it reads the view's width after pending layout rather than at call
 * time.
 */
package io.telnonor.lite.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import io.cybezo.utwidget.UTTextView

class LottieTextView(context: Context, attrs: AttributeSet?) :
    UTTextView(context, attrs) {

    /**
     * Read by setText; it stays false until showLottie is called, so text starts with the plain
     * paint.
     */
    private var needShowDrawable = false
    fun showLottie(show: Boolean) {
        needShowDrawable = show
        if (show) {
            // Empty text gets no gradient now, but the flag is already set, so the next setText
            // applies it.
            if (text.isNotEmpty()) {
                if (text.length <= 3) {
                    setTextColors(
                        Color.parseColor("#66FF00"),
                        Color.parseColor("#E3FF12"),
                        Color.parseColor("#FF5035"),
                        Color.parseColor("#FF19BA")
                    )
                } else {
                    setTextColors(
                        Color.parseColor("#66FF00"),
                        Color.parseColor("#E3FF12"),
                        Color.parseColor("#FF5035"),
                        Color.parseColor("#FF19BA")
                    )
                }

            }
        } else {
            if (text.isNotEmpty()) {
                // Without a shader the paint falls back to the normal text color; invalidate
                // redraws at once.
                paint.setShader(null)
                invalidate()
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // A null text leaves whatever shader is on the paint as it is.
        if (text != null) {
            if (needShowDrawable) {
                if (text.length <= 3) {
                    setTextColors(
                        Color.parseColor("#66FF00"),
                        Color.parseColor("#E3FF12"),
                        Color.parseColor("#FF5035"),
                        Color.parseColor("#FF19BA")
                    )
                } else {
                    setTextColors(
                        Color.parseColor("#66FF00"),
                        Color.parseColor("#E3FF12"),
                        Color.parseColor("#FF5035"),
                        Color.parseColor("#FF19BA")
                    )
                }
            } else {

                paint.setShader(null)
                invalidate()
            }
        }
    }

    /**
     * The gradient spans from x=0 to the view width with colors spaced evenly, since positions are
     * null, and CLAMP keeps the edge colors beyond that span; for a 300 px wide view the four
     * colors sit at 0, 100, 200 and 300 px.
     */
    private fun setTextColors(vararg colors: Int) {
        this.post {
            val shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f, colors, null,
                Shader.TileMode.CLAMP
            )
            paint.setShader(shader)
            invalidate()
        }

    }
}
