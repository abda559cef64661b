/*
 * Makes a text view behave as if it always has focus, so its marquee text keeps scrolling without
 * real focus.
 */
package io.telnonor.lite.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import io.cybezo.utwidget.UTTextView

/**
 * TextView that override textView focus
 * auto marquee text
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : UTTextView(
    context, attrs
) {
    /**
     * Focus loss is not passed to the superclass, so it never sees the view lose focus.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun isFocused(): Boolean {
        return true
    }
}
