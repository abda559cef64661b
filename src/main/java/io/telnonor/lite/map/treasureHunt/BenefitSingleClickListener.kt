/*
 * Handles a tap on a coin by loading its details through MapRepo and placing it on the main map as
 * a verified marker. A per-view lastClickTime filters taps that come faster than time milliseconds
 * apart.
 */
package io.telnonor.lite.map.treasureHunt

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.map.data.treasureHunt.CoinBaseData
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.launch

class BenefitSingleClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: TreasureHuntActivityMainFragment,
    private val data: CoinData
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Checkable views skip the time check. For any other view, a gap of exactly time ms is
        // still rejected because the test is strictly greater.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            fragment.launch {
                val result = MapRepo.api.getCoinDetails(data.coinId)
                // Any result other than Success is dropped, and so is a null map host.
                if (result is ApiResult.Success) {
                    val coinDetailData = result.data as CoinBaseData
                    val coinInfo = coinDetailData.coinInfoAppVo
                    findMapMain()?.let {
                        coinInfo.initLatLng()
                        coinInfo.from = "coin_detail"
                        coinInfo.verifyState = "VERIFIED"
                        it.showCoinMarker(coinInfo)
                    }
                }
            }
        }
    }
}
