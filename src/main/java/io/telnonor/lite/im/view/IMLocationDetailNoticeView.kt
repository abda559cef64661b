/*
 * A notice banner with rounded corners that starts hidden. show fills in the message and button
 * text, then reveals the banner. A tap anywhere on the banner hides it again. A tap on the remind
 * button first runs the callback registered through setOnclickListener, then hides the banner.
 */
package io.telnonor.lite.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.toPX

class IMLocationDetailNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    private lateinit var root: View

    private lateinit var remind: UTTextView
    private lateinit var tvNotice: UTTextView
    /**
     * Stays null until setOnclickListener is called; until then, a tap on the remind button only
     * hides the banner.
     */
    private var remindCallBack: (() -> Unit)? = null

    init {
        // With attachToRoot true, inflate returns this view itself, so the click handler on root
        // covers the whole banner.
        root = LayoutInflater.from(context)
            .inflate(R.layout.view_im_daily_report_notice_layout, this, true)
        remind = root.findViewById(R.id.tvRemind)
        tvNotice = root.findViewById(R.id.tvNotice)

        root.singleClick {
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        remind.singleClick {
            // The callback runs before the banner hides, so it still sees the banner as visible.
            remindCallBack?.invoke()
            if (visibility == View.VISIBLE) visibility = View.GONE
        }
        if (visibility == View.VISIBLE) visibility = View.GONE
        setRoundRect(8f.toPX.toFloat())
    }

    fun show(content: String, btnText: String) {
        tvNotice.text = content
        remind.text = btnText
        // Only changes visibility; calling show again while visible just replaces both texts.
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    }

    fun setOnclickListener(remindCallBack: () -> Unit) {
        this.remindCallBack = remindCallBack
    }
}
