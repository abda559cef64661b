/*
 * Listener that is handed the IMap instance once the map reports it is ready.
 */
package io.telnonor.lite.map.callback

import io.telnonor.lite.map.IMap

interface OnMapReadyCallback {
    fun onMapReady(map: IMap )
}
