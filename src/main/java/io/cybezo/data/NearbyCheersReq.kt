/*
 * Coordinates of a target to add, as longitude and latitude doubles.
 */
package io.cybezo.data

data class NearbyCheersReq(
    /**
     * 添加目标的经度
     */
    val longitude: Double,
    /**
     * 添加目标的纬度
     */
    val latitude: Double,
)
