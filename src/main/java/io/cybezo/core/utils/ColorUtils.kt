package io.cybezo.core.utils

import android.graphics.Color

object ColorUtils {

    /**
     * Parses a color string such as "#RRGGBB" or "#AARRGGBB" from the server. A missing or
     * malformed value gives transparent, so a bad config colors nothing.
     */
    fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) return Color.TRANSPARENT
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }
}
