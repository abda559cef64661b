package io.telnonor.lite.map.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.modules.usercenter.R

/**
 * The opening of the group map: the earth fills the view, then [play] zooms into it and fades it
 * out, showing the map beneath; the layout hides itself at the end.
 */
class EarthAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imgEarth = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageResource(R.mipmap.ic_earth_launch)
    }

    init {
        addView(imgEarth)
    }

    /** Runs the zoom into the earth once; the layout is gone when it ends. */
    fun play() {
        imgEarth.animate().cancel()
        imgEarth.scaleX = 1f
        imgEarth.scaleY = 1f
        alpha = 1f
        imgEarth.animate()
            .scaleX(4f)
            .scaleY(4f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(800)
            .start()
        animate().alpha(0f).setStartDelay(400).setDuration(400).withEndAction {
            visibility = View.GONE
        }.start()
    }
}
