/*
 * Colors every case-insensitive occurrence of a query inside a text view with one color and the
 * rest of the text with another. It does this by putting color spans over the matches in the full
 * string and setting the view's base text color.
 */
package io.cybezo.ui.planet.certificate

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

object HighlightHelper {
    fun highlightText(
        textView: TextView,
        fullText: String,
        searchQuery: String,
        highlightColor: Int,
        otherTextColor: Int
    ) {
        val spannableStringBuilder = SpannableStringBuilder(fullText)
        var startIndex = 0
        var foundIndex = -1

        // 查找搜索关键词在原始字符串中的索引位置
        while (searchQuery.isNotEmpty() && fullText.indexOf(searchQuery, startIndex, ignoreCase = true).also {
            foundIndex = it
        } != -1)
        {
            // 设置高亮关键词的颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(highlightColor),
                foundIndex,
                foundIndex + searchQuery.length,
                0 // 标志位，这里我们不需要特殊的标志位
            )

            // 更新查找的起始位置
            startIndex = foundIndex + searchQuery.length
        }

        // 将修改后的 SpannableStringBuilder 设置为 TextView 的文本
        textView.text = spannableStringBuilder

        // 将所有未高亮的文本颜色设置为指定颜色
        textView.setTextColor(otherTextColor)
    }
}
