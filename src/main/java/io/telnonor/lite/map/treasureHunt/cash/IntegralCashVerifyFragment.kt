/*
 * Shows a read-only summary of a CashReviewResult before review. It covers the coin title, cash
 * amount, current rank, the signed-in user's avatar, a multicolored score and a hint about how
 * many ranks are still needed plus the forecast award. initUI() builds the whole screen once from
 * reviewData and calls initHintSpan() for the hint text. The only listeners send analytics events
 * with the coin id. Nothing is submitted from this class itself.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.blankj.utilcode.util.SpanUtils

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCashIntegralVerifyBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

@FragmentProvider(link = ["map/integral_cash_verify"])
class IntegralCashVerifyFragment : BaseBindFragment<FragmentCashIntegralVerifyBinding>() {

    /**
     * Filled from the router parameter "data". When it is null the UI is left as the layout set
     * it, and no analytics are sent.
     */
    @Param(name = "data")
    var reviewData: CashReviewResult? = null

    private val binding : FragmentCashIntegralVerifyBinding by lazy { mBinding }
    private val log = CTLog("IntegralCashVerifyFragment -> ")

    override fun getLayout(): Int {
        return R.layout.fragment_cash_integral_verify
    }

    override fun initView() {
        super.initView()
        initUI()
        // The review analytics event fires once per initView, only when data is present.
        reviewData?.run {
            THAnalyzeUtils.integralReview(coinId)
        }
    }

    private fun initUI(){
        val data = reviewData ?: return
        // Without a context, because the fragment is not attached, nothing is drawn.
        val ctx = context ?: return

        binding.apply {
            cardLayout.setRoundRect(16f.dp)
            tvCoin.text = BusinessUtils.getCoinTitleAndNum(data)
            cashAmountView.setData(data,true)
            tvRankNum.text = data.getCurrTempRank()
            // The current user may be null, in which case the avatar view gets null image and
            // name.
            val user = UserCenter.getInstance(ctx).currUser
            ivAvatar.setAvatarPadding(0)
            ivAvatar.setData(user?.profile?.imgData?.avatar,user?.profile?.nickname,8f)

            // Colors the score text with three fixed colors through spanColor.
            tvGrade.spanColor(data.getTempScore(),intArrayOf(Color.parseColor("#DBAB3B"),Color.parseColor("#B6823E"),Color.parseColor("#EDE777")))

            // Worked cases: current 30 and forecast 25 give 5, shown with txt1; current 25 and
            // forecast 30 give -5, clamped to 0, shown with txt3; a current value of 0 always
            // gives 10.
            var needRank = data.getCurrRankValue() - data.getForecastRankValue()

            if(data.getCurrRankValue() == 0){
                needRank = 10
            }

            if(needRank < 0) needRank = 0

            val reviewRankStr =
                if(needRank == 0) i18n("points_hunting_tobe_txt3")
                else i18nArgs("points_hunting_tobe_txt1",needRank)
            // The money label and value are hidden so the grade block can fill their space.
            if(tvMoneyLabel.visibility == View.VISIBLE) tvMoneyLabel.visibility = View.GONE
            if(tvMoney.visibility == View.VISIBLE) tvMoney.visibility = View.GONE
            tvGradeLabel.gravity = Gravity.END
            llGrade.apply {
                (layoutParams as LinearLayoutCompat.LayoutParams).apply {
                    width = 0
                    weight = 1f
                }

                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                setPadding(16f.toPX,0,12f.toPX,0)
            }

            initHintSpan(reviewRankStr)
            TextViewUtils.setTextViewVerticalColorStyles(tvBtn,Color.parseColor("#FFFFFF"),Color.parseColor("#FFFD88"))
        }
    }

    private fun initHintSpan(rankStr: String){
        val ctx = context ?: return
        val data = reviewData ?: return

        binding.run {
            // The rank text and the txt2 phrase share the light_80 color. The forecast award
            // follows in a separate fixed color, 18sp and bold. txt2 is formatted with an empty
            // argument.
            SpanUtils.with(tvRankingHint).append(rankStr)
                .setForegroundColor(ctx.getColor(R.color.light_80))
                .append(i18nArgs("points_hunting_tobe_txt2",""))
                .setForegroundColor(ctx.getColor(R.color.light_80))
                .append(data.getForecastAward())
                .setForegroundColor(Color.parseColor("#FF5035"))
                .setFontSize(18,true)
                .setBold()
                .create()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            // Both clicks only send analytics events; the button's event carries the coin id and
            // fires only when reviewData is set.
            ivWenhao.singleClick {
                THAnalyzeUtils.openLevelTipFragment()
            }

            btn.singleClick {
                reviewData?.run {
                    THAnalyzeUtils.submitIntegralReview(coinId)
                }
            }
        }
    }
}
