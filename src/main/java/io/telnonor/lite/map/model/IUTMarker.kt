/*
 * Marker handle that sets position, bitmap icon, vertical offset and z order, and exposes a
 * nullable id.
 */
package io.telnonor.lite.map.model

import android.graphics.Bitmap
import io.telnonor.lite.map.data.LatAndLng

interface IUTMarker: IUTBaseModel {

    fun position(latLng: LatAndLng)

    fun icon(bitmap: Bitmap)

    fun yOffset(yOffset: Float)

    fun zIndex(zIndex: Int)

    val id: String?
}
