package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import io.cybezo.core.utils.ext.toPX

/**
 * The conversation page's tab: its content is what the layout puts in it, with a red pin at the
 * top end that tells of something new behind the tab (such as group contacts).
 */
class IMConversationTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val redPin = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#FFFF3B30"))
        }
        visibility = View.GONE
    }

    init {
        addView(redPin, LayoutParams(8f.toPX, 8f.toPX, Gravity.TOP or Gravity.END))
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // The pin stays above the content that the layout adds after it.
        if (child !== redPin && indexOfChild(redPin) >= 0) {
            redPin.bringToFront()
        }
    }

    fun showRedPin(show: Boolean) {
        redPin.visibility = if (show) View.VISIBLE else View.GONE
    }
}
