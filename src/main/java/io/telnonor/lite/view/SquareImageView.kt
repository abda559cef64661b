package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.modules.common.R

/**
 * An image view whose height follows its width: square by default, or width / w_h_ratio when the
 * layout sets a ratio.
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var whRatio: Float = 1f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView)
        whRatio = a.getFloat(R.styleable.SquareImageView_w_h_ratio, 1f)
        a.recycle()
        if (whRatio <= 0f) whRatio = 1f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        setMeasuredDimension(width, (width / whRatio).toInt())
    }
}
