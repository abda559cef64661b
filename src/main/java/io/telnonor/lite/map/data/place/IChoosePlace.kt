/*
 * Callbacks a place-picking screen exposes for moving the map, expanding content and confirming a
 * chosen place.
 */
package io.telnonor.lite.map.data.place

import android.view.View

interface IChoosePlace {

    fun moveMap(lat: Double, lng: Double)

    fun expandContent()

    fun confirm(placeInfo: PlaceInfo, locationSource: String)

    fun isInitAnimFinish(): Boolean

    fun dealConfirmBtn(btnConfirm: View)
}
