package io.cybezo.core.utils.ext

import android.content.res.Resources

/**
 * dp 与 px 换算，按系统显示密度，向零取整。
 * getToPX/getToDP are the same conversions in call form, e.g. 12f.getToPX() or getToPX(12f).
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

val Float.toPX: Int
    @JvmName("toPXOfFloat") get() = (this * density).toInt()

val Double.toPX: Int
    @JvmName("toPXOfDouble") get() = (this * density).toInt()

val Int.toPX: Int
    @JvmName("toPXOfInt") get() = (this * density).toInt()

val Float.toDP: Int
    @JvmName("toDPOfFloat") get() = (this / density).toInt()

fun Float.getToPX(): Int = toPX

@JvmName("getToPXOf")
fun getToPX(value: Float): Int = value.toPX

fun Float.getToDP(): Int = toDP
