/*
 * Converts between dp and pixels with the system display density. It also gives views shortcuts
 * for loading colors and drawables through their own context.
 */
@file:JvmName("ExKt")

package io.cybezo.utwidget.utils

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

val screenDensity: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * The result is truncated, not rounded. For example, 1.5f at density 2.75 gives 4.125, which
 * becomes 4.
 */
val Float.toPX: Int
    get() = (this * screenDensity).toInt()

val Int.toPx: Int
    get() = (this * screenDensity).toInt()

val Float.toDP: Int
    get() = (this / screenDensity).toInt()

fun View.getColor(id: Int): Int {
    return context.getColor(id)
}

fun View.getDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(context, id)
}
