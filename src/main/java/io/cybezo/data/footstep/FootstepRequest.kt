/*
 * Carries a footstep submission as mutable fields with defaults, so an empty request can be filled
 * in step by step.
 */
package io.cybezo.data.footstep

/**
 * Unset coordinates stay 0.0 and stayId stays 999 rather than null.
 */
data class FootstepRequest(
    var categoryId: Long? = null,
    var name: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var unknown: Boolean? = false,
    var unknownId: Long? = 0,
    var nearbyUnknownIds: List<Long>? = null,
    var tagUserIds: List<Long>? = null,
    var placeType: Int? = 0,
    var placeId: Long? = null,
    var nameId: String? = null, // 标签定位ascii
    var addressData: Map<String, String>? = null,
    var stayId: Long = 999L,
    var suckPlaceType: Int? = null, //1:poi 2:灵魂 3:灵魂拆到自定义,不传代表poi提交
    var suckPoiId: Long? = null //解除poi id
)
