package io.cybezo.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels between neighbouring items, across for a horizontal list and down for a
 * vertical one; nothing before the first item or after the last.
 */
class SpaceItemDecoration private constructor(
    private val space: Int,
    private val horizontal: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        if (horizontal) {
            outRect.left = space
        } else {
            outRect.top = space
        }
    }

    companion object {
        fun createHorizontalSpace(space: Int) = SpaceItemDecoration(space, true)

        fun createVerticalSpace(space: Int) = SpaceItemDecoration(space, false)
    }
}
