/*
 * Abbreviates an integer score. Values under 1000 print as they are, values under a million as
 * thousands with K, and larger values as millions with M. The value is cut, not rounded, to one
 * decimal, and a trailing .0 is dropped. Any exception returns the plain number.
 */
package io.telnonor.lite.now.pops

import java.math.RoundingMode
import java.text.DecimalFormat

object UTFormatter {

    fun formatPopsScore(score: Int): String {
        try {
            return when {
                score < 1000 -> score.toString()
                score < 1000000 -> {
                    val df = DecimalFormat("#.0")
                    df.roundingMode = RoundingMode.DOWN
                    // RoundingMode.DOWN truncates: 1999 gives 1.999, formatted "1.9", so "1.9K";
                    // 5000 gives "5.0", so the zero part is dropped to "5K".
                    val format = df.format(score / 1000.0)
                    val s = format.split(".")
                    if (s[1] == "0") {
                        "${s[0]}K"
                    } else {
                        "${s[0]}.${s[1]}K"
                    }
                }

                else -> {
                    val df = DecimalFormat("#.0")
                    df.roundingMode = RoundingMode.DOWN
                    val format = df.format(score / 1000000.0)
                    val s = format.split(".")
                    if (s[1] == "0") {
                        "${s[0]}M"
                    } else {
                        "${s[0]}.${s[1]}M"
                    }
                }
            }
        } catch (e1: Exception) {
            return score.toString()
        }
    }
}
