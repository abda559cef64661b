/*
 * Mutable event carrying current and previous status, an enum kind and a volume.
 */
package io.telnonor.lite.data

data class InterPhoneStatusEventInfo(
    var status: Int,
    var fromStatus: Int,
    var type: InterPhoneStatusType,
    var volume: Int
) {
    /**
     * Each kind maps to an integer code; the volume change uses a negative one.
     */
    enum class InterPhoneStatusType(val type: Int) {
        VOLUME_CHANG(-100),
        BLUETOOTH(1),
        PUT_OUTSIDE(2)
    }
}
