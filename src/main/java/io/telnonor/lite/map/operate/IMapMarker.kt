/*
 * Declares marker lookups and display actions for map screens. The two lookups suspend, so they
 * must run in a coroutine, and they may return null.
 */
package io.telnonor.lite.map.operate

import android.view.View
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.treasureHunt.CoinData

/**
 * 地图 Marker 相关功能
 */
interface IMapMarker {
    suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew?
    suspend fun findMarkerDataByUserId(userId: Long): MarkerDataNew?
    fun showMineMarker() {}
    fun showFriendMarker(userId: Long, from: String?) {}
    fun showCoinMarker(coinData: CoinData) {}
    fun findZoomInMarkerByUserId(userId: Long): View?
    fun showCoinMarkerById(coinId: Long) {

    }
    fun showMarkerByMarkerData(markerData: MarkerDataNew, from: String?) {

    }
}
