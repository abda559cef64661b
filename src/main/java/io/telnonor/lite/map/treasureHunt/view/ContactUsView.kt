/*
 * Underlined white contact-us text that, when clicked, opens Badge with the source string held in
 * from.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

class ContactUsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UTTextView(context, attrs) {

    private var from = "coin"

    init {
        initUI()
    }

    private fun initUI() {
        // Reads a tag set in XML, which the base constructor applies before this init runs; the
        // value "activity" switches the source to op_coin_detail.
        if (tag == "activity") {
            from = "op_coin_detail"
        }
        setTextColor(context.toColor(io.telnonor.lite.sinkmodule.R.color.white))
        setStyle(UTTextView.UTStyle.H5_Bold)
        val stringContactUs = i18n("common_zendesk_button")
        SpanUtils.with(this).append(stringContactUs).setUnderline().create()
        forbidSimulateClick()
        singleClick {
            Badge.to(context).open(from)
        }
    }

    /**
     * The click handler reads from only at click time, so a call made after construction still
     * changes the source.
     */
    fun setFrom(from: String) {
        this.from = from
    }
}
