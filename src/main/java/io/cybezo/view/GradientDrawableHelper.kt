/*
 * Builds a new GradientDrawable from the given colors and per-corner radii, defaulting to a
 * bottom-left-to-top-right rectangle; radii uses GradientDrawable's eight-value layout, an x/y
 * pair per corner.
 */
package io.cybezo.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object GradientDrawableHelper {
    fun getDrawable(
        colors: IntArray,
        radii: FloatArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.BL_TR,
        shape: Int = GradientDrawable.RECTANGLE
    ): Drawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.orientation = orientation
        gradientDrawable.shape = shape
        gradientDrawable.cornerRadii = radii
        gradientDrawable.colors = colors
        return gradientDrawable
    }
}
