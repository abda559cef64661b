/*
 * Parcelable fence with id, osmId and geometry, each nullable and defaulting to null.
 */
package io.telnonor.lite.map.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CoinFenceData (
    val id: Long? = null,
    val osmId: String? = null,
    val geometry: Geometry? = null
): Parcelable
