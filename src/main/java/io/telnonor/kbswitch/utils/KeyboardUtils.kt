package io.telnonor.kbswitch.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard, and keeps the last known keyboard height so a panel can open
 * at that height before the keyboard has been seen.
 */
object KeyboardUtils {

    private const val SP_NAME = "kbswitch"
    private const val KEY_DEF_KEYBOARD_HEIGHT = "def_keyboard_height"

    /**
     * Used until a keyboard height has been recorded.
     */
    private const val DEF_KEYBOARD_HEIGHT_DP = 280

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

    fun getDefKeyboardHeight(context: Context): Int {
        val def = (DEF_KEYBOARD_HEIGHT_DP * context.resources.displayMetrics.density).toInt()
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_DEF_KEYBOARD_HEIGHT, def)
    }

    fun setDefKeyboardHeight(context: Context, height: Int) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putInt(KEY_DEF_KEYBOARD_HEIGHT, height)
            .apply()
    }
}
