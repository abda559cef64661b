package io.telnonor.lite.view.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spacing for vertical lists and grids, all in dp: [space] between neighbouring items (rows,
 * and columns in a grid), [edge] on the left and right outer sides, [topBottom] above the first
 * row and below the last.
 */
class RecyclerViewSpacing(
    private val space: Float,
    private val edge: Float,
    private val topBottom: Float = space
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val spacePx = SizeUtils.dp2px(space)
        val edgePx = SizeUtils.dp2px(edge)
        val topBottomPx = SizeUtils.dp2px(topBottom)
        // Each column gives up the same width: the outer edges plus the gaps between columns,
        // shared out so every item ends up equally wide.
        val total = edgePx * 2 + spacePx * (spanCount - 1)
        val perItem = total / spanCount
        outRect.left = edgePx + column * spacePx - column * perItem
        outRect.right = perItem - outRect.left
        val lastRowStart = state.itemCount - 1 - (state.itemCount - 1) % spanCount
        outRect.top = if (position < spanCount) topBottomPx else spacePx
        if (position >= lastRowStart) outRect.bottom = topBottomPx
    }
}
