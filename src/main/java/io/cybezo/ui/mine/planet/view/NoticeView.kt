/*
 * Shows a text bubble over a rounded, top-to-bottom, two-color gradient, with arrows that can
 * point out of it on any of four sides. Inflation attaches the layout to this frame. init then
 * paints the background and hides every arrow, and each show call reveals its arrow and sets the
 * text. setMaxWidth only caps the text view, so it can be called before or after a show call.
 */
package io.cybezo.ui.mine.planet.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.databinding.ViewNoticeBinding

class NoticeView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        ViewNoticeBinding.inflate(LayoutInflater.from((context)), this, true)

    init {
        binding.imgBg.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"),
            )
        ).apply { cornerRadius = 12f.getDp() }
        // All four arrows start hidden, so only the sides picked by later show calls appear.
        reset()
    }

    fun setMaxWidth(maxWidth: Int) {
        binding.tvContent.maxWidth = maxWidth
    }

    private fun reset() {
        binding.topArrow.visibility = View.GONE
        binding.bottomArrow.visibility = View.GONE
        binding.leftArrow.visibility = View.GONE
        binding.rightArrow.visibility = View.GONE
    }

    fun showLeft(text: String) {
        binding.leftArrow.visibility = View.VISIBLE
        binding.tvContent.text = text
    }

    fun showRight(text: String) {
        binding.rightArrow.visibility = View.VISIBLE
        binding.tvContent.text = text
    }

    fun showTop(text: String) {
        binding.topArrow.visibility = View.VISIBLE
        binding.tvContent.text = text
    }

    fun showBottom(text: String) {
        binding.bottomArrow.visibility = View.VISIBLE
        binding.tvContent.text = text
    }
}
