/*
 * Formats a duration in seconds as mm:ss, or as hh:mm:ss from one hour up; zero or negative input
 * gives 00:00.
 */
package io.telnonor.lite.utils

import java.util.Locale

object VideoTimeTools {
    fun formatSeconds(seconds: Long): String {
        // Example: 75 gives 01:15 and 3725 gives 01:02:05.
        return when {
            seconds <= 0 -> "00:00"
            seconds < 60 -> String.format(Locale.getDefault(), "00:%02d", seconds % 60)
            seconds < 3600 -> String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
            else -> String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60)
        }
    }
}
