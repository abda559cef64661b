/*
 * Gives each marker a fixed square search area sized by maxDistanceBetweenClusteredItems, inside
 * which BaseDistanceAlgorithm groups markers whose projected points fall. Type-aware search is on
 * by default.
 */
package io.telnonor.lite.map.algorithm.cluster.algo

import io.telnonor.lite.map.algorithm.cluster.ClusterManager
import io.telnonor.lite.map.algorithm.cluster.geometry.Bounds
import io.telnonor.lite.map.algorithm.cluster.quadtree.QuadItem
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.location.LocationTools
import io.cybezo.core.log.CTLog

class DistanceAlgorithm<T : IClusterData> : BaseDistanceAlgorithm<T>() {
    /***
     * 单个集合半径
     */
    override var maxDistanceBetweenClusteredItems: Int = DEFAULT_METERS
    private val log = CTLog("Map_DistanceAlgorithm：")

    override var searchByType: Boolean = true

    /**
     * Offsets the center by plus and minus the distance in latitude and in longitude; the
     * longitude offset depends on the center's latitude. It then projects the two corners with
     * ClusterManager.PROJECTION and takes x from the west and east corners and y from the north
     * and south ones.
     */
    override fun createBounds(quadItem: QuadItem<T>): Bounds {
        val latLng = quadItem.latLng
        val topLeftLatAndLng = LatAndLng(
            latLng.lat + LocationTools.getMoveLat((maxDistanceBetweenClusteredItems.toDouble())),
            latLng.lng + LocationTools.getMoveLng(latLng.lat,-(maxDistanceBetweenClusteredItems.toDouble())))
        val bottomRightLatAndLng = LatAndLng(
            latLng.lat + LocationTools.getMoveLat(-(maxDistanceBetweenClusteredItems.toDouble())),
            latLng.lng + LocationTools.getMoveLng(latLng.lat,maxDistanceBetweenClusteredItems.toDouble()))
        val topLeftPoint = ClusterManager.PROJECTION.toPoint(topLeftLatAndLng)
        val bottomRightPoint = ClusterManager.PROJECTION.toPoint(bottomRightLatAndLng)
        return Bounds(topLeftPoint.x, bottomRightPoint.x,
            topLeftPoint.y, bottomRightPoint.y)
    }

    companion object {
        const val DEFAULT_METERS = 50
    }
}
