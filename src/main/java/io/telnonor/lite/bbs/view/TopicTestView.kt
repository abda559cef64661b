/*
 * Debug overlay that prints a topic item's weight and display count, or a banner's position, in
 * blue text. It starts hidden, so a caller must make it visible before anything shows.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.bbs.BannerListData
import io.telnonor.lite.bbs.TopicContentData
import io.cybezo.utwidget.UTTextView

/**
 *  Topic test view
 */
class TopicTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private lateinit var tv: UTTextView

    init {
        initUI()
        // Only VISIBLE is forced to GONE; an INVISIBLE value set in XML is kept.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    private fun initUI() {
        tv = UTTextView(context)
        tv.setTextColor(Color.parseColor("#0099ff"))
        addView(tv)
    }

    fun setData(data: TopicContentData) {
        tv.text = "${data.weight} - ${data.displayNum}"
    }

    fun setData(data: BannerListData) {
        tv.text = "${data.position}"
    }
}
