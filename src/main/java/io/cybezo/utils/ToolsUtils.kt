/*
 * Detects repeated clicks using a timestamp shared by every caller.
 */
package io.cybezo.utils

class ToolsUtils {
    companion object {
        var lastClickTime: Long = 0

        fun isFastDoubleClick(delay: Int = 800): Boolean {
            val time = System.currentTimeMillis()
            val diff: Long = time - lastClickTime
            // Updated on every call, so the first call is never treated as a fast click.
            lastClickTime = time
            return diff <= delay
        }
    }
}
