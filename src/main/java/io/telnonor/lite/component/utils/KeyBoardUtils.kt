/*
 * Pads a window's root layout so its content stays above whatever hides the bottom of the window,
 * such as an on-screen keyboard. fixAndroidBug5497 registers a layout listener that compares the
 * content view with the visible display frame. When that hidden height changes, the listener sets
 * the root layout's bottom padding from the decor view's hidden height. Gaps no larger than the
 * status bar plus the navigation bar count as zero.
 */
package io.telnonor.lite.component.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar

import io.cybezo.core.base.BaseApplication

import kotlin.math.abs

object KeyBoardUtils {
    private val navigationBarHeightLazy by lazy {
        ImmersionBar.getNavigationBarHeight(BaseApplication.appContext)
    }

    private fun getNavigationBarHeight(): Int {
        return navigationBarHeightLazy
    }

    /**
     * The last decor gap at or under the bar threshold, shared by every window that uses this
     * object. Larger gaps are reported minus this value: a resting gap of 130 and a keyboard gap
     * of 900 give 770.
     */
    private var sDecorViewDelta = 0

    /**
     *
     * @param window
     * @param rootView 需要设置底部 padding 的根布局
     * @param diff  padding 大于系统底部导航栏高度的部分（case: bottomElement - edt 之间间距）
     */
    fun fixAndroidBug5497(window: Window, rootView: ViewGroup,diff:Int = 0) {
        val content = window.findViewById<FrameLayout>(android.R.id.content)
        // Requires the content view to be set already; with no child, reading its padding throws.
        val contentViewChild = content.getChildAt(0)
        // Captured once, so repeated updates never add padding on top of padding.
        val paddingBottom = contentViewChild.paddingBottom
        val contentViewInvisibleHeightPre5497 = intArrayOf(getContentViewInvisibleHeight(window))
        // Each call adds another listener and none is removed here, so calling twice on one window
        // makes both listeners set the padding.
        content.viewTreeObserver.addOnGlobalLayoutListener {
            val contentViewInvisibleHeight: Int = getContentViewInvisibleHeight(window)
            if (contentViewInvisibleHeightPre5497[0] != contentViewInvisibleHeight) {
                rootView.setPadding(contentViewChild.paddingLeft,
                    contentViewChild.paddingTop,
                    contentViewChild.paddingRight,
                    paddingBottom + getDecorViewInvisibleHeight(window) + diff)
                contentViewInvisibleHeightPre5497[0] = contentViewInvisibleHeight
            }
        }
    }

    /**
     * 获取内容view被遮挡的高度
     */
    private fun getContentViewInvisibleHeight(window: Window): Int {
        val contentView: View = window.findViewById(android.R.id.content) ?: return 0
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val diff = contentView.bottom - r.bottom
        // Example: status bar 60 plus navigation bar 130 gives 190, so a gap of 130 returns 0 and
        // a gap of 900 returns 900.
        return if (abs(diff) > BarUtils.getStatusBarHeight() + getNavigationBarHeight()) {
            abs(diff)
        } else 0
    }

    /**
     * 获取decorView 被遮挡的高度
     */
    private fun getDecorViewInvisibleHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)
        val delta = abs(decorView.bottom - outRect.bottom)
        return if (delta <= BarUtils.getStatusBarHeight() + getNavigationBarHeight()) {
            sDecorViewDelta = delta
            0
        } else delta - sDecorViewDelta
    }
}
