/*
 * Pairs a footstep's hash, map coordinate and point with a radius and display settings that stay
 * mutable.
 */
package io.cybezo.data.footstep

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PointD

data class FootstepCircle(
    val hash:String,
    val latLng: LatAndLng,
    val point: PointD,
    var radius: Float,
    val type:Int,
    val time: Long,
    var iconKey: String? = null,
    var needShow : Boolean = true,
    var dataType : Int = 0, // 0:非首页 1：首页
)
