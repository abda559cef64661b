/*
 * A text view that paints its glyphs with a LinearGradient shader on the paint, horizontally by
 * default or vertically when the orientation attribute is 1. The shader is rebuilt on every
 * measure pass while needDrawColor is true, from the colors array. setTextViewColor changes that
 * array, while setTextColors applies a one-off horizontal gradient that the next measure pass can
 * overwrite.
 */
package io.telnonor.lite.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import io.telnonor.lite.modules.common.R
import io.cybezo.utwidget.UTTextView

open class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UTTextView(context, attrs) {
    private var colors: Array<Int> = arrayOf( Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
    /**
     * When false, measure passes leave the paint's current shader in place.
     */
    var needDrawColor = true;
    private var orientation: Int = 0;

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GradientTextView)
            orientation = typedArray.getInt(R.styleable.GradientTextView_Color_Orientation, 0)
            typedArray.recycle()
        }
    }

    fun setTextViewColor(vararg colors: Int) {
        // The vararg IntArray is boxed into Array<Int> to match the stored field.
        this.colors = colors.toTypedArray()
        // Rebuild the shader with the new colors, as onMeasure does, then redraw.
        if (needDrawColor) {
            if (orientation == 1) {
                setTextViewVerticalColorStyles()
            } else {
                setTextViewColorStyles()
            }
        }
        postInvalidate()
    }

    //设置文字渐变色
    fun setTextColors(vararg colors: Int) {
        this.post {
            val shader = LinearGradient(0f, 0f, width.toFloat(), 0f,
                    colors, null, Shader.TileMode.CLAMP)
            paint.shader = shader
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (needDrawColor) {
            if (orientation == 1) {
                setTextViewVerticalColorStyles();
            } else {
                setTextViewColorStyles()
            }
        }
    }

    private fun setTextViewColorStyles() {
        val positions: MutableList<Float> = ArrayList()
        val colorSize: Int = colors.size
        // Stop positions: index 0 sits at 0, index i at (i+1)/n. With three colors that gives 0,
        // 0.667 and 1.0, and with two colors 0 and 1.0.
        val distanceUnit = 1 / colorSize.toFloat()
        colors.forEachIndexed { index, _ ->
            if (index == 0) {  //第一种颜色位置
                positions.add(0f)
            } else {
                positions.add(distanceUnit * index + distanceUnit)
            }
        }
        // The span is estimated as textSize × character count and capped to measuredWidth when
        // that is positive and smaller. For example, textSize 40 with five characters gives 200,
        // and a 150px-wide view uses 150. Past the span, CLAMP repeats the last color.
        val width: Float = paint.textSize * text.length
        val finalWidth: Float = if (measuredWidth > 0 && measuredWidth < width) {
            measuredWidth.toFloat()
        } else {
            width
        }
        val shader = LinearGradient(0f, 0f, finalWidth, 0f, this.colors.toIntArray(), positions.toFloatArray(), Shader.TileMode.CLAMP)
        paint.shader = shader
    }

    fun setTextViewVerticalColorStyles() {
        val positions: MutableList<Float> = ArrayList()
        val colorSize: Int = colors.size
        val distanceUnit = 1 / colorSize.toFloat()
        colors.forEachIndexed { index, _ ->
            if (index == 0) {
                positions.add(0f)
            } else {
                positions.add(distanceUnit * index + distanceUnit)
            }
        }
        val height: Int = measuredHeight
        // Before measuring, measuredHeight is 0, so a fixed 50px span is used.
        val finalHeight: Float = if (measuredHeight > 0) {
            height.toFloat()
        } else {
            50.toFloat()
        }
        val shader = LinearGradient(0f, 0f, 0f, finalHeight, this.colors.toIntArray(), positions.toFloatArray(), Shader.TileMode.CLAMP);
        paint.shader = shader
    }
}
