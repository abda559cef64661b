/*
 * Smooth scroller for a RecyclerView that, once the target child is laid out, scrolls it to the
 * centre of the container along whichever axis the layout manager scrolls. Until the target is
 * found, the base class uses calculateSpeedPerPixel, which ties speed to screen density. The final
 * move always takes 300 ms with the inherited decelerate interpolator.
 */
package io.cybezo.ui.takePicture.im

import android.content.Context
import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class MyLinearSmoothScroller(context: Context) :
    LinearSmoothScroller(context) {

    // Scrolls so that the target view ends up centred in the container.
    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        // The non-null assertions throw if the scroller has no layout manager, or if the layout
        // manager scrolls in neither direction.
        val layoutManager = layoutManager!!
        val helper = getOrientationHelper(layoutManager)!!

        // A positive dx means the child's centre lies past the container centre, so the scroll
        // moves forward by that amount.
        val dx = distanceToCenter(layoutManager, targetView, helper)
        val time = 300
        // Vertical is checked first, in the same order as getOrientationHelper, so the distance is
        // applied on the axis it was measured on.
        if (layoutManager.canScrollVertically()) {
            action.update(0, dx, time, mDecelerateInterpolator)
        } else {
            action.update(dx, 0, time, mDecelerateInterpolator)
        }
    }

    // 返回：滑过1px时经历的时间(ms)。
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?) =
        20f / (displayMetrics?.densityDpi ?: 0)

    /**
     * Example: a child starting at 100 px and 200 px tall has its centre at 200. With
     * clipToPadding, zero start padding and 1000 px of total space, the container centre is 500,
     * so the result is -300.
     */
    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childCenter = (helper.getDecoratedStart(targetView)
                + helper.getDecoratedMeasurement(targetView) / 2)
        val containerCenter: Int
        containerCenter = if (layoutManager.clipToPadding) {
            helper.startAfterPadding + helper.totalSpace / 2
        } else {
            // Without clipping to padding, the centre is half of the helper's end.
            helper.end / 2
        }
        return childCenter - containerCenter
    }

    /**
     * Returns null when the layout manager scrolls in neither direction.
     */
    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? =
        when {
            layoutManager.canScrollVertically() -> OrientationHelper.createVerticalHelper(layoutManager)
            layoutManager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(layoutManager)
            else -> null
        }
}
