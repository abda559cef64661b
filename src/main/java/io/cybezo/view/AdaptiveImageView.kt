package io.cybezo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import io.telnonor.lite.ext.dp

/**
 * A chat image that sizes itself to the picture's aspect ratio: the longer side takes the maximum
 * length and the shorter side follows, but never below the minimum length.
 */
class AdaptiveImageView @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : AppCompatImageView(c, attr, def) {

    private val maxSize = 180.dp
    private val minSize = 80.dp
    private var showWidth = 0
    private var showHeight = 0

    fun showImage(url: String, state: Int, width: Int, height: Int) {
        if (width > 0 && height > 0) {
            if (width >= height) {
                showWidth = maxSize
                showHeight = (maxSize * height / width).coerceAtLeast(minSize)
            } else {
                showHeight = maxSize
                showWidth = (maxSize * width / height).coerceAtLeast(minSize)
            }
        } else {
            // Unknown size shows as a square.
            showWidth = maxSize
            showHeight = maxSize
        }
        scaleType = ScaleType.CENTER_CROP
        requestLayout()
        Glide.with(context).load(url).override(showWidth, showHeight).into(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (showWidth > 0 && showHeight > 0) {
            setMeasuredDimension(showWidth, showHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
