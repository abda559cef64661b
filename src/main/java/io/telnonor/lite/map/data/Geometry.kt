package io.telnonor.lite.map.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A fence's outline as sent: rings of [lng, lat] points.
 */
@Keep
@Parcelize
data class Geometry(
    val coordinates: List<List<List<Double>>>? = null
) : Parcelable
