/*
 * Renders a string into a TextView with chosen keywords made clickable and colored. Both overloads
 * quote each keyword so it matches as literal text and mark every occurrence with a
 * SpannableClickable span. A click passes the matched text to the optional action. The first
 * overload uses one color for all keywords. The second takes a map from color resource id to the
 * keywords drawn in that color.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import io.cybezo.core.utils.SpannableClickable
import java.util.regex.Pattern

class TextViewUtils {
    companion object {

        /**
         * 设置高亮关键字
         */
        fun setHighLightKeyWord(
            context: Context,
            textView: TextView,
            text: String,
            @ColorRes color: Int,
            isUnderLine: Boolean = false,
            action: ((String) -> Unit)?,
            vararg keyword: String
        ) {
            val mSpannableString = SpannableString(text)
            keyword.forEach {
                // Empty keywords are skipped because an empty pattern would produce a zero-length
                // match at every position.
                if (!TextUtils.isEmpty(it)) {
                    val mMatcher = Pattern.compile(Pattern.quote(it)).matcher(mSpannableString)
                    // Spans from different keywords may overlap. None is removed, so every matched
                    // span stays attached.
                    while (mMatcher.find()) {
                        val start = mMatcher.start()
                        val end = mMatcher.end()
                        // The text is cut from the original string at the match range, so the
                        // action gets the exact characters shown, including their original case.
                        val matchString = text.substring(start, end)
                        mSpannableString.setSpan(
                            object : SpannableClickable(
                                context.resources.getColor(color),
                                isUnderLine
                            ) {
                                override fun onClick(view: View) {
                                    action?.invoke(matchString)
                                }
                            },
                            start,
                            end,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            //将关键字高亮显示
            textView.movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod sends touches on the spans to onClick, and the transparent
            // highlight color hides the background a pressed link would otherwise show.
            textView.highlightColor = Color.TRANSPARENT
            textView.text = mSpannableString
        }

        fun setHighLightKeyWord(
            context: Context,
            textView: TextView,
            text: String,
            isUnderLine: Boolean = false,
            action: ((String) -> Unit)?,
            keyMap: Map<Int, List<String>>
        ) {
            val mSpannableString = SpannableString(text)
            keyMap.forEach { colorAndKeywordListEntry ->
                @ColorRes val color = colorAndKeywordListEntry.key
                colorAndKeywordListEntry.value.forEach keyword@{
                    val keyword = it
                    if (!TextUtils.isEmpty(keyword)) {
                        val mMatcher = Pattern.compile(Pattern.quote(keyword))
                            .matcher(mSpannableString)
                        while (mMatcher.find()) {
                            val start = mMatcher.start()
                            val end = mMatcher.end()
                            val matchString = text.substring(start, end)
                            mSpannableString.setSpan(
                                object : SpannableClickable(
                                    context.resources.getColor(color),
                                    isUnderLine
                                ) {
                                    override fun onClick(view: View) {
                                        action?.invoke(matchString)
                                    }
                                },
                                start,
                                end,
                                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            //将关键字高亮显示
            textView.movementMethod = LinkMovementMethod.getInstance()
            // As in the other overload, the movement method and highlight color are set before the
            // text so the spans can be clicked without a pressed-state highlight.
            textView.highlightColor = Color.TRANSPARENT
            textView.text = mSpannableString
        }
    }
}
