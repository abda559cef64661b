/*
 * Fills a points-giveaway row from one CreditsRank: the points gain, the forecast rank and score
 * texts, an up arrow, and an award text colored through spanColor with four colors.
 */
package io.telnonor.lite.map.treasureHunt.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.map.data.result.CreditsRank
import io.telnonor.lite.modules.map.databinding.ViewPointsGiveawayBinding

//发放积分
class PointsGiveawayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewPointsGiveawayBinding.inflate(LayoutInflater.from(context), this)

    init {
        initUI()
    }

    private fun initUI() {

    }

    fun setData(item: CreditsRank) {
        binding.tvIntegral.text = item.diffIntegral
        binding.tvRankNum.text = item.forecastRankText
        binding.ivUp.run {
            // Shown when the forecast rank value is below the current one, for example forecast 3
            // and current 5. INVISIBLE keeps the arrow's layout space, and visibility is written
            // only when it changes.
            val isUp = item.forecastRankValue < item.currentRankValue
            if (isUp != isVisible) {
                visibility = if (isUp) View.VISIBLE else View.INVISIBLE
            }
        }

        binding.tvScore.text = item.forecastScoreText

        binding.tvAccount.spanColor(
            item.getForecastAwardText(), intArrayOf(
                Color.parseColor("#FF19BA"),
                Color.parseColor("#FF5035"),
                Color.parseColor("#E3FF12"),
                Color.parseColor("#66FF00"),
            )
        )
    }
}
