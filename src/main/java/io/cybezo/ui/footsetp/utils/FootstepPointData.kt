/*
 * Represents one footstep map point linked to its source record by hash, with an owner type and
 * optional coordinates. Equality and hashing use only hash, so two points with the same hash count
 * as one in sets and maps, whatever their time or location.
 */
package io.cybezo.ui.footsetp.utils

import io.telnonor.lite.map.data.LatAndLng

data class FootstepPointData(
    val hash: String,//关联数据的唯一标识
    val type: Int,//类型 0自己 1 情侣
    val time: Long,
    var latLng: LatAndLng? = null,
    var dataType: Int = 0//打点数据类型
) {
    /**
     *这里只比较hash
     */
    override fun hashCode(): Int {
        return hash.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Both objects must have the same runtime class, so an instance is never equal to an
        // instance of a subclass.
        if (javaClass != other?.javaClass) return false

        other as FootstepPointData

        if (hash != other.hash) return false

        return true
    }

    companion object {
        /**
         * 自己
         */
        const val TYPE_DEFAULT = 0

        /**
         * 情侣
         */
        const val TYPE_LOVER = 1
    }


}
