/*
 * Serializable location sample for one user, holding position, battery, motion and time; isRetain
 * is kept out of serialized form.
 */
package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ClientUserPath(
    var userId: Long = 0,
    var longitude: Double = 0.0, // 经度
    var latitude: Double = 0.0, // 纬度
    val altitude: Double = 0.0, // 海拔
    val battery: Int = 0,
    val charging: Boolean = false,
    val accuracy: Float = 0.0f, // gps精度
    var speed: Double = 0.0, // 行驶速度 单位：米/秒
    val bearing: Int = 0, // 方位角
    val dataTime: Long = 0L,
    var zoneId: String = ""
) {
    // 是否为实时推送数据
    @Transient
    var isRetain = false

    /**
     * Converts metres per second to km/h: 2 m/s gives 7.2 km/h, so moving is true, while exactly 5
     * km/h counts as not moving.
     */
    val moving: Boolean
        get() = speed * 3.6 > 5
}
