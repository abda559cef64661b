/*
 * Fetches a coin's details by id when the view is tapped and shows the coin as a marker on the
 * main map. Taps are debounced through the lastClickTime stored on the target view, and the
 * request runs in a coroutine launched on the fragment.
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

class AwardSingleClickListener(
    private val target: View,
    private val time: Long,
    private val fragment: TreasureHuntActivityMainFragment,
    private val data: CoinData
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Only accepted taps update lastClickTime. With time 500, last 1000 and now 1400, the gap
        // is 400, so the tap is ignored. Checkable targets always pass.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            fragment.launch {
                val result = MapRepo.api.getCoinDetails(data.coinId)
                if (result is ApiResult.Success) {
                    val coinDetailData = result.data as CoinBaseData
                    val coinInfo = coinDetailData.coinInfoAppVo
                    // Failed results and a missing map host end here silently. Coordinates are
                    // initialised before the marker is shown.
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
