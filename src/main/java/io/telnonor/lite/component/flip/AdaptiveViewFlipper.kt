/*
 * A ViewFlipper that takes its size from the child currently shown instead of from all of its
 * children, so its height can change with each flip. When displayedChild is not a valid child
 * index, for example when there are no children, it measures the standard way.
 */
package io.telnonor.lite.component.flip

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class AdaptiveViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取当前显示的子View
        var height = 0
        val index = displayedChild
        if (index >= 0 && index < childCount) {
            val child = getChildAt(index)
            // 测量子View
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            height = child.measuredHeight
            // Only the shown child is measured. The measured child's width is used directly, and
            // the flipper's own padding is not added.
            setMeasuredDimension(child.measuredWidth, height)
        } else {
            // 默认行为
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
