/*
 * Detects when the soft keyboard shows or hides by listening for global layout passes on the
 * activity's content view. On each pass it measures how much of the decor view lies below the
 * visible window frame. addKeyboardHeightListener registers the listener and keeps its reference,
 * so removeKeyboardHeightListener can unregister the same object later. A hidden height no taller
 * than the navigation bar counts as "no keyboard" and is stored as a baseline, which is subtracted
 * from later measurements.
 */
package io.telnonor.kbswitch

import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat
import io.telnonor.kbswitch.listener.OnSoftKeyBoardChangeListener
import kotlin.math.abs

class KeyBoardListener {

    /**
     * Holds the last hidden height that counted as "no keyboard", such as the navigation bar; it
     * is subtracted from larger heights so only the keyboard's own height is reported.
     */
    private var sDecorViewDelta = 0

    /**
     * Holds the last reported height; callbacks fire only when a new measurement differs from it.
     */
    private var sDecorViewInvisibleHeightPre = 0

    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener?= null

    fun addKeyboardHeightListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
        invokeBelow31(activity, listener)
    }

    fun removeKeyboardHeightListener(activity: Activity) {
        val layoutListener = onGlobalLayoutListener
        // The reference is cleared before the view lookup, so it is dropped even if the content
        // view is missing.
        onGlobalLayoutListener = null
        val contentView = activity.window.decorView.findViewById<View?>(android.R.id.content)
        if (contentView == null) {
            return
        }
        contentView.getViewTreeObserver()
            .removeGlobalOnLayoutListener(layoutListener)
    }

    private fun invokeBelow31(activity: Activity, listener: OnSoftKeyBoardChangeListener) {

        val window = activity.window
        // Removes the no-limits flag so the window stays bounded by the screen, which the
        // visible-frame measurement relies on.
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        
        val mActivityRoot: FrameLayout =
            activity.findViewById<FrameLayout>(android.R.id.content)

        // Seeds the previous height at registration, so a keyboard already open then is not
        // reported until its height changes.
        sDecorViewInvisibleHeightPre = getDecorViewInvisibleHeight(activity)

        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height: Int = getDecorViewInvisibleHeight(activity)
            // For example, with a 126 px navigation bar: a delta of 126 sets the baseline and
            // yields 0; a delta of 926 yields 800, giving onKeyBoardShow(800); a return to 126
            // yields 0, giving onKeyBoardHide.
            if (sDecorViewInvisibleHeightPre != height) {
                if (height == 0) {
                    listener.onKeyBoardHide()
                } else {
                    listener.onKeyBoardShow(height)
                }
                sDecorViewInvisibleHeightPre = height
            }
        }
        mActivityRoot.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun invokeAbove31(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
        val decorView = activity.window.decorView
        // With DISPATCH_MODE_STOP, onProgress runs on every animation frame, so the listener
        // receives each intermediate IME height, not only the final one.
        decorView.setWindowInsetsAnimationCallback(object : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
            override fun onProgress(
                insets: WindowInsets,
                runningAnimations: MutableList<WindowInsetsAnimation>
            ): WindowInsets {
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

                if (imeHeight == 0) {
                    listener.onKeyBoardHide()
                } else {
                    listener.onKeyBoardShow(imeHeight)
                }
                return insets
            }
        })
    }

    private fun getDecorViewInvisibleHeight(activity: Activity): Int {
        val decorView: View = activity.window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        // This is the distance between the decor view's bottom and the bottom of the visible
        // frame, which is where the keyboard covers the window.
        val delta = abs(decorView.bottom - outRect.bottom)
        // A hidden part no taller than the navigation bar counts as no keyboard and becomes the baseline
        if (delta <= getNavBarHeight()) {
            sDecorViewDelta = delta
            return 0
        }
        return delta - sDecorViewDelta
    }

    fun getNavBarHeight(): Int {
        val res = Resources.getSystem()
        // Looks up the platform navigation bar dimension; if it is not found, the result is 0, and
        // then any nonzero hidden height counts as a keyboard.
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
}
