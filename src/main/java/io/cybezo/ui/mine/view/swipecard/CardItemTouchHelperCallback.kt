package io.cybezo.ui.mine.view.swipecard

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import io.cybezo.ui.mine.view.WorldCardData
import io.telnonor.lite.ext.dp
import kotlin.math.abs

/**
 * Swipes the top card of a [CardLayoutManager] stack left or right. A swiped card goes to the back
 * of the stack, in the adapter and in [dataList] alike; a stack of one card does not swipe.
 */
class CardItemTouchHelperCallback(
    private val adapter: BaseQuickAdapter<WorldCardData, *>,
    private val dataList: MutableList<WorldCardData>
) : ItemTouchHelper.Callback() {

    private var listener: OnSwipeListener? = null

    fun setOnSwipedListener(listener: OnSwipeListener?) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val swipeFlags = if (viewHolder.layoutPosition == 0 && adapter.data.size > 1) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            0
        }
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        viewHolder.itemView.setOnTouchListener(null)
        val position = viewHolder.layoutPosition
        val data = adapter.data
        if (position !in data.indices) return
        val card = data.removeAt(position)
        data.add(card)
        if (dataList.remove(card)) {
            dataList.add(card)
        }
        adapter.notifyDataSetChanged()
        listener?.onSwiped(viewHolder, card, direction)
        if (data.isEmpty()) {
            listener?.onSwipedClear()
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        val threshold = recyclerView.width / 2f
        if (threshold <= 0f) return
        val ratio = (dX / threshold).coerceIn(-1f, 1f)
        viewHolder.itemView.rotation = ratio * MAX_ROTATION
        // The cards below rise towards the top card's place as it leaves.
        val childCount = recyclerView.childCount
        for (i in 0 until childCount - 1) {
            val child = recyclerView.getChildAt(i)
            val level = childCount - 1 - i
            val step = level - abs(ratio)
            child.scaleX = 1f - CardConfig.SCALE_GAP * step
            child.scaleY = 1f - CardConfig.SCALE_GAP * step
            child.translationY = CardConfig.TRANS_Y_GAP_DP.dp * step
        }
        val direction = when {
            ratio < 0 -> ItemTouchHelper.LEFT
            ratio > 0 -> ItemTouchHelper.RIGHT
            else -> 0
        }
        listener?.onSwiping(viewHolder, ratio, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.rotation = 0f
    }

    companion object {
        private const val MAX_ROTATION = 15f
    }
}
