/*
 * Receives an edited media item together with its optional location, nearby address and chosen
 * place.
 */
package io.cybezo.ui.mediaEdit

import android.location.Location
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.now.data.SelectPlaceResult

interface MediaEditCallBack {
    fun onResult(localMedia: LocalMedia, location: Location?, nearBySearch: Address?, locationInfo: SelectPlaceResult?)
}
