package io.telnonor.lite.map.treasureHunt.utils

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.guide.THSafeTips
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.utils.TimeUtils

/**
 * Where a tapped coin leads: the guide video and the guide the first time, the safety tips as
 * often as the treasure hunt config asks, then the coin's own page.
 */
object THRouteUtils {

    // 提现小程序
    const val finAppId = "YOUR_FINAPP_APP_ID"

    /**
     * Catching a virtual coin offers props only when the config lists some.
     */
    val showVirtualProp: Boolean
        get() = ConfigUtil.getThConfig()?.getDefaultVirtualProp() != null

    private var safeTips: THSafeTips? = null

    /**
     * A coin marker on the map was tapped.
     */
    fun routeTreasureHunt(coinData: CoinData, from: String) {
        val needBindIntimacy = ConfigUtil.getThConfig()?.isNeedBindIntimacy() ?: false
        when {
            !KVUser.showThGuideVideo -> NavService.mapNav.openTHVideo(coinData, needBindIntimacy, from)
            !KVUser.showThGuide -> routeGuide(coinData, needBindIntimacy, from)
            needShowSafeTips() -> {
                val context = ActivityUtils.getTopActivity() ?: return
                showSafeTips(context, coinData, from) {
                    routeCoin(coinData, from)
                }
            }
            else -> routeCoin(coinData, from)
        }
    }

    /**
     * A coin picked again from the coin cluster list goes the way a tapped marker goes.
     */
    fun routeFromClusterItem(coinData: CoinData, from: String) {
        routeTreasureHunt(coinData, from)
    }

    fun routeGuide(coinData: CoinData, needBindIntimacy: Boolean, from: String) {
        NavService.mapNav.openTHGuide(coinData, needBindIntimacy, from)
    }

    fun routeIntimacy(coinData: CoinData, from: String) {
        NavService.mapNav.openTHInti(coinData, from)
    }

    fun routeCoin(coinData: CoinData, from: String) {
        NavService.mapNav.openTHCoinLoad(coinData.coinId, coinData, from)
    }

    /**
     * The points guide, shown once.
     */
    fun routeIntegralCourse(from: String) {
        if (KVUser.showIntegralGuide) return
        KVUser.showIntegralGuide = true
        NavService.mapNav.openTHPointGuide(showClose = true, from = from)
    }

    /**
     * The config's frequency: 0 only the first time, 1 once a day.
     */
    private fun needShowSafeTips(): Boolean {
        val config = ConfigUtil.getThConfig() ?: return false
        if (config.securityConfig?.infos.isNullOrEmpty()) return false
        val lastTime = KVUser.thSafeTime
        return when {
            config.isOnlyFirst() -> lastTime == 0L
            config.isEveryDay() -> lastTime == 0L || !TimeUtils.isToday(lastTime)
            else -> false
        }
    }

    /**
     * The safety tips; confirming them closes the tips and runs [next].
     */
    fun showSafeTips(context: Context, coinData: CoinData, from: String, next: () -> Unit) {
        val infos = ConfigUtil.getThConfig()?.securityConfig?.infos
        if (infos.isNullOrEmpty()) {
            next()
            return
        }
        safeTips?.dismiss()
        safeTips = THSafeTips(context, infos) {
            KVUser.thSafeTime = System.currentTimeMillis()
            safeTips?.dismiss()
            safeTips = null
            next()
        }.also {
            it.showPopupWindow()
        }
    }

    fun onDestroy() {
        safeTips?.dismiss()
        safeTips = null
    }
}
