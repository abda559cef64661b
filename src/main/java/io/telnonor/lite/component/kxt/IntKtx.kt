/*
 * Shortens an Int to a K or M count with one truncated decimal place, keeping the sign.
 */
package io.telnonor.lite.component.kxt

import kotlin.math.abs

fun Int.formatNumber(isZeroEmpty: Boolean = false): String {
    val isNegative = this < 0
    val value = abs(this)
    val target = if (value >= 1_000) {
        val fieldCnt = if (value >= 1_000_000) 5 else 2
        // Drops the low digits without rounding: 12345 keeps "123", becomes "12.3" and gives
        // "12.3K"; 1000000 gives "1.0", then "1M".
        val str = value.toString().substring(0, value.toString().length - fieldCnt)
        val formatStr = StringBuilder(str).insert(str.length - 1, ".").toString()
        val newValue = formatStr.formatNumber()
        if (value >= 1_000_000) "${newValue}M" else "${newValue}K"
    } else if (value == 0) {
        if (!isZeroEmpty) "0" else ""
    } else {
        value.toString()
    }
    return if (isNegative) "-$target" else target
}
