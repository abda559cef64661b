/*
 * Contract for adding a geofence from an Android Location.
 */
package io.telnonor.lite.map.location

import android.location.Location

interface IGeofenceManager {

    fun addGeoFence(location: Location)

}
