/*
 * A single-line label for a topic name, ending in an ellipsis. The first character is drawn with a
 * rainbow gradient and the rest in white.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.component.kxt.defaultRainbow
import io.telnonor.lite.modules.common.R
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

/**
 *
 * Desc: 话题标签视图
 *
 */
class TopicLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : UTTextView(context, attrs) {
    
    init {
        initUI()
    }

    private fun initUI(){
        setBackgroundResource(R.drawable.bg_light10_r88)
        // The bottom padding is zero, unlike the 2px-derived top padding.
        setPadding(8f.toPX,2f.toPX,8f.toPX,0)
        setStyle(UTStyle.B4)

        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setData(item: TopicContentData){
        // A blank name returns early and leaves the label's previous text as it was.
        if (item.topicNameValue.isBlank()) return

        // 首字符使用彩虹渐变，其余部分为白色
        val first = item.topicNameValue.first().toString()
        // Example: "Music" gives first "M" and last "usic".
        val last = item.topicNameValue.substring(first.length)
        // The gradient spans textSize times the length of the first part, about one character
        // wide, and repeats past that width.
        SpanUtils.with(this)
            .append(first)
            .setShader(LinearGradient(0f, 0f, textSize*first.length.toFloat(), 0f, defaultRainbow, null, Shader.TileMode.REPEAT))
            .append(last)
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .create()
    }
}
