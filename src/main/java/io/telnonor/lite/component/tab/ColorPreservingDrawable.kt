package io.telnonor.lite.component.tab

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * Prevents tint/color filter from being applied to this drawable hierarchy.
 */
class ColorPreservingDrawable(private val original: Drawable) : DrawableWrapper(original) {
    /**
     * External color filters and tints are dropped, so the wrapped drawable keeps its own colors;
     * tinting this wrapper has no effect.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing — block external color filter
    }

    override fun setTint(tintColor: Int) {
        // Do nothing
    }

    override fun setTintList(tint: ColorStateList?) {
        // Do nothing
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        // Do nothing
    }
}
