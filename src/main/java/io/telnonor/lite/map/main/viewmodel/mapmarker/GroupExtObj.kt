/*
 * Holds a group's position together with the avatars, name and member count shown for it.
 * groupChange reports true as soon as any given display field differs from the stored one;
 * position is never compared.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

data class GroupExtObj(
    override var lat: Double,
    override var lng: Double,
    var customAvatar: String = "",
    var avatar1: String = "",
    var avatar2: String = "",
    var name: String = "",
    var userCount: Int = 0
) : LatLngExtObj(lat, lng) {
    fun groupChange(
        customAvatar: String,
        avatar1: String,
        avatar2: String,
        name: String,
        userCount: Int
    ): Boolean {
        if (this.customAvatar != customAvatar) return true
        if (this.avatar1 != avatar1) return true
        if (this.avatar2 != avatar2) return true
        if (this.name != name) return true
        if (this.userCount != userCount) return true
        return false
    }
}
