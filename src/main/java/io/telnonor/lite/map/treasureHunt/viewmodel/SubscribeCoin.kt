/*
 * Toggles a coin subscription and posts the response to subscribeData only when the server reports
 * success. Every other outcome posts to errorData.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import androidx.lifecycle.viewModelScope
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.launch

fun THViewModel.subscribeCoin(
    subscribed: Boolean,
    coinId: Long
) = viewModelScope.launch {
    // Request the opposite of the current subscription state
    val subscribe = if (subscribed) {
        0
    } else {
        1
    }
    val response = MapRepo.api.subscribeCoin(
        coinId, subscribe
    )
    if (response is ApiResult.Success) {
        val data = response.data
        if (data.success) {
            subscribeData.postValue(response.data)
        } else {
            errorData.postValue("")
        }
    } else if (response is ApiResult.ApiError) {
        // Only code 40001 is passed on, as "subscribe-40001". All other failures post an empty
        // string.
        if (response.code == 40001) {
            errorData.postValue("subscribe-${response.code}")
        } else {
            errorData.postValue("")
        }
    } else {
        errorData.postValue("")
    }
}
