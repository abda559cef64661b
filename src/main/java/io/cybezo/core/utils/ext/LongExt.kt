package io.cybezo.core.utils.ext

import kotlin.math.floor

private fun truncateToDecimal(value: Double): String {
    // This truncates rather than rounds, so 1999 gives "1.9k" and never "2.0k".
    val truncated = floor(value * 10) / 10.0
    return if (truncated % 1 == 0.0) {
        // Si el valor no tiene decimales, devolver solo la parte entera
        truncated.toInt().toString()
    } else {
        // Si tiene decimales, devolver con un decimal
        String.format("%.1f", truncated)
    }
}

fun Long.formatNumberWithTwoDecimals(): String {
    return when {
        // Negative values always land here and are printed unformatted.
        this < 1_000 -> this.toString()
        this < 1_000_000 -> "${truncateToDecimal(this / 1_000.0)}k"
        this < 1_000_000_000 -> "${truncateToDecimal(this / 1_000_000.0)}m"
        else -> "${truncateToDecimal(this / 1_000_000_000.0)}b"
    }
}
