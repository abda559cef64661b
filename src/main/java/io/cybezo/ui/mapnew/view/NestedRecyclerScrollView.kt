package io.cybezo.ui.mapnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * A scroll view holding a header above a RecyclerView: on an upward swipe the header scrolls away
 * first, then the inner list takes the rest of the scroll.
 */
class NestedRecyclerScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var recyclerView: RecyclerView? = null

    /**
     * The inner list; a fling upward once the header is gone goes on in it.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    fun init(stickyLayout: View) {
        isNestedScrollingEnabled = true
        changeHeight(stickyLayout)
    }

    /**
     * Gives the part below the header (the list's holder) this view's height, so that it fills
     * the view once the header has scrolled away.
     */
    fun changeHeight(stickyLayout: View) {
        stickyLayout.post {
            stickyLayout.layoutParams.height = height
            stickyLayout.requestLayout()
        }
    }

    override fun fling(velocityY: Int) {
        val list = recyclerView
        if (velocityY > 0 && list != null && !canScrollVertically(1)) {
            list.fling(0, velocityY)
        } else {
            super.fling(velocityY)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0 && canScrollVertically(1)) {
            val before = scrollY
            scrollBy(0, dy)
            consumed[1] = scrollY - before
            return
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
}
