package io.telnonor.lite.utils

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Helpers that paint text or backgrounds with a linear gradient.
 */
object GradientUtil {

    val POLICY = intArrayOf(
        Color.parseColor("#66FF00"), Color.parseColor("#E3FF12"),
        Color.parseColor("#FFB32F"), Color.parseColor("#FF5035"),
        Color.parseColor("#FF19BA")
    )

    val POLICYVip = intArrayOf(
        Color.parseColor("#66FF00"), Color.parseColor("#E3FF12"),
        Color.parseColor("#FFB32F"), Color.parseColor("#FF5035"),
        Color.parseColor("#FF19BA")
    )

    /**
     * Two equal stops give a solid colour through the gradient API, since LinearGradient with a
     * colour array needs at least two colours.
     */
    val RED = intArrayOf(
        Color.parseColor("#FF434B"), Color.parseColor("#FF434B")
    )


    /**
     * @param textView 目标TextView
     * @param colors 渐变颜色数组，至少两个颜色，一一对应
     * @param strings 需要设置点击事件的文本
     */
    fun setGradientLink(
        textView: TextView,
        colors: IntArray,
        strings: Array<String>,
        clickable: (clickText: String) -> Unit,
    ) {
        val builder = SpannableStringBuilder(textView.text)
        for (mss in strings) {
            // Only the first occurrence of each string gets spans. A string that is not found is
            // skipped.
            val indexStart = builder.indexOf(mss)
            val indexEnd = indexStart + mss.length
            if (indexStart < 0) continue
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickable(mss)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The link colour and background are transparent so the gradient shader is
                    // what shows, and tapping draws no coloured block.
                    ds.linkColor = Color.TRANSPARENT
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                    ds.clearShadowLayer()
                }
            }
            val colorSpan = object : CharacterStyle() {
                override fun updateDrawState(paint: TextPaint) {
                    // The shader is built at draw time from the view's measured width. The
                    // gradient therefore runs across the whole view, and the span shows only its
                    // own slice of it.
                    val mShader = LinearGradient(
                        0f,
                        0.0f,
                        textView.measuredWidth.toFloat(),
                        0f,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                    paint.shader = mShader
                }
            }
            // 把点击事件设置到对应的文本
            builder.setSpan(clickSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 把渐变颜色设置到对应的文本
            builder.setSpan(colorSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
        // LinkMovementMethod is needed for ClickableSpan to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * 设置颜色渐变 从左到右
     */
    fun setHColors(textView: TextView, colors: IntArray) {
        // Posting waits until after layout, so width is the real size when the shader is built.
        textView.post {
            val mShader = LinearGradient(
                0f,
                0.0f,
                textView.width.toFloat(),
                0f,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            textView.paint.shader = mShader
            textView.invalidate()
        }
    }

    /**
     * 设置颜色渐变 从上到下
     */
    fun setVColors(textView: TextView, colors: IntArray) {
        // Posting waits until after layout, so height is the real size when the shader is built.
        textView.post {
            val mShader = LinearGradient(
                0f,
                0.0f,
                0f,
                textView.height.toFloat(),
                colors,
                null,
                Shader.TileMode.CLAMP
            )
            textView.paint.shader = mShader
            textView.invalidate()
        }
    }

    /**
     * 设置背景颜色渐变 从上到下
     */
    fun setBgVColors(view: View, colors: IntArray) {
        val screenBgGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        screenBgGradient.gradientType = GradientDrawable.LINEAR_GRADIENT
        // The drawable is set on a later frame, after any pending layout.
        view.post {
            view.invalidate()
            view.background = screenBgGradient
        }
    }
}
