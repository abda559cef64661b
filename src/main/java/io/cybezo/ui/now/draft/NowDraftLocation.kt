/*
 * Holds a draft's latitude and longitude, plus an optional nearby-search address and
 * selected-place result, both null by default.
 */
package io.cybezo.ui.now.draft

import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.now.data.SelectPlaceResult
import io.cybezo.data.BaseBean

data class NowDraftLocation constructor(
    val latitude: Double,
    val longitude: Double,
    val nearBySearch: Address? = null,
    val locationInfo: SelectPlaceResult? = null
) : BaseBean()
