/*
 * Lays out a horizontal row of footstep items right to left, with a fixed number of full-size
 * items and fading, shrinking layer stacks on both sides. onMeasure sizes the list from its first
 * children and stores itemWidth, and fill uses it whenever layout or scrolling runs. fill converts
 * the accumulated scrollX into a first visible position and a scroll fraction. It places the
 * layers that have scrolled out at the right edge, the full items leftwards from them, and the
 * later items as a stack at the left. Scale and alpha of every view are interpolated by that
 * fraction.
 */
package io.cybezo.ui.footsetp.widget

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.SizeUtils
import io.cybezo.core.utils.ext.toPX
import kotlin.math.pow

/**
 * maxCompleteItemCount caps how many items are drawn full size, and hasNow turns on the extra
 * nowScale room used for items tagged true.
 */
class FootstepLayoutManager(

    val context: Context,
    //当前栈只展示4个完整的
    private val maxCompleteItemCount: Int = DEFAULT_COMPLETE_ITEM_COUNT,
    var hasNow: Boolean = true

) : RecyclerView.LayoutManager() {

    companion object {

        // 默认显示4个完整的item
        const val DEFAULT_COMPLETE_ITEM_COUNT = 4

        // 默认显示层叠的数量
        const val DEFAULT_EXTRA_ITEM_COUNT = 3

        // 默认完整item的间隙
        const val DEFAULT_ITEM_GAP = 6f

        // 默认层叠堆Item的间隔
        const val DEFAULT_LAYER_PADDING = 6f

        private const val DEFAULT_MARGIN = 8
        private const val DEFAULT_ITEM_WIDTH = 54

        /**
         * Checks whether (286 + DEFAULT_COMPLETE_ITEM_COUNT * DEFAULT_ITEM_GAP + 36), which is 346
         * before toPX, fits the screen width, and returns 4 when it does not and 5 when it does.
         */
        fun getMaxCount(): Int {
            val maxItemCount = if ((286 + DEFAULT_COMPLETE_ITEM_COUNT * DEFAULT_ITEM_GAP + 36f).toPX > ScreenUtils.getScreenWidth()) {
                4
            } else {
                5
            }
            return maxItemCount
        }

    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    // 除去最大完整的Item数之外的最大层叠数
    private var maxExtraItemCount = DEFAULT_EXTRA_ITEM_COUNT

    private var layerPadding = SizeUtils.dp2px(DEFAULT_LAYER_PADDING) // 层叠-->Item间的左边距

    private var itemGap = SizeUtils.dp2px(DEFAULT_ITEM_GAP) //itemGap 完整itemGap

    /**
     * Grows when dx is negative because fill subtracts dx. fill clamps it to 0 at the start and to
     * itemWidth * (itemCount - maxCompleteItemCount) at the end.
     */
    private var scrollX = 0 // 水平滚动量

    /**
     * Taken from the first measured child. While it is 0, scrollHorizontallyBy refuses to scroll.
     */
    private var itemWidth = 0 //一个Item的宽度

    private val startScaleY = 0.9f // 开始Item缩放比例,最顶层item缩放比例

    private val startAlpha = 0.6f  // 开始Item 最底部层叠的透视率

    /**
     * Right edge of the top view of the left stack, recorded in fill and used to keep that view
     * itemGap away from the last full item.
     */
    private var leftStackEndItemRight = 0 // 记录层叠堆最上层Item的右边位置

    private val startScaleX = 1f

    private val nowScale = 1.29f

    /**
     * The first visible position from the previous fill, compared each pass to decide on
     * vibration.
     */
    private var lastFirstPos = 0 // 第一个可见处的下标

    private var canVibrate: Boolean = true

    /**
     * Clears scroll state. With itemWidth at 0, scrolling stays disabled until onMeasure reads a
     * child width again.
     */
    fun reset() {
        scrollX = 0
        itemWidth = 0
        leftStackEndItemRight = 0
        lastFirstPos = 0
    }

    /**
     * Measures only the first min(itemCount, maxCompleteItemCount) children, sums their widths and
     * gaps, and adds room for the left layer stack when more items exist.
     */
    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        val itemCount = state.itemCount
        if (itemCount == 0) {
            itemWidth = 0
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        // 需要layout的Item数量
        val layoutItemCount = itemCount.coerceAtMost(maxCompleteItemCount)

        var width = 0
        var height = 0

        for (index in 0 until layoutItemCount) {
            val itemView = recycler.getViewForPosition(index)
            itemView.measure(widthSpec, heightSpec)
            // Only the first child's width is kept, and the scroll math treats every position as
            // this width.
            if (itemWidth == 0) {
                itemWidth = itemView.measuredWidth
            }
            width += itemView.measuredWidth
            height = height.coerceAtLeast(itemView.measuredHeight)
        }
        // These views were only needed for measuring. fill obtains them again from the recycler.
        removeAndRecycleAllViews(recycler)

        // For example, 4 children of 100px with an 18px gap give 400 + 3 * 18 = 454.
        width += (layoutItemCount - 1) * itemGap

        when {
            itemCount <= maxCompleteItemCount -> {

                // A lone item with hasNow gets the width of its nowScale-enlarged view, and the
                // height is always enlarged whenever hasNow is set.
                if (itemCount == 1 && hasNow) {
                    setMeasuredDimension(
                        getRealWidth(width),
                        getRealHeight(height)
                    )
                } else {
                    setMeasuredDimension(
                        width,
                        getRealHeight(height)
                    )
                }

            }
            else -> {

                // 当前item超出显示数量，层叠数量最多maxExtraItemCount个
                val extraItemCount =
                    (itemCount - layoutItemCount).coerceAtMost(this.maxExtraItemCount)

                // 整体宽需要加上层叠的宽度
                val stackWidth = width + extraItemCount * 2 * layerPadding
                // For example, 10 items with 4 full ones give min(6, 3) = 3 layers, so 454 + 3 * 2
                // * layerPadding.
                setMeasuredDimension(
                    stackWidth,
                    getRealHeight(height)
                )
            }
        }
    }

    // now item 缩放后，实际宽度
    private fun getRealWidth(width: Int): Int {
       // Adds the growth of one scaled item, for example 454 + 100 * 0.29 = 483.
       return if (hasNow) {
            (width + itemWidth * (nowScale - 1)).toInt()
        } else width
    }

    // now item 缩放后，实际高度
    private fun getRealHeight(height: Int): Int {
        // For example, a 100px tallest child gives 129 with hasNow.
        return if (hasNow) {
            (height * nowScale).toInt()
        } else height
    }

    /**
     * Lays out with dx 0, so scrollX is kept and the current scroll position is redrawn.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        fill(recycler, state, 0)
    }

    /**
     * Detaches all views and relayouts every visible one from scrollX on each call. It returns dx
     * when the scroll is accepted, or 0 when an end was hit and scrollX was clamped.
     */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State, dx: Int): Int {
        val itemCount = state.itemCount

        scrollX -= dx // 更新水平滚动量

        var firstVisiblePos = getFirstVisiblePos()
        // One past the last full item, for example firstVisiblePos 2 with 4 full items and 10
        // items gives 6.
        var layoutCount = itemCount.coerceAtMost(firstVisiblePos + maxCompleteItemCount)

        // 右滑，滑到底，不动了
        val dRemain = if (dx > 0) {
            // Already at the start: scrollX is pinned to 0, and positions are recomputed from the
            // clamped value.
            if (firstVisiblePos == 0 && scrollX <= 0) {
                scrollX = 0
                firstVisiblePos = getFirstVisiblePos()
                layoutCount = itemCount.coerceAtMost(firstVisiblePos + maxCompleteItemCount)
                0
            } else dx
        } else if (dx < 0) { // 左滑，超出边界，复原
            // For example, with itemWidth 100, 10 items and 4 full ones, scrolling stops at
            // scrollX 600, where positions 6 to 9 are full.
            val edge = itemWidth * (itemCount - maxCompleteItemCount)
            if (layoutCount == itemCount && scrollX >= edge) {
                scrollX = edge
                firstVisiblePos = getFirstVisiblePos()
                layoutCount = itemCount.coerceAtMost(firstVisiblePos + maxCompleteItemCount)
                0
            } else dx
        } else dx

        // 第一个可见Item变化时振动
        if (canVibrate) {
            if (lastFirstPos != firstVisiblePos) {
                // Vibration is skipped when the previous first position was already at or past
                // itemCount - maxCompleteItemCount.
                if (lastFirstPos < itemCount - maxCompleteItemCount) {
                    context.vibrate()
                }
                lastFirstPos = firstVisiblePos
            }
        }

        // 主动缓存child到cache
        detachAndScrapAttachedViews(recycler)

        // 第一个可见item已滚出的偏移量
        val itemRemain = scrollX % itemWidth

        // item消失的比例（0.33等）
        val percent = itemRemain * 1f / itemWidth

        // item下一个层叠元素慢慢出现
        val layerRemain = (layerPadding * percent).toInt()

        // Horizontal cursor that moves leftwards as each view is placed, starting at the
        // RecyclerView's right edge.
        var width = this.width

        // True once maxExtraItemCount items have scrolled out. The oldest right layer then fades
        // out, and the right-side views shift right by layerRemain.
        var hasScrollLayer = firstVisiblePos - maxExtraItemCount >= 0 // 是否有层叠消失

        // item层叠堆中消失的层叠
        if (firstVisiblePos > 0) {

            // For example, firstVisiblePos 5 with 3 layers stacks positions 2, 3 and 4, with
            // position 2 placed rightmost.
            val firstLayerIdx =
                if (firstVisiblePos - maxExtraItemCount < 0) 0 else (firstVisiblePos - maxExtraItemCount)

            for (idx in firstLayerIdx until firstVisiblePos) {

                val itemView = recycler.getViewForPosition(idx)
                addView(itemView) // 将View添加到RecyclerView中，但是并没有显示对应的Item
                measureChild(itemView, 0, 0)

                var layerOffset = firstVisiblePos - idx

                // Views whose tag is the Boolean true are scaled in both axes around nowScale.
                // Other views shrink only vertically.
                if (itemView.tag as? Boolean == true) {
                    var currentScaleY =
                        (nowScale * startScaleY.pow(layerOffset + 1))
                    val scaleY = (nowScale * startScaleY.pow(layerOffset))
                    currentScaleY = currentScaleY + (scaleY - currentScaleY) * (1 - percent)
                    itemView.scaleY = currentScaleY
                    itemView.scaleX = currentScaleY
                } else {
                    var currentScaleY = startScaleY.pow(layerOffset + 1)
                    val scaleY = startScaleY.pow(layerOffset)
                    // Moves from startScaleY^offset toward startScaleY^(offset + 1) as percent
                    // rises, for example from 0.9 to 0.81 for offset 1.
                    currentScaleY = currentScaleY + (scaleY - currentScaleY) * (1 - percent)
                    itemView.scaleY = currentScaleY
                    itemView.scaleX = 1f
                }

                // The oldest layer goes from startAlpha^(offset - 1) to 0 so that it disappears as
                // the next one arrives.
                if (hasScrollLayer && idx == firstLayerIdx) {
                    val currentAlpha = (startAlpha.pow(layerOffset - 1))
                    itemView.alpha = currentAlpha * (1 - percent)
                } else {
                    val currentAlpha = (startAlpha.pow(layerOffset - 1))
                    val alpha = (startAlpha.pow(layerOffset))
                    // Goes from startAlpha^(offset - 1) to startAlpha^offset, for example from 1
                    // to 0.6 for offset 1.
                    itemView.alpha = alpha + (currentAlpha - alpha) * (1 - percent)
                }

                val l = width - getDecoratedMeasuredWidth(itemView)
                val t = (height - getDecoratedMeasuredHeight(itemView)) / 2
                val r = width
                val b = t + getDecoratedMeasuredHeight(itemView)
                if (hasScrollLayer) {
                    layoutDecorated(itemView, l + layerRemain, t, r + layerRemain, b)
                } else {
                    layoutDecorated(itemView, l, t, r, b)
                }
                // Each newer layer sits layerPadding further left, so the full items start left of
                // the whole right stack.
                width -= layerPadding
            }
        }
        // 布局正常item
        for (idx in firstVisiblePos until layoutCount) {

            val itemView = recycler.getViewForPosition(idx)
            addView(itemView) // 将View添加到RecyclerView中，但是并没有显示对应的Item

            measureChild(itemView, 0, 0) // 计算View的宽高
            val w = getDecoratedMeasuredWidth(itemView)

            // A single now item is centred. For example, width 300 and w 100 give x 100 and width
            // 200, so it spans 100 to 200.
            var l = if (idx == 0 && hasNow && state.itemCount == 1) {
                val x = (width - w) / 2
                width -= x
                x
            } else {
                width - w
            }

            val h = getDecoratedMeasuredHeight(itemView)
            val t = (height - h) / 2
            val r = width
            val b = t + h

            itemView.alpha = 1f

            val isNowImage = itemView.tag as? Boolean == true

            // The item being scrolled out shrinks from full size toward one layer's scale, for
            // example from 1.29 to 1.161 for a now item.
            if (idx == firstVisiblePos) { // 倒数第一个view

                if(hasNow && isNowImage) {
                    val nowJumpScale = nowScale * startScaleY
                    itemView.scaleX = (nowJumpScale + (nowScale - nowJumpScale) * (1 - percent))
                    itemView.scaleY = (nowJumpScale + (nowScale - nowJumpScale) * (1 - percent))

                }else {
                    val scale = startScaleY + (1f - startScaleY) * (1 - percent)
                    itemView.scaleY = scale
                    itemView.scaleX = 1f
                }


                if (hasScrollLayer) {
                    layoutDecorated(itemView, l + layerRemain, t, r + layerRemain, b)
                } else {
                    layoutDecorated(itemView, l, t, r, b)
                }

            } else {

                if (isNowImage) {

                    val nowJumpScale = (nowScale * startScaleY)

                    // This sum is just nowScale, so every full now item other than the first is
                    // drawn at nowScale.
                    val scale = nowJumpScale + (nowScale - nowJumpScale)

                    itemView.scaleX = scale
                    itemView.scaleY = scale
                } else {
                    itemView.scaleY = 1f
                    itemView.scaleX = 1f
                }

                if (hasScrollLayer) {
                    layoutDecorated(
                        itemView,
                        l + itemRemain + layerRemain,
                        t,
                        r + itemRemain + layerRemain,
                        b
                    )
                } else {
                    // Items after the first follow the scroll by itemRemain pixels, while the
                    // first stays at the right edge and only shrinks.
                    layoutDecorated(itemView, l + itemRemain, t, r + itemRemain, b)
                }
            }

            // Moves the cursor to the left of this item plus one gap.
            width = l - itemGap
        }

        // 剩余item做层叠stack

        if (itemCount > layoutCount) {

            val isScroll = dx != 0

            // While scrolling, one extra position is laid out as a new bottom layer that fades in,
            // for example 4 + 3 + 1 = 8 instead of 7.
            val fixOffsetPos = if (isScroll) {
                layoutCount + maxExtraItemCount + 1
            } else {
                (layoutCount + maxExtraItemCount).coerceAtMost(itemCount)
            }

            // 剩下item层做layout起始位置偏差fix
            val remainRemainder =
                if (itemCount > maxCompleteItemCount + maxExtraItemCount) {
                    // Picks the start offset of the left stack from how itemCount compares to
                    // maxCompleteItemCount + maxExtraItemCount. For example, 10 items with
                    // layoutCount 4 give 10 - 4 - 3 - 2 = 1, so scrolling starts the stack at
                    // -layerPadding.
                    itemCount - layoutCount - maxExtraItemCount - 2
                } else if (itemCount == maxCompleteItemCount + maxExtraItemCount) {
                    itemCount - layoutCount - maxExtraItemCount - 1
                } else if (itemCount == maxCompleteItemCount + maxExtraItemCount - 1) {
                    itemCount - layoutCount - maxExtraItemCount
                } else if (itemCount == maxCompleteItemCount + maxExtraItemCount - 2) {
                    itemCount - layoutCount - maxExtraItemCount + 1
                } else {
                    itemCount - layoutCount - maxExtraItemCount
                }

            // 消失的layout层做火车厢连接起始位置偏差fix
            // 即最后一个消失的层叠 就是放过来的第一个火车厢
            val l = if (isScroll) {
                if (remainRemainder >= 0) {
                    -layerPadding

                } else {
                    -layerPadding * (remainRemainder + 1)
                }
            } else {
                0
            }
            var lastLeft = l

            // Inserts from the highest position downward at indices 1, 2 and so on, so that deeper
            // layers come earlier in the child order and are drawn beneath.
            var scrollLayerIndex = 1
            // item 层复原后显示数量
            for (idx in fixOffsetPos downTo layoutCount) {

                // Positions past the end are skipped when fixOffsetPos overshoots itemCount.
                if (idx >= itemCount) continue

                val itemView = recycler.getViewForPosition(idx)
                addView(itemView, scrollLayerIndex++)

                measureChild(itemView, 0, 0)

                val isNowImage = itemView.tag as? Boolean == true

                var layerOffset = idx - layoutCount

                val currentAlpha = startAlpha.pow(layerOffset)
                if (isNowImage) {
                    val scaleY = nowScale * startScaleY.pow(layerOffset + 1)
                    itemView.scaleY = scaleY + (nowScale * startScaleY.pow(layerOffset) - scaleY) * percent
                    itemView.scaleX = itemView.scaleY
                } else {
                    val scaleY = startScaleY.pow(layerOffset + 1)
                    // The reverse of the right stack: the layer grows from startScaleY^(offset +
                    // 1) toward startScaleY^offset, for example from 0.9 to 1 for the top layer at
                    // offset 0.
                    itemView.scaleY = scaleY + (startScaleY.pow(layerOffset) - scaleY) * percent
                    itemView.scaleX = 1f
                }
                if (isScroll && idx == fixOffsetPos) { // 新出现的最底层透明度渐显
                    // The newly added bottom layer starts fully transparent and gains
                    // startAlpha^(offset - 1) times percent.
                    itemView.alpha = startAlpha.pow(layerOffset - 1) * percent
                } else {
                    val newAlpha = (startAlpha.pow(layerOffset - 1))
                    itemView.alpha = currentAlpha + (newAlpha - currentAlpha) * percent
                }

                val right = lastLeft + getDecoratedMeasuredWidth(itemView)
                val top = (height - getDecoratedMeasuredHeight(itemView)) / 2
                val bottom = top + getDecoratedMeasuredHeight(itemView)
                // Only the top layer, whose offset is 0, records its right edge. Both branches
                // store the same value.
                if (idx == layoutCount) {
                    if (isNowImage) {
                        leftStackEndItemRight = right
                    } else {
                        leftStackEndItemRight = right
                    }
                }
                // The top layer's right edge minus the scrolled left edge of the last full item
                // less itemGap.
                val offset = leftStackEndItemRight - width - itemRemain
                if (offset > 0) { // 最后一个完整的Item还没有滑出去

                    if (idx == layoutCount) { //最上层特殊处理
                        layoutDecorated(itemView, lastLeft, top, right, bottom)
                    } else {
                        layoutDecorated(
                            itemView,
                            lastLeft + layerRemain,
                            top,
                            right + layerRemain,
                            bottom
                        )
                    }
                } else {
                    if (idx == layoutCount) {
                        // When offset is not positive, the top layer moves right by -offset so
                        // that its right edge lands at width + itemRemain, trailing the last full
                        // item by itemGap.
                        layoutDecorated(itemView, lastLeft - offset, top, right - offset, bottom)
                    } else {
                        layoutDecorated(
                            itemView,
                            lastLeft + layerRemain,
                            top,
                            right + layerRemain,
                            bottom
                        )
                    }
                }
                // Each higher layer sits layerPadding further right.
                lastLeft += layerPadding
            }
        }
        // Views still in scrap were not reused in this pass and are removed.
        recycleChildren(recycler)
        return dRemain
    }

    /**
     * Walks the scrap list from its end because each removal takes the holder out of that list.
     * Any exception is caught and ignored.
     */
    private fun recycleChildren(recycler: RecyclerView.Recycler) {
        try {
            val scrapList = recycler.scrapList
            val scrapListSize = scrapList.size
            for (i in scrapListSize - 1 downTo 0) {
                val holder = scrapList[i]
                removeAndRecycleView(holder.itemView, recycler)
            }
        } catch (e: Exception) {

        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Without a measured item width, the position maths in fill would divide by zero, so
        // nothing is consumed.
        if (itemWidth == 0) return 0
        return fill(recycler, state, dx)
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    private fun getFirstVisiblePos(): Int {
        // For example, scrollX 250 with itemWidth 100 gives position 2, and a negative scrollX
        // gives 0.
        val firstVisibleItemNo = scrollX / itemWidth
        return if (firstVisibleItemNo < 0) 0 else firstVisibleItemNo
    }

}
