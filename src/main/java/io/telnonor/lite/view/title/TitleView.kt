package io.telnonor.lite.view.title

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title bar: a back image on the left and a title in the centre.
 */
class TitleView @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : FrameLayout(c, attr, def) {

    private val leftImg: ImageView = AppCompatImageView(context)
    private val centerTitle: TextView = AppCompatTextView(context)

    init {
        addView(leftImg, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.CENTER_VERTICAL))
        centerTitle.gravity = Gravity.CENTER
        centerTitle.maxLines = 1
        addView(centerTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.CENTER))
    }

    /**
     * Pads the bar down by the status bar height, so its content sits under the status bar.
     */
    fun setFullScreen(statusBarHeight: Int) {
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    fun setCenterTitle(title: CharSequence?) {
        centerTitle.text = title
    }

    /**
     * A null image hides the left button.
     */
    fun setLeftImg(drawable: Drawable?) {
        leftImg.setImageDrawable(drawable)
        leftImg.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setOnLeftClickListener(listener: OnClickListener) {
        leftImg.setOnClickListener(listener)
    }
}
