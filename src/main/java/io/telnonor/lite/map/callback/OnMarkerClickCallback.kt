/*
 * Marker click listener that receives the clicked marker's id and its latitude and longitude.
 */
package io.telnonor.lite.map.callback

interface OnMarkerClickCallback {

    /**
     * marker被点击
     * @return 返回true,消费此事件，不再向下执行，返回false，继续向下执行。
     */
    fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean

}
