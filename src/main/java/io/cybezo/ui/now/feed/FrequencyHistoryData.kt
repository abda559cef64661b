package io.cybezo.ui.now.feed

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.AddressData

/**
 * One entry of a user's location history: whose it is, what kind of record it came from, where
 * it was and its address.
 */
data class FrequencyHistoryData(
    val userId: Long,
    val type: Int,
    val latAndLng: LatAndLng,
    val addressData: AddressData?
) {
    companion object {
        /** The entry comes from a now post. */
        const val TYPE_NOW = 1
    }
}
