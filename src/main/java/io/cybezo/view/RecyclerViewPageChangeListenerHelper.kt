package io.cybezo.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Turns a RecyclerView paged by [snapHelper] into page callbacks: scrolls are passed on, and once
 * a scroll settles on a page other than the last one reported, [OnPageChangeListener.onPageSelected]
 * gets its position.
 */
class RecyclerViewPageChangeListenerHelper(
    private val snapHelper: SnapHelper,
    private val onPageChangeListener: OnPageChangeListener?
) : RecyclerView.OnScrollListener() {

    var old = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onPageChangeListener?.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        onPageChangeListener?.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != old) {
            old = position
            onPageChangeListener?.onPageSelected(position)
        }
    }

    interface OnPageChangeListener {
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onPageSelected(position: Int)
    }
}
