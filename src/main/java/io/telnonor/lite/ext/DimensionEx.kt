package io.telnonor.lite.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp/sp 转 px，按系统显示密度换算；Int 版本向零取整。
 * The getDp/getSp functions are the same conversions in call form, e.g. 8.getDp() or getDp(8).
 */
val Float.dp: Float
    @JvmName("dpOfFloat") get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics
    )

val Int.dp: Int
    @JvmName("dpOfInt") get() = toFloat().dp.toInt()

val Float.sp: Float
    @JvmName("spOfFloat") get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics
    )

fun Float.getDp(): Float = dp

fun Int.getDp(): Int = dp

@JvmName("getDpOf")
fun getDp(value: Float): Float = value.dp

@JvmName("getDpOf")
fun getDp(value: Int): Int = value.dp

fun Float.getSp(): Float = sp
