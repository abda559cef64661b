package io.telnonor.lite.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ChildClickableFrameLayout @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private var childClickable = true

    // Swallow all touches before they reach the children when they are not clickable
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting also cancels a child's gesture already in progress, so disabling mid-touch
        // takes it away.
        return !childClickable
    }

    fun setChildClickable(clickable: Boolean) {
        childClickable = clickable
    }
}
