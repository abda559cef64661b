/*
 * Pre-draw listener that waits until the text view has laid out its lines. If the text then runs
 * longer than maxLine lines, it cuts the text at the end of line maxLine and ends it with an
 * ellipsis plus hint, covered by an OmitSpan. It makes the view opaque on every pass.
 */
package io.cybezo.ui.now.v110

import io.cybezo.ui.mine.planet.OmitSpan
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import io.cybezo.ui.now.feed.MaxLineOmitSpan
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class MaxLineOmitPreDrawListener(
    private val textView: AppCompatTextView,
    private val maxLine: Int,
    private val hint: String
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (textView.lineCount > 0) {
            // The listener detaches only once layout has produced lines. While lineCount is 0, it
            // runs again on the next pre-draw.
            textView.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Texts of one or two lines are never cut, whatever maxLine is.
        if (textView.lineCount > 2) {
            if (textView.lineCount > maxLine) {
                val lineEndIndex =
                    textView.layout.getLineEnd(maxLine - 1)
                val subSequence =
                    textView.text.subSequence(0, lineEndIndex)
                val builder = SpannableStringBuilder(subSequence)
                // Replaces the last hint.length + 1 characters with the ellipsis plus hint, which
                // has the same length. With hint "more" and lineEndIndex 120, characters 115 to
                // 120 become "…more". max keeps the start at 0 when the text is short.
                builder.replace(
                    max(
                        0,
                        lineEndIndex - (hint.length + 1)
                    ), lineEndIndex, "" + "…" + hint
                )
                builder.setSpan(
                    OmitSpan(),
                    max(
                        0,
                        lineEndIndex - (hint.length + 1)
                    ), lineEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = builder
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        textView.alpha = 1f
        // Returning true lets the current frame draw.
        return true
    }

}
