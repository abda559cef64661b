/*
 * A footer for the sticker purchase screen. It inflates its layout, joins two localized strings
 * into the privacy line, and gives each part its own colour through
 * TextViewUtils.setHighLightKeyWord. It also underlines the contact-us text.
 */
package io.telnonor.lite.im.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.view.BaseView
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.util.ArrayList
import java.util.LinkedHashMap

class IMBuyStickerFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {
    var tvContactUs: UTTextView
    var tvProvision: UTTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_buy_sticker_footer, this)
        tvContactUs = findViewById(R.id.tvContactUs)
        tvProvision = findViewById(R.id.tvProvision)
        //隐私协议
        tvProvision.text =
            "${i18n("treasure_hunting_safe_3")}${i18n("common_policy_cn_p1")}"

        // LinkedHashMap keeps insertion order, so the light_40 entry for the first piece comes
        // before the light_80 entry for the second.
        val provision = LinkedHashMap<Int, List<TextViewUtils.SpannableText>>()
        provision.put(io.telnonor.lite.sinkmodule.R.color.light_40, ArrayList<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(i18n("treasure_hunting_safe_3")))
        })
        provision.put(io.telnonor.lite.sinkmodule.R.color.light_80, ArrayList<TextViewUtils.SpannableText>().apply {
            add(TextViewUtils.SpannableText(i18n("common_policy_cn_p1")))
        })


        TextViewUtils.setHighLightKeyWord(
            context,
            tvProvision,
            tvProvision.text.toString(),
            false,
            {},
            provision
        )
        // Assigning flags replaces every existing paint flag with the underline flag alone, so
        // anti-aliasing has to be turned back on on the next line.
        tvContactUs.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvContactUs.paint.isAntiAlias = true
    }

}
