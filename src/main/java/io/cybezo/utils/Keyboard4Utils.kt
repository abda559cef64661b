package io.cybezo.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.BarUtils
import java.util.WeakHashMap
import kotlin.math.abs

/**
 * Reports the soft keyboard's height of an activity: one listener per activity, told on every
 * change of the height covered at the bottom of its content (0 when the keyboard closes).
 */
object Keyboard4Utils {

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    private val layoutListeners = WeakHashMap<Activity, ViewTreeObserver.OnGlobalLayoutListener>()

    /**
     * Replaces any listener registered before for this activity.
     */
    fun registerKeyboardHeightListener(activity: Activity, listener: KeyboardHeightListener) {
        unregisterKeyboardHeightListener(activity)
        val contentView: View = activity.findViewById(android.R.id.content) ?: return
        var lastHeight = keyboardHeight(contentView)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = keyboardHeight(contentView)
            if (height != lastHeight) {
                lastHeight = height
                listener.onKeyboardHeightChanged(height)
            }
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        layoutListeners[activity] = layoutListener
    }

    fun unregisterKeyboardHeightListener(activity: Activity) {
        val layoutListener = layoutListeners.remove(activity) ?: return
        activity.findViewById<View>(android.R.id.content)
            ?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The part of the content hidden below the visible frame; differences no larger than the
     * system bars count as 0, so the bars alone are not taken for a keyboard.
     */
    private fun keyboardHeight(contentView: View): Int {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val diff = abs(contentView.rootView.height - r.bottom)
        val bars = BarUtils.getStatusBarHeight() + BarUtils.getNavBarHeight()
        return if (diff > bars) diff else 0
    }
}
