/*
 * Extra data for a coin marker, with checks that compare stored values against fresh ones.
 * coinChange returns true at the first difference among coin type, exchange flag, pre-release
 * flag, throw state and cluster size. Distance is checked separately in distanceChange.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

data class CoinExtObj(
    override var lat: Double,
    override var lng: Double,
    var coinType: String?,
    var distance: Int?,
    var isExchange: Boolean,

    var isPreRelease: Boolean,
    var throwState: String?,
    var clusterSize: Int = 0
) : LatLngExtObj(lat, lng) {


    fun coinChange(
        coinType: String?,
        isExchange: Boolean,
        isPreRelease: Boolean,
        throwState: String?,
        clusterSize: Int,
    ): Boolean {
        if (this.coinType != coinType) {
            return true
        }

        // This calls the comparison method, not the property; true means the exchange flag
        // differs.
        if (this.isExchange(isExchange)) {
            return true
        }

        if (this.isPreRelease != isPreRelease) {
            return true
        }

        if (this.throwState != throwState) {
            return true
        }

        if (this.clusterSize != clusterSize) {
            return true
        }
        return false
    }

    fun distanceChange(distance: Int?): Boolean {
        if (this.distance != distance) {
            return true
        }

        return false
    }

    /**
     * Returns true when the stored flag differs; it never updates the stored value.
     */
    fun isExchange(isExchange: Boolean): Boolean {
        if (this.isExchange != isExchange) {
            return true
        }

        return false

    }

}
