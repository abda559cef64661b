/*
 * Loads one coin's details and posts coinInfoAppVo to coinData, or an empty string to errorData on
 * a non-success result. Exceptions from the call are not caught here and reach the caller.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.map.data.treasureHunt.CoinBaseData
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class GetCoinDetailAction(
    private val coinId: Long,
    private val viewModel: THViewModel
) {

    suspend operator fun invoke() {
        val response = MapRepo.api.getCoinDetails(coinId)
        if (response is ApiResult.Success<CoinBaseData>) {
            viewModel.coinData.postValue(response.data.coinInfoAppVo)
        } else {
            viewModel.errorData.postValue("")
        }
    }
}
