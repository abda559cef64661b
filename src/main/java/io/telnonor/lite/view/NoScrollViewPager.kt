/*
 * A ViewPager whose swiping stays off until setScrollAllowed(true) is called. While swiping is
 * disallowed, both touch handling and interception return false, so drags neither change pages nor
 * take touches from child views.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : ViewPager(context!!, attrs) {

    /**
     * Starts false, so a new pager ignores swipes.
     */
    private var isScrollAllowed: Boolean = false

    companion object {
        private const val TAG = "NoScrollViewPager"
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d(TAG, "onTouchEvent: ${isScrollAllowed}")
        return if (isScrollAllowed) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        Log.d(TAG, "onInterceptTouchEvent: ${isScrollAllowed}")
        return if (isScrollAllowed) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Only the touch overrides read this flag, so paging through setCurrentItem still works when
     * swiping is off.
     */
    fun setScrollAllowed(scrollAllowed: Boolean) {
        isScrollAllowed = scrollAllowed
    }

}
