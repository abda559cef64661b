/*
 * Cuts a text view's text down to maxLine lines after layout and ends it with a clickable hint
 * span.
 */
package io.cybezo.ui.mine.planet

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class MaxLineOmitPreDrawListener(
    private val view: AppCompatTextView,
    private val maxLine: Int,
    private val hint: String,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // The listener stays attached until layout yields lines, so it keeps retrying while
        // lineCount is 0.
        if (view.lineCount > 0) {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Text is cut only when it has more than maxLine lines and more than two.
        if (view.lineCount > 2 && view.lineCount > maxLine) {
            val end = view.layout.getLineEnd(maxLine - 1)
            val text = view.text.subSequence(0, end)
            val sequence =
                SpannableStringBuilder(text).also {
                    // With hint "more" and end=120, chars 115..120 become "…more", and OmitSpan
                    // covers the same range.
                    it.replace(max(0, end - (hint.length + 1)), end, "…$hint")
                    it.setSpan(
                        OmitSpan(),
                        max(0, end - (hint.length + 1)),
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            view.text = sequence
            // The movement method lets OmitSpan receive clicks.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
        // The view is set fully opaque on every pass, whether or not the text was cut.
        view.alpha = 1f
        return true
    }
}
