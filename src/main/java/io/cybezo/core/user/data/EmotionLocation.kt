package io.cybezo.core.user.data

/**
 * Defaults place a missing point at 0.0, 0.0, a real coordinate, not null.
 */
data class EmotionLocation(
    var longitude: Double? = 0.0, // 经度
    var latitude: Double? = 0.0, // 纬度
    var timestamp: Long? = 0, // 地址添加时间
    var expired: Boolean? = false, // 地址是否过期
    var addressData: PGAddress? = null, //地址信息
)
