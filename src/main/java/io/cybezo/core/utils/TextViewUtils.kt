/*
 * Styles TextView text in three ways: it makes keyword matches clickable, it paints gradient
 * shaders onto the text paint, and it counts the lines the text will take at a given width. Both
 * keyword methods wrap the text in a SpannableString, search it for each keyword without regard to
 * case, and set spans over every match. Only after that do they set the movement method and the
 * text on the view. The gradient methods build evenly spaced colour stops and replace the paint's
 * shader. Line counting builds a StaticLayout from the view's own settings and caps the result by
 * maxLines.
 */
package io.cybezo.core.utils

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import io.cybezo.core.utils.ext.toPX
import java.util.Locale
import java.util.regex.Pattern

class TextViewUtils {
    /**
     * Holds one keyword and optional gradient colours, which are passed to the click span for each
     * match of that keyword.
     */
    class SpannableText(
        val text: String,
        val gradientColor: Array<Int>? = null
    ) {
        /**
         * A value of zero or less keeps the match at the view's current text size. A positive
         * value is put through toPX before it is applied as an absolute size.
         */
        var textSize: Int = 0
    }

    companion object {

        /**
         * The color argument is a colour resource id, resolved through context.resources.getColor
         * and shared by all keywords. Each match gets its own span, so overlapping keywords end up
         * with stacked spans.
         */
        fun setHighLightKeyWord(
            context: Context, textView: TextView, text: String, color: Int, isUnderLine: Boolean = false,
            action: ((String) -> Unit)?,
            vararg keyword: String
        ) {

            val style = SpannableString(text)

            keyword.forEach {
                if (!TextUtils.isEmpty(it)) {

                    // Pattern.quote makes regex metacharacters literal, so a keyword such as "a+b"
                    // matches only that exact text. Without UNICODE_CASE, case folding here covers
                    // only ASCII letters.
                    val pattern = Pattern.compile(Pattern.quote(it), Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(style)

                    while (matcher.find()) {
                        val startIndex = matcher.start()
                        val endIndex = matcher.end()

                        // The slice comes from the text, not from the keyword. A search for
                        // "kotlin" therefore reports "Kotlin" if that is how the text is written.
                        val subText = text.substring(startIndex, endIndex)

                        style.setSpan(
                            object : SpannableClickable(context.resources.getColor(color), isUnderLine) {
                                override fun onClick(p0: View) {
                                    action?.invoke(subText)
                                }
                            },
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            // Click spans get no touch events unless a movement method is set. The transparent
            // highlight hides the pressed-link background.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
            textView.text = style
        }


        /**
         * Each key of keyMap is a colour resource id applied to every keyword in its list. Unlike
         * the vararg overload, every match here also gets an AbsoluteSizeSpan.
         */
        fun setHighLightKeyWord(
            context: Context, textView: TextView, text: String, isUnderLine: Boolean = false,
            action: ((String) -> Unit)?,
            keyMap: Map<Int, List<SpannableText>>
        ) {

            val style = SpannableString(text)

            // Matching runs on the original text, ignoring case, so the found indices line up
            // with the spans placed on it.
            keyMap.forEach { map ->

                val color = map.key

                map.value.forEach { keyText ->
                    val it: String = keyText.text
                    if (!TextUtils.isEmpty(it)) {
                        // UNICODE_CASE extends case-insensitive matching to non-ASCII letters, for
                        // example accented or Cyrillic ones.
                        val pattern = Pattern.compile(Pattern.quote(it), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                        val matcher = pattern.matcher(style)

                        while (matcher.find()) {
                            val startIndex = matcher.start()
                            val endIndex = matcher.end()

                            // Uppercased after cutting, so the callback receives the keyword
                            // in upper case, not as it appears on screen.
                            val subText = text.substring(startIndex, endIndex).uppercase(Locale.getDefault())

                            style.setSpan(
                                object : SpannableClickable(
                                    context.resources.getColor(color), isUnderLine,
                                    keyText.gradientColor
                                ) {
                                    override fun onClick(p0: View) {
                                        action?.invoke(subText)
                                    }
                                },
                                startIndex,
                                endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // AbsoluteSizeSpan(int) takes pixels. The else branch copies
                            // textView.textSize, which is already in pixels, so the match keeps
                            // the view's size.
                            if (keyText.textSize > 0) {
                                style.setSpan(AbsoluteSizeSpan(keyText.textSize.toPX), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } else {
                                style.setSpan(AbsoluteSizeSpan(textView.textSize.toInt()), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
            }

            // Set only after all spans are in place, together with the text, as in the other
            // overload.
            textView.movementMethod = LinkMovementClickMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
            textView.text = style
        }


        /**
         * Stop positions are index divided by the colour count. For three colours they are 0,
         * 0.333 and 0.667. The last colour is reached at two thirds, and CLAMP holds it to the end
         * of the gradient.
         */
        fun setTextViewColorStyles(textView: TextView, vararg colors: Int) {
            val colorPositionList = mutableListOf<Float>().apply {
                val offset: Float = 1F / colors.size.toFloat()
                colors.forEachIndexed { index, color ->
                    if (index == 0) add(0F) else add(offset * index)
                }
            }

            // Estimates the width as textSize times the character count, for example 40px × 10 =
            // 400. A measured width of 300 replaces it, but only once the view has been measured
            // (above 0) and the measured width is smaller.
            var textWidth = (textView.paint.textSize * textView.text.length)
            if (textView.measuredWidth > 0 && textView.measuredWidth < textWidth) {
                textWidth = textView.measuredWidth.toFloat()
            }

            val linearGradient = LinearGradient(
                0F, 0F, textWidth, 0F,
                colors, colorPositionList.toFloatArray(), Shader.TileMode.CLAMP
            )
            textView.paint.shader = linearGradient
            textView.invalidate()
        }


        fun setTextViewVerticalColorStyles(textView: TextView, vararg colors: Int) {
            val colorPositionList = mutableListOf<Float>().apply {
                val offset: Float = 1F / colors.size.toFloat()
                colors.forEachIndexed { index, color ->
                    if (index == 0) add(0F) else add(offset * index)
                }
            }

            // Posting delays the work until after layout, so that height is no longer 0. The
            // gradient then runs from the top (0) to the bottom edge of the view.
            textView.post(Runnable {
                val width: Float = textView.width.toFloat()
                val height: Int = textView.height
                val linearGradient = LinearGradient(
                    0f, 0f,
                    0f, height.toFloat(),
                    colors, colorPositionList.toFloatArray(),
                    Shader.TileMode.CLAMP
                )
                textView.paint.shader = linearGradient
                textView.invalidate()
            })
        }

        /**
         * support api 23+
         * get textView lines
         */
        fun getTextViewLines(textView: TextView, textViewWidth: Int): Int {
            // Compound padding covers both padding and drawables, so the layout gets the real text
            // width. For example, 500 − (20 + 20) = 460.
            val staticLayout = getStaticLayout23(
                textView,
                textViewWidth - (textView.compoundPaddingLeft + textView.compoundPaddingRight)
            )
            val lines: Int = staticLayout.lineCount

            val maxLines = textView.maxLines
            // A negative maxLines means no limit, so the measured count is returned. Otherwise the
            // smaller of the two values is returned.
            return if (maxLines < 0 || maxLines > lines) {
                lines
            } else {
                maxLines
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        private fun getStaticLayout23(textView: TextView, width: Int): StaticLayout {
            val builder = StaticLayout.Builder.obtain(
                textView.text,
                0,
                textView.text.length,
                textView.paint,
                width
            )
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                .setIncludePad(textView.includeFontPadding)
                .setBreakStrategy(textView.breakStrategy)
                .setHyphenationFrequency(textView.hyphenationFrequency)
                .setMaxLines(if (textView.maxLines == -1) Int.MAX_VALUE else textView.maxLines)


            // setJustificationMode and TextView.justificationMode exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(textView.justificationMode)
            }
            // Ellipsizing is applied only to views that cannot be edited (no key listener). Its
            // width equals the layout width.
            if (textView.ellipsize != null && textView.keyListener == null) {
                builder.setEllipsize(textView.ellipsize)
                    .setEllipsizedWidth(width)
            }

            return builder.build()
        }


        /**
         * support api<23
         */
        private fun getStaticLayout(textView: TextView, width: Int): StaticLayout {
            // The legacy constructor takes the spacing multiplier before the extra spacing, which
            // is the reverse of the builder's setLineSpacing order.
            return StaticLayout(
                textView.text,
                0,
                textView.text.length,
                textView.paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                textView.lineSpacingMultiplier,
                textView.lineSpacingExtra,
                textView.includeFontPadding,
                textView.ellipsize,
                width
            )
        }
    }

}
