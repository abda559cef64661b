/*
 * Loads review details for a coin from one of two endpoints and posts them to reviewData, with
 * null on a non-success result.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class ReviewDetailAction(
    private val coinId: Long,
    private val integral: Boolean,
    private val viewModel: THViewModel
) {
    suspend operator fun invoke() {
        try {
            val params = mutableMapOf<String, Any>()
            params["coinId"] = coinId
            // integral picks the endpoint, and both endpoints get the same map holding only
            // coinId.
            val response = if (integral) MapRepo.api.reviewDetailsByIntegral(params)
            else MapRepo.api.reviewDetails(params)
            if (response is ApiResult.Success) {
                viewModel.reviewData.postValue(response.data)
            } else {
                viewModel.reviewData.postValue(null)
            }
        } catch (e: Exception) {
            viewModel.errorData.postValue("")
        }
    }
}
