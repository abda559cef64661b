/*
 * Builds one vertical text block from four localized strings. Two plain pieces use light_100, and
 * two red links call clickRule and clickSafe when tapped. The spans are applied once at
 * construction, so the owner only assigns the callbacks, which are looked up at click time.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.SpanUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ViewCoinProtocolBinding
import io.cybezo.utwidget.utils.i18n

class CoinProtocolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs, 0) {

    private lateinit var binding: ViewCoinProtocolBinding

    var clickRule: (() -> Unit)? = null
    var clickSafe: (() -> Unit)? = null

    init {
        binding =
            ViewCoinProtocolBinding.inflate(LayoutInflater.from(context), this)
        initUI()
    }

    private fun initUI() {
        orientation = VERTICAL
        // A single colour serves as both the links' foreground span and their ClickableSpan draw
        // state.
        val color = Color.parseColor("#FF434B")
        SpanUtils.with(binding.tvRule)
            .append(i18n("treasure_hunting_coin_18")).setForegroundColor(context.getColor(R.color.light_100))
            .append(i18n("treasure_hunting_coin_19")).setForegroundColor(color).setClickSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickRule?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // ClickableSpan's default drawing applies the link colour and an
                        // underline. This override reapplies the red and removes the underline, so
                        // both links look like the foreground span.
                        super.updateDrawState(ds)
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }
            ).append(i18n("treasure_hunting_coin_26")).setForegroundColor(context.getColor(R.color.light_100))
            .append(i18n("treasure_hunting_safe_4")).setForegroundColor(color).setClickSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickSafe?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }
            ).create()
    }
}
