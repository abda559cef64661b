package io.telnonor.kbswitch.utils

import android.content.Context
import android.view.View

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

    fun hideKeyboard(view: View) = io.cybezo.core.utils.KeyboardUtils.hideKeyboard(view)

    fun showKeyboard(view: View) = io.cybezo.core.utils.KeyboardUtils.showKeyboard(view)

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
