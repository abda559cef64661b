/*
 * Smooth scroller for a RecyclerView that stops with the target item centred in the container.
 * Once the target view is found, it measures the offset between the view's center and the
 * container's center along the scroll axis, then runs that offset as a 300 ms decelerating scroll.
 */
package io.telnonor.lite.media.select

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class MyLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: Action
    ) {
        // 将目标 View 滚动到容器中心
        val s = distanceToCenter(layoutManager!!, targetView, getOrientationHelper(layoutManager!!)!!)
        // Only one axis gets the offset; a layout that scrolls vertically is treated as vertical
        // even if it can also scroll horizontally.
        if (layoutManager!!.canScrollVertically()) {
            action.update(
                0, s, 300, mDecelerateInterpolator
            )
        } else {
            action.update(
                s, 0, 300, mDecelerateInterpolator
            )
        }
    }

    /**
     * 降低移动速度
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Time per pixel is 20 divided by densityDpi, so at 480 dpi each pixel takes about 0.042
        // ms; a larger numerator makes scrolling slower.
        return 20f / (displayMetrics?.densityDpi ?: 0)
    }


    /**
     * 目标 View 中心到容器中心的距离
     */
    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper,
    ): Int {
        // Example: a decorated start of 100 and a size of 200 give a child center of 200. With
        // start padding 0 and total space 1000, the container center is 500, so the result is
        // -300, which moves the content toward the start.
        val childCenter = (helper.getDecoratedStart(targetView)
                + helper.getDecoratedMeasurement(targetView) / 2)
        val containerCenter: Int = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            helper.end / 2
        }
        return childCenter - containerCenter
    }


    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        return if (layoutManager.canScrollVertically()) {
            OrientationHelper.createVerticalHelper(layoutManager)
        } else if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            null
        }
    }

}
