/*
 * Shortens a text view once its first layout is ready: past maxLine lines, and past two lines, the
 * text is cut at the end of line maxLine, its tail is replaced by an ellipsis plus hint, and the
 * tail is marked clickable with OmitSpan.
 */
package io.cybezo.ui.now.feed

import io.cybezo.ui.mine.planet.OmitSpan
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class MaxLineOmitListener(
    val view: AppCompatTextView,
    val maxLine: Int,
    val hint: String
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (view.lineCount > 0) {
            // While lineCount is still 0 the listener stays registered, so it retries on the next
            // draw and truncates only once.
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }

        // 如果行数超过两行且超过 maxLine,把第 maxLine 行末尾替换为省略号加提示
        if (view.lineCount > 2 && view.lineCount > maxLine) {
            val indexEnd = view.layout.getLineEnd(maxLine - 1)
            val newText = view.text.subSequence(0, indexEnd)
            val source = SpannableStringBuilder(newText)
            // The replaced range is hint.length + 1 characters, the same as "…" plus hint. For
            // example, with hint "more" and indexEnd 80, characters 75 to 80 become "…more" and
            // the length stays 80.
            source.replace(
                max(0, indexEnd - (hint.length + 1)),
                indexEnd,
                "…$hint"
            )
            source.setSpan(
                OmitSpan(),
                max(0, indexEnd - (hint.length + 1)),
                indexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = source

            // 监听点击事件
            view.movementMethod = LinkMovementMethod.getInstance()
        }
        // 恢复为不透明
        view.alpha = 1f
        return true
    }
}
