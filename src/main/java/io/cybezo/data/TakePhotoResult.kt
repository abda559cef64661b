/*
 * Bundles a picked media item with the device location, the nearby address and an optional chosen
 * place. Serializable, so every field type must be serializable too.
 */
package io.cybezo.data

import android.location.Location

import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.now.data.SelectPlaceResult

import java.io.Serializable

data class TakePhotoResult(
  val media: LocalMedia, val location: Location,
  val nearBy: Address,
  val customLocationInfo: SelectPlaceResult? = null
) : Serializable
