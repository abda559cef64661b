/*
 * Closes the soft keyboard as soon as a touch starts anywhere inside this layout. The touch then
 * still reaches the children, so a tap outside an input field dismisses the keyboard and is not
 * lost.
 */
package io.telnonor.lite.map.discover.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils

class HideSoftInputFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Looked up lazily, on the first touch. It stays null when the context has no backing
     * activity, and then the keyboard is left alone.
     */
    private val activity: Activity? by lazy {
        ActivityUtils.getActivityByContext(getContext())
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Only the start of a gesture is checked, so move and up events don't repeat the
            // visibility check.
            MotionEvent.ACTION_DOWN -> {
                activity?.let {
                    if (KeyboardUtils.isSoftInputVisible(it)) {
                        KeyboardUtils.hideSoftInput(it)
                    }
                }
            }
        }
        // The event is always forwarded, so hiding the keyboard never consumes the gesture.
        return super.dispatchTouchEvent(ev)
    }
}
