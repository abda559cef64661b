package io.cybezo.ui.mine.view.swipecard

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.ext.dp
import kotlin.math.min

/**
 * Lays the cards out as a stack: position 0 on top, the next ones centred under it, each a bit
 * smaller and lower. Touching the top card hands it to [itemTouchHelper] to be swiped.
 */
class CardLayoutManager(
    private val recyclerView: RecyclerView,
    private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = itemCount
        if (count == 0) return
        val shown = min(count, CardConfig.MAX_SHOW_COUNT)
        // Bottom card first, so the top card (position 0) is added last and drawn above the rest.
        for (position in shown - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val width = getDecoratedMeasuredWidth(view)
            val height = getDecoratedMeasuredHeight(view)
            val left = (getWidth() - width) / 2
            val top = (getHeight() - height) / 2
            layoutDecoratedWithMargins(view, left, top, left + width, top + height)
            val scale = 1f - CardConfig.SCALE_GAP * position
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = CardConfig.TRANS_Y_GAP_DP.dp * position
            view.rotation = 0f
            if (position == 0) {
                view.setOnTouchListener { v, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN && itemCount > 1) {
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v))
                    }
                    // Not consumed, so the card's own click still fires.
                    false
                }
            } else {
                view.setOnTouchListener(null)
            }
        }
    }
}
