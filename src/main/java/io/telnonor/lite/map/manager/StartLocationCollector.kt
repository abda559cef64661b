/*
 * Receives device location fixes and passes each one to the manager in a fixed order: it runs
 * start handling, stores the fix as the current location, then sets it as the user's own location.
 */
package io.telnonor.lite.map.manager

import android.location.Location

import kotlinx.coroutines.flow.FlowCollector

internal class StartLocationCollector(
    private val manager: UserLocationManager
) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        // Any exception thrown by these steps is logged and swallowed, so one failing fix does not
        // end the flow collection.
        try {
            manager.log.d("locFlow: ${value.latitude} ${value.longitude} speed:${value.speed} speedacc:${value.speedAccuracyMetersPerSecond}")
            manager.initStart(value)
            manager.currentLocation = value
            manager.setMineLocation(value)
        } catch (e: Exception) {
            manager.log.e(e)
        }
    }
}
