/*
 * Holds a map marker's id, icon, coordinates and size as a parcelable value; offsetY defaults to
 * 0.
 */
package io.telnonor.lite.map.data.simple

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleMarkerInfo(
    val id: Long,
    val icon: Int,
    val lat: Double,
    val lng: Double,
    val width: Int,
    val height: Int,
    val offsetY: Int = 0,
) : Parcelable
