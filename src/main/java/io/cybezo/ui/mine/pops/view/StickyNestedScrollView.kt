package io.cybezo.ui.mine.pops.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

/**
 * A scroll view whose content has a header above a part that sticks to the top. The sticky part
 * is the content's child tagged "sticky", else the content's second child; the header is all
 * that lies above it. The sticky listener hears the progress from 0 (header fully shown) to 1
 * (sticky part pinned at the top) as the page scrolls, while pinning is on.
 */
class StickyNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var stickyPin = false
    private var stickyListener: ((View, Float) -> Unit)? = null
    private var lastProgress = -1f

    fun setStickyPin(pin: Boolean) {
        stickyPin = pin
        lastProgress = -1f
        if (pin) {
            dispatchProgress()
        }
    }

    fun setOnStickyListener(listener: (View, Float) -> Unit) {
        stickyListener = listener
        lastProgress = -1f
        dispatchProgress()
    }

    /** Scrolls until the sticky part is pinned at the top. */
    fun sticky() {
        smoothScrollTo(0, stickyOffset())
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        dispatchProgress()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        dispatchProgress()
    }

    /** The scroll position at which the sticky part reaches the top. */
    private fun stickyOffset(): Int {
        val content = getChildAt(0) ?: return 0
        val range = (content.height - (height - paddingTop - paddingBottom)).coerceAtLeast(0)
        val group = content as? ViewGroup ?: return range
        val pinned = group.findViewWithTag<View>("sticky")?.takeIf { it.parent === group }
            ?: if (group.childCount > 1) group.getChildAt(1) else null
        return pinned?.top?.coerceAtMost(range) ?: range
    }

    private fun dispatchProgress() {
        val listener = stickyListener ?: return
        if (!stickyPin) return
        val offset = stickyOffset()
        val progress = if (offset <= 0) 0f else (scrollY.toFloat() / offset).coerceIn(0f, 1f)
        if (progress != lastProgress) {
            lastProgress = progress
            listener(this, progress)
        }
    }
}
