package io.cybezo.ui.now.feed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Marks the "…hint" that replaces the end of a cut text, drawn without the link underline. The
 * text view's own click listener already receives the tap (TextView passes the touch to View
 * before the movement method), so the span adds no action of its own.
 */
class MaxLineOmitSpan : ClickableSpan() {

    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
