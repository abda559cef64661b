/*
 * Shows the player's treasure-hunt points ranking: current rank, score and award, a next-rank
 * target, and buttons to see the full ranking or move on to a coupon page. The @Param fields are
 * filled from the params named target_data and data. initView then draws everything once from
 * creditsRank, so it must be set before the view is built. initListener wires two debounced
 * buttons. One opens the full integral ranking for the configured competition; the other opens the
 * coupon page, first closing map windows or finishing this page depending on autoFrom.
 */
package io.telnonor.lite.map.treasureHunt.cash.expected

import android.graphics.Color
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.kxt.SpanData
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.result.CreditsRank
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentExpectedRankBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.findMapMainByActivity
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/integral_cash_expected_value_rank"])
class ExpectedTotalRankFragment : BaseBindFragment<FragmentExpectedRankBinding>() {

    /**
     * Coupon passed to the coupon page when the main button is clicked; if null, that click only
     * closes windows or finishes the page.
     */
    @Param(name = "target_data")
    var couponData: CouponData? = null
        private set

    /**
     * Ranking data behind every text in the view; without it initUI draws nothing.
     */
    @Param(name = "data")
    var creditsRank: CreditsRank? = null
    /**
     * Reads mBinding on first use and keeps that reference, so it must not be touched before the
     * base class has set the binding.
     */
    private val binding: FragmentExpectedRankBinding by lazy {
        mBinding
    }

    override fun getLayout(): Int {
        return R.layout.fragment_expected_rank
    }

    override fun initView() {
        super.initView()
        initUI()
    }

    private fun initUI() {
        // With no rank data or no attached context, the layout stays as inflated.
        val data = creditsRank ?: return ;
        val ctx = context ?: return
        with(binding) {
            cardLayout.setRoundRect(16f.dp)
            tvRankNum.text = data.getCurrRank()
            ivAvatar.setAvatarPadding(0)
            // The signed-in user's avatar and nickname are used for both the current row and the
            // last-rank row.
            val avatar = UserCenter.getInstance(ctx).currUser?.profile?.imgData?.avatar
            val nickname = UserCenter.getInstance(ctx).currUser?.profile?.nickname
            ivAvatar.setData(avatar, nickname, 8f)
            tvGrade.spanColor(
                data.getCurrScore(), intArrayOf(
                    Color.parseColor("#DBAB3B"), Color.parseColor("#B6823E"), Color.parseColor("#EDE777")
                )
            )
            tvMoney.initMoneySpan(data.getCurrAward())

            tvRankHint.initHintSpan(i18n("points_hunting_done_rank_up"))

            // The last-rank row is hidden, yet its views are still filled below.
            if (lastLayout.isVisible) lastLayout.isGone = true
            tvRankNumLast.text = data.getLastRank()
            ivAvatarLast.setAvatarPadding(0)
            ivAvatarLast.setData(avatar, nickname, 8f)
            tvGradeLast.text = data.getLastScore()
            tvMoneyLast.initMoneySpan(data.getLastAward())

            tvNextLabel.spanColor(
                i18n("points_hunting_done_next"), intArrayOf(
                    Color.parseColor("#FBE865"), Color.parseColor("#85DE00")
                )
            )
            // At rank 1 the current award is shown; otherwise the next rank's award and the score gap
            val isNearEnd = data.currentRankValue == 1
            val numText: String
            val moneyText: String
            val isViewGet: Boolean
            val hintText: String

            if (isNearEnd) {
                numText = i18nArgs("points_hunting_done_next_txt1", data.currentRankValue, "")
                moneyText = " " + data.getCurrAward()
                hintText = i18n("points_hunting_done_next_txt3")
                isViewGet = data.isCurrAwardCard

            } else {
                numText = i18nArgs("points_hunting_done_next_txt1", data.getNextRankValue(), "")
                moneyText = " " + data.getNextAward()
                // Score gap to the next rank: a next score of 1200 and a current score of 950 put
                // 250 in the hint.
                hintText = i18nArgs("points_hunting_done_next_txt2", data.getNextScoreValue() - data.currentScoreValue)
                isViewGet = data.isNextAwardCard
            }
            initRankMoneySpan(numText, moneyText, isViewGet)

            tvNextDiff.initHintSpan(hintText)

            TextViewUtils.setTextViewVerticalColorStyles(
                tvBtn,
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFFD88")
            )
        }
    }

    /**
     * Getters read the binding on each call and expose the current-rank block and the view-all
     * button to other code.
     */
    val currRank: View get() = mBinding.layoutCurrRank
    val viewAllRank: View get() = mBinding.viewAllRank

    /**
     * Paints award text with a four-colour span, used for both the current and the last award.
     */
    private fun AppCompatTextView.initMoneySpan(text: String) {
        spanColor(
            text, intArrayOf(
                Color.parseColor("#66FF00"),
                Color.parseColor("#E3FF12"),
                Color.parseColor("#FF5035"),
                Color.parseColor("#FF19BA")
            )
        )
    }

    /**
     * Builds the next-rank line from the rank text, an optional card drawable and the award text,
     * all in one span list.
     */
    private fun initRankMoneySpan(str1: String, str2: String, isCard: Boolean) {
        val list: ArrayList<SpanData> = arrayListOf()
        list.add(SpanData(str1, intArrayOf(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF")), false))
        list.add(SpanData(str2, intArrayOf(Color.parseColor("#FF19BA"), Color.parseColor("#FF5035"))))
        if(isCard){
            // Index 1 puts the card icon between the rank text and the award, so [num, money]
            // becomes [num, card, money].
            list.add(1, SpanData("", intArrayOf(4f.getToPX(), 0), false, R.drawable.ic_th_card_20))
        }
        binding.tvNextMoney.spanColor(list)
    }

    /**
     * Two-colour hint span; the false flag is the same one passed for the rank text in
     * initRankMoneySpan.
     */
    private fun AppCompatTextView.initHintSpan(text: String) {
        spanColor(
            text, intArrayOf(
                Color.parseColor("#4EE9CA"),
                Color.parseColor("#A989FF")
            ),
            false
        )
    }
    override fun initListener() {
        super.initListener()
        // Clicks within 800 ms of the previous one are ignored
        binding.viewAllRank.forbidSimulateClick()
        binding.viewAllRank.setOnClickListener {
            val now = System.currentTimeMillis()
            // Checkable views skip the time check. Example: with the last click at 1000 ms, a
            // click at 1500 is dropped (500 ≤ 800), while one at 1900 runs (900 > 800) and becomes
            // the new last time.
            if (now - binding.viewAllRank.getLastClickTime() > 800 || binding.viewAllRank is Checkable) {
                binding.viewAllRank.setLastClickTime(now)
                // Without competition info or an id, the click is recorded but opens nothing.
                ConfigUtil.getThCompetitionInfo()?.id?.let { competitionId ->
                    NavService.mapNav.openTreasureHuntIntegralMain(
                        competitionId,"",
                    )
                }
            }
        }
        binding.btn.forbidSimulateClick()
        binding.btn.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - binding.btn.getLastClickTime() > 800 || binding.btn is Checkable) {
                binding.btn.setLastClickTime(now)
                // After a coin catch, all map windows are closed inside a coroutine before the
                // coupon opens. Other sources finish this page first and then open the coupon.
                if(autoFrom=="coin_catch_success"){
                    launch {
                        activity?.let { act ->
                            act.findMapMainByActivity()?.closeAllWin(false, false)
                        }
                        couponData?.let {
                            NavService.mapNav.openTHCoupon(it, 0, autoFrom)
                        }
                    }
                } else {
                    finish()
                    couponData?.let {
                        NavService.mapNav.openTHCoupon(it, 0, autoFrom)
                    }
                }
            }
        }
    }
}
