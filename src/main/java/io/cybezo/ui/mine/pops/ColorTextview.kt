/*
 * A text view that fixes its own size, font and text at construction and paints the text with a
 * two-color linear gradient. All three constructors run initView. The gradient is built in
 * onSizeChanged because it needs the measured size, running diagonally from the top-left to the
 * bottom-right corner. It is set as the shader of the view's own paint, so ordinary text drawing
 * uses it.
 */
package io.cybezo.ui.mine.pops

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.widget.lib.R

class ColorTextview : AppCompatTextView {
    private var mPaint: Paint? = null //文字画笔
    private var mLinearGradient: LinearGradient? = null //渐变
    private var mTextViewWidth = 0f //文字宽度

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // 手动设置尺寸和字体
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        typeface = resources.getFont(R.font.poppins_medium)
        text = i18n("common_cancel_button")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is built only once. If the first measured width is 0, mTextViewWidth stays
        // 0 and the next size change tries again. After a positive width has been recorded, later
        // resizes keep the first gradient.
        if (mTextViewWidth == 0f) {
            mTextViewWidth = measuredWidth.toFloat()
            if (mTextViewWidth > 0) {
                mPaint = paint
                mLinearGradient = LinearGradient(
                    0F, 0F,
                    mTextViewWidth, measuredHeight.toFloat(),
                    intArrayOf(
                        Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"),
                    ), null, Shader.TileMode.CLAMP
                )
                mPaint?.shader = mLinearGradient
            }
        }
    }

}
