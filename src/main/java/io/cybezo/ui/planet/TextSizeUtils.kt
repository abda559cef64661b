package io.cybezo.ui.planet

import android.text.TextPaint

object TextSizeUtils {

    /**
     * How many times the text, drawn with the paint, fills the given width: 1.5 means it takes one
     * and a half widths. An empty text or a width of 0 gives 0.
     */
    fun measureText(paint: TextPaint, text: String?, width: Int): Float {
        if (text.isNullOrEmpty() || width <= 0) return 0f
        return paint.measureText(text) / width
    }
}
