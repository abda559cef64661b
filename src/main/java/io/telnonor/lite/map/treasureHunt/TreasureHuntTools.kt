/*
 * Drives the bottom area of a treasure-hunt competition item from a CompetitionInfo: the reward
 * amount, the status button and the time hint. initCompetitionBottomView sets up the button first
 * and the time text second, and both read groupCreditsStatus and the reward fields. When a reward
 * can be claimed, the button's click goes to onWithdrawClicked. That either requests the card
 * reward through TelnonorRepo and then switches the button to its claimed look, or opens a
 * withdrawal page through NavService. Any hint of one day or less becomes a per-second countdown
 * coroutine launched on the fragment, which posts a LiveEventBus event when it ends.
 */
package io.telnonor.lite.map.treasureHunt

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentThIntegralMainLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.setTextColors
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TreasureHuntTools {

    /**
     * One day in milliseconds (86,400,000), matching the millisecond values of timeLeft and
     * withdrawalDeadlineTime.
     */
    private const val ONE_DAY = 24 * 60 * 60 * 1000L
    /**
     * The day suffix is looked up once, when the object is first used, and then appended to
     * whole-day counts such as "2" + dayStr.
     */
    private val dayStr = i18n("lbs_d")

    fun initActivityTime(view: View) {
        // 活动时间先隐藏不显示
        val timeTextView: View = view.findViewById(R.id.textView)
        // Hides the activity time view only if it is showing, so calling this repeatedly leaves it
        // hidden.
        if (timeTextView.isVisible) {
            timeTextView.isVisible = false
        }
    }

    /**
     * 渲染赛事列表条目UI
     */
    fun initCompetitionBottomView(
        fragment: BaseFragment,
        binding: MapFragmentThIntegralMainLayoutBinding,
        data: CompetitionInfo,
        from: String
    ) {
        // The button is set up before the time hint. Both read the same CompetitionInfo, but
        // neither depends on the other's view changes.
        initBnt(fragment, data, binding, from)
        setCompetitionTimeInfo(binding, data, fragment)
    }

    /**
     * 底部按钮状态
     */
    private fun initBnt(
        baseFragment: BaseFragment,
        competitionInfo: CompetitionInfo,
        binding: MapFragmentThIntegralMainLayoutBinding,
        from: String
    ) {
        // The main button branch runs unless the status is 2, or the status is 0 with no claim
        // window left (deadline ≤ 0) or a payout still in progress (withdrawState 2). For example,
        // status 0 with a deadline of 5000 and withdrawState 0 takes the main branch. Status 0
        // with a deadline of 0 falls through to the finish button.
        val groupCreditsStatus = competitionInfo.groupCreditsStatus
        val selfAward = competitionInfo.selfAward
        val withdrawState = selfAward?.withdrawState //用户积分发奖状态 0-未发放 1-发放成功 2-发放中（此时不可领取）
        val withdrawalDeadlineTime = competitionInfo.withdrawalDeadlineTime ?: 0L //领取结束之前的时间

        //groupCreditsStatus : 1-报名中 进入展示金额，2-进行中，不展示报名入口和金额，0-结束，点击状态展示领取入口
        if (groupCreditsStatus != 2 && !(groupCreditsStatus == 0 && (withdrawalDeadlineTime <= 0 || withdrawState == 2))) {
            //setRewardInfo
            val sumMoneyAward = competitionInfo.selfAward?.award ?: 0.0 //用户获得的现金奖励
            val teamAward = competitionInfo.selfAward?.teamAward ?: 0.0 //团队完成奖励不为0，表示完成任务，需要展示
            // A nonzero team award with teamAwardType 1 counts as cards, not money. It is then
            // left out of the money total.
            val teamAwardIsCard = teamAward != 0.0 && competitionInfo.selfAward?.teamAwardType == 1
            // For example, an award of 12.5 plus a money team award of 3.0 gives 15.5, which
            // truncates to 15. If the 3.0 is a card award instead, the total is 12 and the card
            // label shows "x3".
            val totalReward = if (!teamAwardIsCard) {
                sumMoneyAward + teamAward
            } else {
                sumMoneyAward
            }.toInt()
            setRewardInfo(binding, teamAwardIsCard, teamAward, competitionInfo.currentSymbol ?: "", totalReward)
            val btnCompetition = binding.btnCompetition
            val tvCompetitionStatus = binding.tvCompetitionStatus
            btnCompetition.isVisible = true
            binding.layoutTotalRewardInfo.isVisible = true
            //渐变色设置
            GradientUtil.setVColors(tvCompetitionStatus, intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFD88")))
            // Only statuses 1 and 0 set the button text here. Any other value keeps the visible
            // button with whatever text it already had.
            when (groupCreditsStatus) {
                1 -> {
                    binding.tvRewardTips.text = i18n("treasure_hunting_point_money_txt1")
                    tvCompetitionStatus.text = i18n("points_hunting_money_button1")
                    btnCompetition.setBackgroundResource(R.drawable.map_img_competitle_status_btn_bg_disable)
                    //报名入口按钮点击事件
                    btnCompetition.singleClick { }
                }

                0 -> {
                    binding.tvRewardTips.text = i18n("treasure_hunting_point_money_txt5")
                    val selfAward = competitionInfo.selfAward
                    val hasCommitTask = selfAward?.attend
                    val hasSettleType = competitionInfo.selfAward?.awardState == 1
                    // A claim entry is offered only if the user took part (attend is true) and the
                    // award is settled (awardState 1). Otherwise the code falls through to the
                    // disabled button below.
                    if (hasCommitTask == true && hasSettleType) {
                        //无论是否完成任务，只要完成了提交，就有可能有领取入口
                        val onlyCardAward = sumMoneyAward + (if (teamAwardIsCard) 0.0 else teamAward) == 0.0
                        // Also true when the team award is 0, because teamAwardIsCard is then
                        // false.
                        val onlyMoneyAward = !teamAwardIsCard
                        val withdrawUserCardState = selfAward?.withdrawUserCardState
                        // Either payout state being 0 means something is still claimable. The
                        // early returns keep the disabled fallback below from overwriting the
                        // button.
                        if (withdrawState == 0 || withdrawUserCardState == 0) {
                            //有可领取的奖励，此时的withdrawState就是发放状态 0-未发放 1-发放成功 2-发放中
                            setWithdrawInfo(
                                baseFragment,
                                btnCompetition,
                                tvCompetitionStatus,
                                onlyCardAward,
                                onlyMoneyAward,
                                competitionInfo,
                                from
                            )
                            return
                        } else if (withdrawState == 1 || withdrawUserCardState == 1) {
                            //提现成功
                            setAlreadyWithdrawInfo(btnCompetition, tvCompetitionStatus, onlyCardAward, competitionInfo, from)
                            return
                        }
                    }
                    //未提交任务或无可领取的奖励
                    tvCompetitionStatus.text = i18n("points_hunting_money_button4")
                    btnCompetition.setBackgroundResource(R.drawable.map_img_competitle_status_btn_bg_disable)
                    btnCompetition.singleClick { }
                }
            }
        } else {
            //提现状态
            val btnCompetition = binding.btnCompetitionFinish
            val tvCompetitionFinishStatus = binding.tvCompetitionStatusFinish
            btnCompetition.isVisible = true
            GradientUtil.setVColors(tvCompetitionFinishStatus, intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFD88")))
        }
    }

    /**
     * 展示金额信息
     */
    private fun setRewardInfo(
        binding: MapFragmentThIntegralMainLayoutBinding,
        teamAwardIsCard: Boolean,
        teamAward: Double,
        currentSymbol: String,
        totalReward: Int
    ) {
        if (teamAwardIsCard != binding.tvRewardCard.isVisible) {
            binding.tvRewardCard.isVisible = teamAwardIsCard
        }
        if (teamAwardIsCard) {
            binding.tvRewardCard.text = "x${teamAward.toInt()}"
        }
        binding.tvTotalReward.text = "$currentSymbol$totalReward"
        binding.tvTotalReward.setTextColors(
            intArrayOf(
                Color.parseColor("#FF19BA"),
                Color.parseColor("#FF5035"),
                Color.parseColor("#E3FF12"),
                Color.parseColor("#66FF00"),
            ),
            floatArrayOf(0F, 0.25F, 0.5F, 0.75F)
        )
    }

    /**
     * 设置提现信息
     */
    private fun setWithdrawInfo(
        baseFragment: BaseFragment,
        btnCompetition: FrameLayout,
        tvCompetitionStatus: UTTextView,
        onlyCardAward: Boolean,
        onlyMoneyAward: Boolean,
        competitionInfo: CompetitionInfo, from: String
    ) {
        // A card-only reward gets its own claim label; money or mixed rewards share the other
        // label.
        tvCompetitionStatus.text = if (onlyCardAward) {
            i18n("treasure_hunting_point_money_txt6")
        } else {
            i18n("points_hunting_money_button2")
        }
        btnCompetition.setBackgroundResource(R.drawable.map_img_competitle_status_btn_bg_enable)
        btnCompetition.singleClick {
            onWithdrawClicked(
                baseFragment,
                btnCompetition,
                tvCompetitionStatus,
                onlyCardAward,
                onlyMoneyAward,
                competitionInfo,
                from
            )
        }
    }

    internal fun onWithdrawClicked(
        baseFragment: BaseFragment,
        btnCompetition: FrameLayout,
        tvCompetitionStatus: UTTextView,
        onlyCardAward: Boolean,
        onlyMoneyAward: Boolean,
        competitionInfo: CompetitionInfo,
        from: String
    ) {
        // A card-only claim is handled in place by a network request. Any reward with money leaves
        // this screen for a withdrawal page.
        if (onlyCardAward) {
            //只有夺金卡
            baseFragment.launch {
                // The button switches to the claimed state only when the request succeeds. On
                // failure the button stays enabled, so the user can tap again.
                val cardAwardResult = getCardAward(competitionInfo)
                if (cardAwardResult) {
                    setAlreadyWithdrawInfo(btnCompetition, tvCompetitionStatus, true, competitionInfo, from)
                }
            }
        } else {
            val competitionInfoId = competitionInfo.id
            // Without an id, neither withdrawal page can be opened, so the click does nothing.
            if (competitionInfoId == null) return
            if (onlyMoneyAward) {
                //只有现金，跳转现金提现
                NavService.mapNav.openIntegralWithdrawal(competitionInfoId, from)
            } else {
                //有现金有夺金卡
                val selfAward = competitionInfo.selfAward
                // If the card part has not yet been paid out (state other than 1, or no
                // selfAward), the combined card-and-money page opens. Otherwise only the cash
                // withdrawal remains.
                if (selfAward == null || selfAward.withdrawUserCardState != 1) {
                    //跳转夺金卡提现
                    NavService.mapNav.openIntegralCardMoneyWithdrawal(competitionInfo, from)
                } else {
                    //跳转现金提现
                    NavService.mapNav.openIntegralWithdrawal(competitionInfoId, from)
                }
            }
        }
    }

    /**
     * 已提现状态UI绘制
     */
    internal fun setAlreadyWithdrawInfo(
        btnCompetition: FrameLayout,
        tvCompetitionStatus: UTTextView,
        onlyCardAward: Boolean,
        competitionInfo: CompetitionInfo,
        form: String,
    ) {
        // A card-only claim is final, so the button gets the disabled background. A claimed money
        // reward keeps the enabled background because its click still opens the withdrawal page.
        val statusStr = if (onlyCardAward) {
            btnCompetition.setBackgroundResource(R.drawable.map_img_competitle_status_btn_bg_disable)
            i18n("treasure_hunting_point_money_txt7")
        } else {
            btnCompetition.setBackgroundResource(R.drawable.map_img_competitle_status_btn_bg_enable)
            i18n("points_hunting_money_button3")
        }
        tvCompetitionStatus.text = statusStr
        // This replaces the click handler set by setWithdrawInfo. For a card-only reward the new
        // handler does nothing.
        btnCompetition.singleClick {
            if (!onlyCardAward) {
                NavService.mapNav.openIntegralCardMoneyWithdrawal(competitionInfo, form)
            }
        }
    }

    /**
     * 发起领取夺金卡请求
     */
    suspend fun getCardAward(data: CompetitionInfo): Boolean {
        //请求
        val params = hashMapOf<String, String>(
            "groupCreditsId" to data.id.toString()
        )
        // The competition id is sent as text under "groupCreditsId". Only an ApiResult.Success
        // counts as a claim, and only then is the success toast shown.
        val cardAwardResponse = TelnonorRepo.api.getCardAward(params)
        if (cardAwardResponse is ApiResult.Success) {
            toast(i18n("treasure_hunting_clue_5"))
            return true
        }
        return false
    }

    /**
     * 设置赛事时间提示
     */
    private fun setCompetitionTimeInfo(
        binding: MapFragmentThIntegralMainLayoutBinding,
        competitionInfo: CompetitionInfo,
        baseFragment: BaseFragment
    ) {
        val tvCompetitionTime = binding.tvCompetitionTime
        val groupCreditsStatus = competitionInfo.groupCreditsStatus
        //report（领取）：领取奖励N天后结束
        //register(报名)：距离开始N天
        if (groupCreditsStatus != 2) {
            // Shows the hint here because the status-0 branch below may hide it again when no
            // deadline is left.
            if (!tvCompetitionTime.isVisible) {
                tvCompetitionTime.isVisible = true
            }
            when (groupCreditsStatus) {
                1 -> {
                    val timeLeft = competitionInfo.timeLeft ?: 0L
                    // Whole days are floored. For example, 200,000,000 ms ÷ 86,400,000 = 2 days. A
                    // value of exactly one day goes to the countdown instead and starts at
                    // "24:00:00".
                    if (timeLeft > ONE_DAY) {
                        val day = timeLeft / ONE_DAY
                        val str = i18nArgs("points_hunting_entrance_state2", "$day$dayStr")
                        tvCompetitionTime.text = str
                    } else {
                        countdown(timeLeft, tvCompetitionTime, baseFragment, "points_hunting_entrance_state2")
                    }
                    tvCompetitionTime.setTextColor(Color.parseColor("#9EDDFF"))
                }

                0 -> {
                    val withdrawalDeadlineTime = competitionInfo.withdrawalDeadlineTime ?: 0L
                    if (withdrawalDeadlineTime > ONE_DAY) {
                        val day = withdrawalDeadlineTime / ONE_DAY
                        val str = i18nArgs("points_hunting_home_time", "$day$dayStr")
                        tvCompetitionTime.text = str
                    } else {
                        // A zero deadline hides the hint and returns before the red text color is
                        // applied. A negative deadline goes on to the countdown.
                        if (withdrawalDeadlineTime == 0L) {
                            if (tvCompetitionTime.isVisible) {
                                tvCompetitionTime.isVisible = false
                            }
                            return
                        } else {
                            //小于一天，按秒倒计时
                            countdown(withdrawalDeadlineTime, tvCompetitionTime, baseFragment, "points_hunting_home_time")
                        }
                    }
                    tvCompetitionTime.setTextColor(Color.parseColor("#FF434B"))
                }
            }
        } else {
            if (tvCompetitionTime.isVisible) {
                tvCompetitionTime.isVisible = false
            }
        }
    }

    private fun countdown(leftTime: Long, utTextView: UTTextView, baseFragment: BaseFragment, key: String) {
        // The count is in whole seconds, so leftover milliseconds are dropped. For example,
        // 3,725,900 ms gives 3725 s.
        var restSec = leftTime / 1000
        baseFragment.launch {
            // The loop runs restSec + 1 times, so 00:00:00 is also shown for one second. A
            // negative start skips the loop and posts the end event at once.
            while (restSec >= 0) {
                // For example, 3725 s gives hour 1, remainder 125, minute 2 and seconds 5, so the
                // text reads "01:02:05".
                val hour = restSec / 3600 // 剩余的小时部分
                val remainingSeconds = restSec % 3600 // 剩余的秒数（不足一小时的部分）
                val minute = remainingSeconds / 60 // 剩余的分钟部分
                val seconds = remainingSeconds % 60 // 剩余的秒数部分
                val formattedTime = String.format("%02d:%02d:%02d", hour, minute, seconds)
                val countdownTimeStr = i18nArgs(key, formattedTime)
                utTextView.text = countdownTimeStr
                delay(1000L)
                restSec--
            }
            // An empty string is posted on this key after the count reaches zero, so listeners can
            // react to the end of the countdown.
            LiveEventBus.get<String>("TH_INTEGRAL_TIME_COUNT_DOWN").post("")
        }
    }
}
