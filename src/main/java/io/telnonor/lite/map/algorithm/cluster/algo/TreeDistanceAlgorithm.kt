/*
 * Sizes each marker's search box by its marker type and the current zoom. getClusters recomputes a
 * span for each configured type and then runs the base clustering, whose createBounds calls read
 * those spans. createBounds therefore depends on getClusters having run first.
 */
package io.telnonor.lite.map.algorithm.cluster.algo

import io.telnonor.lite.map.algorithm.cluster.geometry.Bounds
import io.telnonor.lite.map.algorithm.cluster.quadtree.QuadItem
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.cybezo.core.log.CTLog
import kotlin.math.pow

class TreeDistanceAlgorithm<T : IClusterData>(private val isSearchByType : Boolean) : BaseDistanceAlgorithm<T>() {
    /***
     * 单个集合半径
     */
    override var maxDistanceBetweenClusteredItems: Int = 50
    override var searchByType: Boolean = isSearchByType
    private val log = CTLog("Map_TreeDistanceAlgorithm：")
    // 每个点位的集合渲染范围
    private var spanMap: HashMap<Int, Double> = HashMap()

    companion object {
        private const val DEFAULT_TYPE = -9999999

        // 按点位类型配置的聚合范围，未配置的类型使用 DEFAULT_TYPE
        private val configMap = hashMapOf<Int, Double>().apply {
            this[DEFAULT_TYPE] = 50.0
            this[MapMarkerType.TYPE_NOW] = 80.0
            this[MapMarkerType.TYPE_COIN] = 80.0
            this[MapMarkerType.TYPE_USER] = 80.0

            this[MapMarkerType.TYPE_ADS] = 100.0
            this[MapMarkerType.TYPE_GROUP] = 100.0
            this[MapMarkerType.TYPE_CHAT_BOARD] = 100.0
        }
    }

    override fun getClusters(zoom: Float): Set<ICluster<T>> {
        // Zoom is truncated, so 16.7 uses 16. Each span is the configured value divided by 2^zoom
        // and by 256, for example 80 / 65536 / 256 ≈ 4.77e-6, and it halves with each zoom level.
        val tempMinZoom = zoom.toInt()
        for (e in configMap) {
            val real = e.value / 2.0.pow(tempMinZoom) / 256
            spanMap[e.key] = real
        }

        return super.getClusters(zoom)
    }

    override fun createBounds(quadItem: QuadItem<T>): Bounds {
        val point = quadItem.point
        var span : Double? = spanMap[(quadItem.mClusterItem as IBaseMarkerData).markerType]
        // Types without an entry fall back to DEFAULT_TYPE. With an empty map the span is 0.0 and
        // the box collapses to the point itself.
        span = span ?: spanMap[DEFAULT_TYPE]

        val realSpan = (span ?: 0.0) / 2

        return Bounds(point.x - realSpan, point.x + realSpan, point.y - realSpan - 0.0, point.y + realSpan - 0.0)
    }
}
