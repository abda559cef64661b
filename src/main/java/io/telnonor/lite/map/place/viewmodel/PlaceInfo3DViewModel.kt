package io.telnonor.lite.map.place.viewmodel

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.map.manager.UserLocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Place information for a point shown in the 3D place card.
 */
class PlaceInfo3DViewModel : BaseViewModel() {

    /**
     * The formatted address when the point already has a non-blank one, else the street looked up for the
     * point; an empty string when the lookup fails or has no street.
     */
    suspend fun getStreetInfo(latAndLng: LatAndLng, addressData: Address?): String {
        val formattedAddress = addressData?.formattedAddress?.takeIf { it.isNotBlank() }
        if (formattedAddress != null) {
            return formattedAddress
        }
        return withContext(Dispatchers.IO) {
            val actionGoAddress = UserLocationManager.get()?.locationAddress(latAndLng.lat, latAndLng.lng)
            actionGoAddress?.address?.street ?: ""
        }
    }
}
