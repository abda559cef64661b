/*
 * Deletes a removed coin's marker; a coin number with no match is ignored.
 */
package io.telnonor.lite.map.main

/**
 * 金币被移除，从地图上删除对应的marker
 * @param coinNum String
 */
internal suspend fun MapMainFragment.coinRemoved(coinNum: String) {
    val mkData = mapMarkerManager.findCoinByNum(coinNum) ?: return
    mapMarkerManager.deleteDataItem(mkData)
}
