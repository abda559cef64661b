/*
 * Asks the server to use a treasure-hunt card, with way "4", on a coin in the current activity
 * group, and sends the user's position. It posts true to shrinkData on success and opens the
 * coupon screen when prize info comes back. A failure or any thrown exception posts to errorData.
 */
package io.telnonor.lite.map.treasureHunt.viewmodel

import androidx.lifecycle.viewModelScope
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.nav.NavService
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.launch

fun THViewModel.shrinkCircle(
    coinId: Long
) = viewModelScope.launch {
    try {
        val manager = UserLocationManager.get()
        val latLong = manager?.getCurrentLocation()
        // With no location manager or no fix, 0.0 is sent for both coordinates.
        val lat = latLong?.latitude ?: 0.0
        val long = latLong?.longitude ?: 0.0
        val body = hashMapOf<String, Any>(
            "way" to "4",
            "coinId" to coinId,
            "coinActivityGroupId" to thId,
            "lat" to lat,
            "lon" to long
        )
        val response = MapRepo.api.useTHCard(body)
        if (response is ApiResult.Success) {
            val result = response.data
            if (result.success == true) {
                shrinkData.postValue(true)
                result.data?.prizeInfoVo?.let {
                    NavService.mapNav.openTHCoupon(it, from = "coin_narrow")
                }
            } else {
                // The request went through but the server refused it, so its reason goes after
                // "card-" in the error tag.
                errorData.postValue("card-${result.reason}")
            }
        } else {
            errorData.postValue("")
        }
    } catch (e: Exception) {
        errorData.postValue("")
    }
}
