/*
 * Groups a currency symbol, verified coin records and an optional background image.
 */
package io.cybezo.data

import io.telnonor.lite.map.data.treasureHunt.CoinData

data class AwardData(
    val currentSymbol: String,
    val coinVerifyPassedInfos: ArrayList<CoinData>,
    val backImgUrl: String? = ""
)
