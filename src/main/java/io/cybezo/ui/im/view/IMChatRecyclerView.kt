/*
 * Sets up a vertical RecyclerView in reversed order, stacked from the end, so adapter position 0
 * sits at the bottom. When scrolling settles, it reports the adapter positions of the first and
 * last attached child views through two optional callbacks. The nested ItemDecoration spaces items
 * by adapter position and reads the item count from the adapter it is given.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.cybezo.core.utils.SizeUtils
import io.cybezo.ui.im.adapter.IMChatAdapter
import io.cybezo.utwidget.utils.getToPX

/**
 * 聊天列表 recyclerview 拓展类
 */
class IMChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : RecyclerView(context, attrs, def) {

    /**
     * Both callbacks are invoked only when the scroll state becomes idle.
     */
    var onScrollFirstVisibleItem:((pos: Int) -> Unit)? = null
    var onScrollLastVisibleItem:((pos: Int) -> Unit)? = null

    init {
        // 倒序布局，从底部开始排列
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        layoutManager.stackFromEnd = true
        this.layoutManager = layoutManager
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val firstVisibleItemPosition = getFirstVisibleItemPosition()
                val lastVisibleItemPosition = getLastVisibleItemPosition()

                // 0 is RecyclerView.SCROLL_STATE_IDLE; positions are computed on every state
                // change but delivered only at idle.
                if (newState == 0) {
                    onScrollFirstVisibleItem?.invoke(firstVisibleItemPosition)
                    onScrollLastVisibleItem?.invoke(lastVisibleItemPosition)
                }

            }

        })
    }

    /**
     * 是否 拖动到尽头（底部）
     */
    fun isInEnd(): Boolean {
        // Direction 1 tests scrolling toward the bottom; in this reversed layout, false means the
        // list is at the bottom, where position 0 is.
        return !canScrollVertically(1)
    }

    fun getFirstVisibleItemPosition(): Int {
        // Uses attached child views, which can include ones that are only partly visible.
        return getChildAdapterPosition(getChildAt(0))
    }

    fun getLastVisibleItemPosition(): Int {
        return getChildAdapterPosition(getChildAt(this.childCount - 1))
    }

    /**
     * 间距
     */
    class ItemDecoration(private val adapter: IMChatAdapter) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // Views without an adapter position keep zero offsets.
            if (pos == RecyclerView.NO_POSITION) {
                return
            }
            // Position 0 is the bottom item in the reversed layout, so it gets the larger
            // 60f.getToPX() gap below it; all other items get 16dp.
            if (pos == 0) {
                outRect.bottom = 60f.getToPX()
            } else {
                outRect.bottom = SizeUtils.dp2px(16f)
            }
            // The last adapter position is the top item, and it alone gets 16dp above it; with one
            // item, position 0 gets both the bottom and top gaps.
            if (pos == adapter.itemCount - 1) {
                outRect.top = SizeUtils.dp2px(16f)
            } else {
                outRect.top = SizeUtils.dp2px(0f)
            }
        }
    }
}
