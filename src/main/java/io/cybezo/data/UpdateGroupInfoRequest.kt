/*
 * Holds a group edit request keyed by groupId, with every other field defaulting to null.
 */
package io.cybezo.data

import io.telnonor.lite.map.data.address.AddressData

data class UpdateGroupInfoRequest(
    val groupId: Long,
    val groupName: String? = null,
    val intro: String? = null,
    val notice: String? = null,
    val avatarImgId: String? = null,
    val recommend: Int? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var addressData: AddressData? = null,
)
