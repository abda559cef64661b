/*
 * Builds a camera callback that opens the rank map using the camera's center and zoom together
 * with the given location's coordinates.
 */
package io.telnonor.lite.map.personal

import android.location.Location
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.nav.NavService

internal fun openRankMapOnCamera(location: Location):  (ICameraPosition) -> Unit = {
    NavService.mapNav.openRankMap(
        it.centerLatLng(), LatAndLng(location.latitude, location.longitude),
        it.zoom()
    )
}
