package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 弹框用的 BottomSheetBehavior：
 * - isScrolled: while false the sheet ignores touch drags and nested scrolls, so its content
 *   keeps them; while true it behaves as a normal bottom sheet.
 * - needInterceptRecyclerviewScroll: while false a RecyclerView inside the sheet scrolls on its
 *   own instead of dragging the sheet.
 * - BottomSheetCallback.onWillHidden is called once before the sheet goes to STATE_HIDDEN.
 */
class ViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var isScrolled: Boolean = true

    private var needInterceptRecyclerviewScroll = false
    private val willHiddenCallbacks = mutableListOf<BottomSheetCallback>()
    private var willHiddenNotified = false

    init {
        super.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == STATE_HIDDEN) {
                    notifyWillHidden()
                } else if (newState != STATE_SETTLING && newState != STATE_DRAGGING) {
                    willHiddenNotified = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    fun setNeedInterceptRecyclerviewScroll(isNeedInterceptRecyclerviewScroll: Boolean) {
        needInterceptRecyclerviewScroll = isNeedInterceptRecyclerviewScroll
    }

    override fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        if (callback is BottomSheetCallback) {
            willHiddenCallbacks.add(callback)
        }
        super.addBottomSheetCallback(callback)
    }

    override fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        willHiddenCallbacks.remove(callback)
        super.removeBottomSheetCallback(callback)
    }

    override fun setState(state: Int) {
        if (state == STATE_HIDDEN) {
            notifyWillHidden()
        }
        super.setState(state)
    }

    private fun notifyWillHidden() {
        if (willHiddenNotified) return
        willHiddenNotified = true
        willHiddenCallbacks.toList().forEach { it.onWillHidden() }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!isScrolled) return false
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!isScrolled) return false
        return super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (!isScrolled) return false
        if (target is RecyclerView && !needInterceptRecyclerviewScroll) return false
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    /**
     * Callback whose onWillHidden runs before the sheet is hidden; onSlide is optional.
     */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        open fun onWillHidden() {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object {
        /**
         * The ViewPagerBottomSheetBehavior set on view's CoordinatorLayout params.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): ViewPagerBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? ViewPagerBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior")
        }
    }
}
