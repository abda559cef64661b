/*
 * Holds the outcome of choosing a place, tagged by a SelectPlaceResultType; every field except
 * type and placeName defaults to null or empty, and Serializable lets the whole object be passed
 * along.
 */
package io.telnonor.lite.now.data

import io.telnonor.lite.location.Loc2StringList
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.place.PlaceNameCheckResult
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import java.io.Serializable

data class SelectPlaceResult(
    val type: SelectPlaceResultType,
    val placeName: String,
    val nearbyPlace: Loc2StringList? = null,
    val newPlace: PlaceTypeInfo? = null,
    val mPlaceNameCheckResult: PlaceNameCheckResult? = null,
    val minePlace: PlaceInfo? = null,
    val locationSource: String = ""
) : Serializable
