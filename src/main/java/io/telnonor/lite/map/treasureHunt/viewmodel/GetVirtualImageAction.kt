/*
 * Fetches the virtual image for a credits id and posts the data to virtualImage on success, or
 * null otherwise, so observers must handle null.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult

class GetVirtualImageAction(private val creditsId: Long, private val viewModel: THViewModel) {

    suspend operator fun invoke() {
        val response = MapRepo.api.getVirtualImage(creditsId)
        if (response is ApiResult.Success) {
            viewModel.virtualImage.postValue(response.data)
        } else {
            viewModel.virtualImage.postValue(null)
        }
    }
}
