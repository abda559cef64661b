package io.telnonor.lite.utils.ex

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.toColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * 状态栏高度（px），取系统的 status_bar_height；没有该资源时为 0
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Context.getStatusBarHeight(): Int {
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()
