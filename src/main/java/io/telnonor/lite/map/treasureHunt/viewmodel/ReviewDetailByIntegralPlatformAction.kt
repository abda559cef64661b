/*
 * Loads platform review details for a group credits id and posts them to reviewPlatformData, or
 * null on a non-success result.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class ReviewDetailByIntegralPlatformAction(
    private val groupCreditsId: Long,
    private val viewModel: THViewModel
) {
    suspend operator fun invoke() {
        try {
            val params = mutableMapOf<String, Any>()
            // Every request from this action sends reviewType with the fixed value 2.
            params["reviewType"] = 2
            params["groupCreditsId"] = groupCreditsId
            val response = MapRepo.api.reviewDetailByIntegralPlatform(params)
            if (response is ApiResult.Success) {
                viewModel.reviewPlatformData.postValue(response.data)
            } else {
                viewModel.reviewPlatformData.postValue(null)
            }
        } catch (e: Exception) {
            viewModel.errorData.postValue("")
        }
    }
}
