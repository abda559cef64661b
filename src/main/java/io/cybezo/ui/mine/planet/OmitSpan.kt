package io.cybezo.ui.mine.planet

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * The "…hint" that ends a trimmed text, drawn like the text around it without the link underline.
 * A tap on it is the text view's own tap (TextView handles its click before the movement method
 * reaches the span), so the span itself adds no action.
 */
class OmitSpan : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
