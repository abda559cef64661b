/*
 * Paints TextView text with linear gradient shaders through SpanUtils, either from a list of text
 * and image pieces or for a single string sized after layout.
 */
package io.telnonor.lite.component.kxt

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SpanUtils

val defaultRainbow =
    intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))

fun AppCompatTextView.spanColor(list: ArrayList<SpanData>) {
    val sb = SpanUtils.with(this)
    list.forEach {
        if (it.imgId == null) {
            sb.append(it.text).setShader(
                LinearGradient(
                    0f,
                    0f,
                    if (it.horizontal) {
                        // The gradient length is estimated as text size times character count, or
                        // as twice the text size when vertical.
                        textSize * it.text.length
                    } else {
                        0f
                    },
                    if (!it.horizontal) {
                        textSize * 2
                    } else {
                        0f
                    },
                    it.rainbow,
                    null,
                    Shader.TileMode.REPEAT
                )
            )
        } else {
            // For image pieces, the first and last rainbow values are passed as space sizes around
            // the image, not as colors.
            sb.appendSpace(it.rainbow.first())
            sb.appendImage(it.imgId, SpanUtils.ALIGN_CENTER)
            sb.appendSpace(it.rainbow.last())
        }
    }
    // create() sets the built text on this view, which was given to SpanUtils.with.
    sb.create()
}

fun AppCompatTextView.spanColor(
    content: String,
    rainbow: IntArray? = null,
    horizontal: Boolean = true
) {
    this.text = content

    // The view's size is read inside post, after layout, because it is zero before the view is
    // measured; until then the text shows without a gradient.
    this.post {
        val w = if (horizontal) {
            this.width.toFloat()
        } else {
            0f
        }
        val h = if (!horizontal) {
            this.height.toFloat()
        } else {
            0f
        }
        SpanUtils.with(this).append(content).setShader(
            LinearGradient(
                0f,
                0f,
                w,
                h,
                rainbow ?: defaultRainbow,
                null,
                Shader.TileMode.REPEAT
            )
        ).create()
    }
}
