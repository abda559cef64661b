/*
 * Fetches marquee data for a coin and posts it to marqueeData on success. Any other result posts
 * nothing, so observers keep the previous value.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class GetMarqueeAction(
    private val coinId: Long,
    private val viewModel: THViewModel
) {
    suspend operator fun invoke() {
        val params = hashMapOf("coinId" to coinId)
        val response = MapRepo.api.getMarquee(params)
        if (response is ApiResult.Success) {
            viewModel.marqueeData.postValue(response.data)
        }
    }
}
