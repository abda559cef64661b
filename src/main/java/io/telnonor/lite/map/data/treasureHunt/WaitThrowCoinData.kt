/*
 * Holds a coin that is waiting to be thrown and converts it into a CoinData.
 */
package io.telnonor.lite.map.data.treasureHunt

/**
 *wait to throwed coin data
 *等待丢下的币数据
 */
data class WaitThrowCoinData(
    val id: Long,
    val coinType: String? = null,
    val coinNo:String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val reviewState: Int? = null
) {

    /**
     * Carries id over as coinId and copies the nullable fields; reviewState is not passed on.
     */
    fun createCoinData(): CoinData {
        return CoinData(
            coinId = id, coinNo = coinNo,
            type = coinType,latitude = latitude,longitude = longitude)
    }
}
