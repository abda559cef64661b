package io.cybezo.core.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘的显示与隐藏
 */
object KeyboardUtils {

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The view takes focus first, since the input method only opens for a focused view.
     */
    fun showKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showSoftInput(context: Context, view: View, flags: Int) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, flags)
    }

    /**
     * The keyboard counts as showing when it covers more than a third of the window's height.
     */
    fun isSoftShowing(activity: Activity?): Boolean {
        activity ?: return false
        val decorView = activity.window.decorView
        val screenHeight = decorView.height
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        return screenHeight - rect.bottom > screenHeight / 3
    }
}
