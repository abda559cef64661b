/*
 * Shows the unlock screen for a virtual treasure-hunt coin, building on the shared coin unlock
 * screen and driven by event-bus messages and view-model results. The selected prop arrives on
 * "th_virtual_prop" and is kept in virtualPropData. A "th_virtual_catch" message starts
 * realClickCatch, which checks the card count, shows a loading view and asks the view model to
 * catch the coin. The catchResult and catchError observers then hide the loading view and handle
 * the outcome.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.map.data.result.CatchVirtualCoinResult
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.map.treasureHunt.coin.CoinUnlockFragment
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/th_virtual_coin_unlock"])
class VirtualCoinUnlockFragment : CoinUnlockFragment() {

    // 捕获的虚拟道具数据
    private var virtualPropData: VirtualPropData? = null

    override fun initView() {
        super.initView()

        initUI()
    }

    override fun initUI() {
        super.initUI()
        binding.tvSampleLabel.text = i18n("treasure_hunting_virtual_9")
    }

    override fun initData() {
        super.initData()

        // Hides the loading view shown by realClickCatch. If coinInfoAppVo is null, it returns
        // before posting events or closing, so the screen stays open.
        viewModel.catchResult.observe(this) { result ->
            ViewLoading.dismiss(context)

            val data = result.coinInfoAppVo ?: return@observe

            THAnalyzeUtils.clickCatchVirtualCoin(data.coinId, virtualPropData)

            // Listeners are told the catch finished and get the coin before this screen closes and
            // the success page opens.
            LiveEventBus.get<Any>("th_catch_finished").post(true)
            LiveEventBus.get<CoinData>("th_coin_data").post(data)

            finish()

            NavService.mapNav.openTHVirtualCatchSucceed(
                result.coinInfoAppVo, result.prizeInfoVo, autoFrom
            )
        }

        viewModel.catchError.observe(this) { data ->
            ViewLoading.dismiss(context)

            // The error key decides the response. Any key not listed here gets the generic
            // connection-failed toast.
            when (data.key) {
                "catch-1000" -> {
                    // Copies the property into a local value so the null check can smart-cast it.
                    val coinData = coinData

                    if (coinData != null) {
                        THAnalyzeUtils.catchVirtualCoinResult(
                            coinData.coinId, virtualPropData
                        )
                    }

                    // The "is" check lets content be passed to showAnim as a
                    // CatchVirtualCoinResult; any other content type skips the animation.
                    if (data.content != null && data.content is CatchVirtualCoinResult) {
                        showAnim(data.content)
                    }

                    refreshTHCard()
                }

                "catch-1001" -> showBindAccountTips()
                "catch-1002" -> {
                    toast(i18n("treasure_hunting_shrinking_2"))
                    routeCardDetails()
                }

                "catch-40005" -> toast(i18n("treasure_hunting_virtual_18"))
                "catch-40011" -> toast(i18n("treasure_hunting_virtual_range7"))

                else -> toast(i18n("common_connection_failed_toast"))
            }
        }
    }

    private fun showAnim(data: CatchVirtualCoinResult) {
        NavService.mapNav.openTHVirtualCatch(data, autoFrom)
    }

    private fun removeAnim() {
        try {
            val fm = activity?.supportFragmentManager ?: return
            val anim = FragmentUtils.findFragment(fm, VirtualCatchAnimFragment::class.java)
                ?: return
            FragmentUtils.remove(anim)
        } catch (e: Exception) {
        }
    }

    private fun refreshTHCard() {
        val cardNum = virtualPropData?.cardNum ?: return
        val data = coinData ?: return

        // Subtracts the prop's card cost and clamps at zero. For example, 5 cards and a cost of 3
        // leave 2; 1 card and a cost of 3 leave 0.
        var left = data.getCardCountValue() - cardNum
        if (left < 0) left = 0

        // 刷新相关卡牌数据
        data.userCardNum = left
        binding.viewCard.setData(data.getCardCountStr())

        // 刷新地图金币卡牌数量
        LiveEventBus.get<CoinData>("th_refresh_card").post(data)
    }

    private fun showBindAccountTips() {
        // With no context attached, no dialog is shown.
        val ctx = context ?: return

        // Confirming the dialog opens the mini app at its withdrawal-method page.
        DialogUtils.showBindAccountTips(ctx) {
            FinAppMgr.startApp(
                ctx,
                "YOUR_FIN_APP_ID",
                "/pages/withdrawal_method/index"
            )
        }
    }

    override fun initListener() {
        super.initListener()

        // 捕获虚拟金币
        LiveEventBus.get<VirtualPropData>("th_virtual_catch").observe(this) {
            // Each message received starts a catch attempt with the posted prop data.
            realClickCatch(it)
        }

        LiveEventBus.get<VirtualPropData>("th_virtual_prop")
            .observe(this) { virtualPropData = it }
    }

    /**
     * Returns silently if there is no coin. Otherwise it logs the click and opens the catch map
     * for this coin.
     */
    fun clickCatch() {
        val coinData = coinData ?: return

        THAnalyzeUtils.clickCatchVirtualMap(coinData.coinId)

        NavService.mapNav.openVirtualCoinCatchMap(coinData, autoFrom)
    }

    private fun realClickCatch(data: VirtualPropData) {
        val coinData = coinData ?: return

        // For example, 2 cards against a cost of 3 shows the shortage toast, opens card details
        // and sends no request.
        if (coinData.getCardCountValue() < data.cardNum) {
            // 卡牌数量不足
            toast(i18n("treasure_hunting_shrinking_2"))
            routeCardDetails()
            return
        }

        // 需要消耗卡牌数量
        ViewLoading.show(context)

        viewModel.catchVirtualCoin(coinData.getCoinNumberValue(), data)
    }
}
