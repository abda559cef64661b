/*
 * Applies a coin update to the map; only when the update hits the zoomed-in coin and changes it
 * are the coin circle, camera and view-model coin data refreshed as well.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.treasureHunt.CoinData

import kotlinx.coroutines.delay

/**
 * 金币有更新。
 * 如果金币是当前zoomIn显示的金币，同时更新金币圈和镜头
 * @param coinData CoinData
 */
internal suspend fun MapMainFragment.coinInfoUpdate(coinData: CoinData) {
    when (val zmData = mapMarkerManager.zoomInData) {
        is CoinData -> {
            // zoomIn 显示的金币
            if (!zmData.areSame(coinData)) {
                coinData.initLatLng()
                mapMarkerManager.addOrUpdateDataItem(coinData)
                return
            }
            // Same coin with no change reported by coinChange: return without touching the map.
            if (!zmData.coinChange(coinData)) return
            coinData.initLatLng()
            mapMarkerManager.addOrUpdateDataItem(coinData)
            mapMarkerManager.showZoomInCoinCircle(coinData)
            mapCameraPositionInvoke { position ->
                viewModel.updateCoinData(coinData, position)
            }

            // Coin data goes to the view model before the zoom and again 300 ms after it, so the
            // camera position after the move is also passed on.
            zoom2AtLeastThirdLevel(coinData.latLng) // 更新并显示
            delay(300L)

            mapCameraPositionInvoke { position ->
                viewModel.updateCoinData(coinData, position)
            }

        }

        else -> {
            coinData.initLatLng()
            mapMarkerManager.addOrUpdateDataItem(coinData)
        }
    }
}
