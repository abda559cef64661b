/*
 * A modal fragment, opened by router link, shows the player's overall rank, team rank and rewards
 * from the CompetitionInfo passed in, and lets them claim a cash card. initView fills the texts,
 * falling back to 0 when data is missing, and lifts the withdraw button above the navigation bar.
 * initListener wires the button to withdraw, which requests the card award. On success it
 * broadcasts an event, closes this modal and opens the withdrawal screen.
 */
package io.telnonor.lite.map.treasureHunt.integral

import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.map.treasureHunt.TreasureHuntTools
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentIntegralCashCardWithdrawBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.ext.toPX

import kotlinx.coroutines.launch

@FragmentProvider(link = ["treasure-credit-cash-card"])
class IntegralCashCardWithdrawFragment :
    BaseBindModalFragment<MapFragmentIntegralCashCardWithdrawBinding>() {

    /**
     * Injected by the router under "data"; if null, every figure shows 0 and withdraw returns
     * without a request.
     */
    @Param(name = "data")
    var competitionInfo: CompetitionInfo? = null

    override fun getLayout(): Int = R.layout.map_fragment_integral_cash_card_withdraw

    override fun initView() {
        super.initView()
        val info = competitionInfo
        val self = info?.selfAward
        binding.tvTotalRank.text = "${self?.ranking ?: 0}"
        binding.tvTeamRank.text = "${self?.teamRank ?: 0}"

        // The reward is converted with toInt before display, and the currency symbol is left out
        // when absent.
        binding.tvTotalReward.text =
            "${competitionInfo?.currentSymbol ?: ""}${self?.award?.toInt() ?: 0}"
        binding.tvTeamReward.text =
            "x${self?.teamAward?.toInt() ?: 0}"

        // 设置 margin bottom 为 8dp + 底部导航栏高度
        val navigationBarHeight = ImmersionBar.getNavigationBarHeight(requireContext())
        val extraMargin = 8f.toPX
        val layoutParams = binding.tvWithdraw.layoutParams as ViewGroup.MarginLayoutParams
        // Both terms are pixels; for example, a 48px bar plus 8dp at 3x density (24px) gives 72px.
        layoutParams.bottomMargin = navigationBarHeight + extraMargin
        // Assigning layoutParams back makes the view lay out again, so the new margin takes
        // effect.
        binding.tvWithdraw.layoutParams = layoutParams
    }

    override fun initListener() {
        super.initListener()
        binding.tvWithdraw.apply {
            forbidSimulateClick()
            singleClick {
                withdraw()
            }
        }
    }

    private fun withdraw() {
        val info = competitionInfo ?: return
        launch {
            val ret = TreasureHuntTools.getCardAward(info)
            if (ret) {
                // Other screens listening on this key learn of the claim before this modal closes.
                LiveEventBus.get<Boolean>("key_withdraw_card_success").post(true)
                finish()
                // 打开提现界面
                NavService.mapNav.openIntegralWithdrawal(info.id ?: 0L, "")
            }
        }
    }

    override var isScreen: Boolean = false

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 2
}
