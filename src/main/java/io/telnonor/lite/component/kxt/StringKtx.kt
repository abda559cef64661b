/*
 * Uses a Paint to measure text, count wrapped lines and cut text to a width with an ellipsis, and
 * trims a zero decimal part from number strings.
 */
package io.telnonor.lite.component.kxt

import android.graphics.Paint
import kotlin.math.ceil

/** 获取字符串占用行数*/
fun String.calculateLineCount(paint: Paint, maxWidth: Int): Int {
    // Each newline-separated line counts as its width over maxWidth, rounded up, so an empty line
    // adds zero.
    return this.split("\n").map {
        ceil(it.calculateTextWidth(paint) / maxWidth).toInt()
    }.fold(0) { acc, next -> acc + next }
}

fun String.calculateTextWidth(paint: Paint): Float {
    return paint.measureText(this)
}

fun String.ellipsizeText(
    paint: Paint,
    maxWidth: Float,
    tail: String = ""
): String {

    // 处理空字符串的情况
    if (isBlank() || maxWidth < 0f) return this

    // 本身
    if (calculateTextWidth(paint) <= maxWidth) return this

    // 截断
    // 一个字符一个字符的增加进行比较
    for (cnt in 0 until length) {
        val currentStr = "${this.substring(0, cnt)}..." + tail
        if (currentStr.calculateTextWidth(paint) >= maxWidth) {
            // Keeps cnt-1 characters of the text followed by "...", and the tail does not appear
            // in the result.
            val currReal = currentStr.substring(0, (currentStr.length - 3 - tail.length - 1).coerceAtLeast(0))
            return "$currReal..."
        }
    }
    return this
}

fun String.formatNumber(): String {
    return try {
        val arr = this.split(".")
        if (arr.size == 2) {
            // "2.0" gives "2"; a non-numeric fraction throws, and the catch returns the input
            // unchanged.
            if (arr[1].toInt() == 0) {
                arr[0]
            } else {
                this
            }
        } else {
            this
        }
    } catch (e: Exception) {
        this
    }
}
