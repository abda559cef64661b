package io.cybezo.core.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object StringUtils {

    /**
     * Groups thousands and keeps at most two decimals, e.g. 12345.678 gives "12,345.68" and 5.0
     * gives "5".
     */
    fun formatNumberWithoutCurrency(value: Double): String {
        val format = DecimalFormat("#,##0.##")
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value)
    }

    /**
     * The same format for a number held in a string; text that is not a number is returned as it
     * is (an empty string stays empty).
     */
    fun formatNumber(value: String): String {
        val number = value.trim().toDoubleOrNull() ?: return value
        return formatNumberWithoutCurrency(number)
    }

    /**
     * 首字母大写, e.g. "en" gives "En".
     */
    fun toUpperCaseFirstOne(s: String): String {
        if (s.isEmpty() || Character.isUpperCase(s[0])) return s
        return s[0].uppercaseChar() + s.substring(1)
    }
}
