/*
 * Finds the adapter positions of the first and last visible items for linear, grid and
 * staggered-grid RecyclerView layout managers, each returned as a two-element array [first, last].
 * The linear and grid methods read the two positions straight from the manager, while the
 * staggered method gathers one position per span and reduces them.
 */
package io.cybezo.ui.discover.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 获取可视范围内子view的position
 */
object ItemVisibleUtils {

    /**
     * 线性布局,可见范围内的item
     */
    fun linearOutRange(layoutManager: LinearLayoutManager): IntArray {
        // RecyclerView reports NO_POSITION (-1) here when nothing is laid out, and that value is
        // passed through unchanged.
        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(startPosition, endPosition)
    }

    /**
     * 网格布局，可见范围内的item
     *
     */
    fun gridOutRange(layoutManager: GridLayoutManager): IntArray {
        val startPosition = layoutManager.findFirstVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(startPosition, endPosition)
    }

    /**
     * 瀑布流布局，可见范围内的item
     */
    fun staggeredGridOutRange(layoutManager: StaggeredGridLayoutManager): IntArray {
        val range = IntArray(2)
        /**
         * 使用瀑布流布局一定注意下面的范围区间，瀑布流的布局有可能第一个不在第一个位置，
         * 很可能第一个出现在第二个，外一如果使用上面的布局的第一个完全可见item是第一个，
         * 那么滚动就会出现问题，
         *
         */
        //得到每个列的第一个view所在子view的position
        val startPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(startPositions)

        //得到每个列的最后一个view所在子view的position
        val spanCount = layoutManager.spanCount
        val endPositions = IntArray(spanCount)
        layoutManager.findLastVisibleItemPositions(endPositions)
        //得到列中range分别对应的value，取到同一行中的最小的子view以保证每行数据都可以被range到
        range[0] = startPositions.filter { it >= 0 }.minOrNull() ?: startPositions[0]
        // Sorting ascending and taking the last element yields the largest end position, e.g. [9,
        // 11, 10] gives 11.
        endPositions.sort()
        range[1] = endPositions[spanCount - 1]
        return range
    }
}
