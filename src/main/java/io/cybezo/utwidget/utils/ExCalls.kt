package io.cybezo.utwidget.utils

/**
 * Call forms of the Float.toPX / Int.toPx conversions (ExKt.kt), e.g. 12f.getToPX(),
 * getToPX(12f) or getToPx(8).
 */
fun Float.getToPX(): Int = toPX

@JvmName("getToPXOf")
fun getToPX(value: Float): Int = value.toPX

fun Int.getToPx(): Int = toPx

@JvmName("getToPxOf")
fun getToPx(value: Int): Int = value.toPx
