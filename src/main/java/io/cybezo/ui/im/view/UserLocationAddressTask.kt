/*
 * Looks up the addresses for the user's own coordinates and the other user's coordinates at the
 * same time in the caller's scope, then passes both to the callback as a pair (mine, theirs); any
 * failure passes a pair of nulls instead.
 */
package io.cybezo.ui.im.view

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.LocationAddressBean
import io.telnonor.lite.map.manager.UserLocationManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UserLocationAddressTask(
    private val addressRet: (Pair<LocationAddressBean?, LocationAddressBean?>) -> Unit,
    private val myLatLng: LatAndLng,
    private val userLatLng: LatAndLng,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val meRet = scope.async {
                UserLocationManager.get()?.locationAddress(
                    myLatLng.lat,
                    myLatLng.lng,
                    0,
                )
            }
            // Both lookups start before either is awaited, so they run in parallel.
            val youRet = scope.async {
                UserLocationManager.get()?.locationAddress(
                    userLatLng.lat,
                    userLatLng.lng,
                    0,
                )
            }

            addressRet(Pair(meRet.await(), youRet.await()))
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled scope is not reported as a failed
            // lookup.
            if (e is CancellationException) throw e
            e.printStackTrace()
            addressRet(Pair(null, null))
        }
    }
}
