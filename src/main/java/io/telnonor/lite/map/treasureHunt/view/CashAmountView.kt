/*
 * Fills a bound layout with an amount from a CashReviewResult or a PlatformReview. In integral
 * mode it restyles the background and text colour, shows the points value and unit, and builds a
 * multicoloured hint. The hint comes from the rank gap or from the video review state.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.result.PlatformReview
import io.telnonor.lite.modules.map.databinding.ViewCashAmountBinding
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlin.math.max

class CashAmountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0) {
    private val binding = ViewCashAmountBinding.inflate(LayoutInflater.from(context), this)

    init {
        initUI()
    }

    private fun initUI() {
    }

    /**
     * With integral false, only the content text is set, from getMoneyValue.
     */
    fun setData(item: CashReviewResult, integral: Boolean = false) {
        binding.apply {
            if (integral) {
                vcaBg.setIntegral()
                vcaContent.setTextColor(Color.parseColor("#937100"))
                vcaUnit.isVisible = true
                vcaContent.text = item.getIntegralValue()
                // The star gap is current rank minus forecast rank. Example: current 5, forecast 3
                // gives 2. A current rank of 0 forces 10. A negative gap is clamped to 0, which
                // selects the txt3 hint instead of the formatted txt2.
                var star = item.getCurrRankValue() - item.getForecastRankValue()
                if (item.getCurrRankValue() == 0) star = 10
                star = max(star, 0)
                val txt = if (star == 0) i18n("points_hunting_tobe_check_txt3") else
                    i18nArgs("points_hunting_tobe_check_txt2", star)
                var string = txt
                // A reviewState of 0 or 1 replaces the rank-based hint. Any other state, or a null
                // videoReview or state, keeps it.
                item.videoReview?.reviewState?.let { reviewState ->
                    when (reviewState) {
                        0, 1 -> {
                            string = i18n("points_hunting_done_check_txt2")
                        }
                    }
                }
                // The three colours are handed to spanColor together with whichever hint string
                // was chosen.
                vcaHint.spanColor(
                    string,
                    intArrayOf(
                        Color.parseColor("#FFD600"),
                        Color.parseColor("#F1201F"),
                        Color.parseColor("#F302D0")
                    )
                )
            } else
                vcaContent.text = item.getMoneyValue()
        }
    }

    fun setData(item: PlatformReview) {
        binding.vcaContent.text = item.getMoneyValue()
    }
}
