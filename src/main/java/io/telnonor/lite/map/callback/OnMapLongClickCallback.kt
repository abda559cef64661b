package io.telnonor.lite.map.callback

interface OnMapLongClickCallback {
    /**
     * 地图被长按
     */
    fun onMapLongClicked(lat: Double, lng: Double)
}
