package io.telnonor.lite.component.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that ignores all touch input.
 */
class NonResponsiveRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning false here and in onTouchEvent leaves every gesture to the parent, so touch never
     * scrolls this list.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Never intercept touch events
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Never handle touch events, so no scrolling happens
        return false
    }
}
