/*
 * Runs one clustering pass for a zoom level and turns the clusters into a ClusterData of markers
 * and party entries. execute waits delayTime, holds the algorithm's lock only around getClusters,
 * then passes the clusters to handleResults and completes the deferred that await suspends on,
 * with false if getClusters throws. handleResults keeps single items as they are and folds each
 * multi-item cluster into one MarkerDataNew typed by getType. At or above CLUSTER_ZOOM with type
 * 101, it instead keeps the items and adds a PartyData. Cluster ids live in a companion map, so
 * every task reuses one id for the same set of marker ids.
 */
package io.telnonor.lite.map.algorithm.cluster

import io.telnonor.lite.map.algorithm.cluster.base.Algorithm
import io.telnonor.lite.map.algorithm.task.ITagTask
import io.telnonor.lite.map.algorithm.utils.BitUtils
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.PartyData
import io.telnonor.lite.map.data.SnowFlake
import io.telnonor.lite.map.data.cluster.ClusterData
import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/**
 *
 *  - 负责聚合任务执行
 *
 */
open class ClusterTask<T : IClusterData>(private val mAlgorithm: Algorithm<T>, private val mZoom: Float, atomicNumber: Long) :
    ITagTask {

    /**
     * 聚合处理后的数据
     */
    val clusterData = ClusterData<T>()


    /**
     * 聚合算法对想集合
     */
    val results = ArrayList<T>()

    val partyList = ArrayList<PartyData>()

    val log = CTLog("Map_ClusterTask：")

    /**
     * Joins the creation time with atomicNumber, so tasks made in the same millisecond get
     * different tags when their atomicNumber differs.
     */
    private val taskTag = "cluster:${System.currentTimeMillis()}-$atomicNumber"

    override fun tag(): String {
        return taskTag
    }

    private var deferred: CompletableDeferred<Boolean> = CompletableDeferred()

    /**
     * 挂起并等待执行结果
     */
    override suspend fun await(): Boolean = deferred.await()

    // 任务延时相应时间
    override fun delayTime(): Long = 1L

    /**
     * 聚合操作
     */
    override suspend fun execute(): Boolean {
        delay(delayTime())

        var clusters: Set<ICluster<T>>
        // The lock is taken before the try, so the finally unlock only follows a lock call. It is
        // released before handleResults, so result processing runs without it.
        mAlgorithm.lock()
        var start = 0L
        var end = 0L
        try {
            start = System.currentTimeMillis()
            clusters = mAlgorithm.getClusters(mZoom)
            end = System.currentTimeMillis()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Completing with false lets any coroutine suspended in await resume instead of
            // waiting forever.
            deferred.complete(false)
            return false
        } finally {
            mAlgorithm.unlock()
        }

        //处理聚合算法结果
        val result = handleResults(clusters)
        deferred.complete(result)
        return result
    }

    open fun handleResults(clusters: Set<ICluster<T>>): Boolean {
        try {
            // An empty set returns false and leaves clusterData's lists as they were.
            if (!clusters.isNullOrEmpty()) {

                clusters.forEach {
                    if (it.size > 1) {
                        val type = getType(it.items)
                        val tempClusterList = ArrayList<T>()
                        if (mZoom >= MapType.CLUSTER_ZOOM && type == 101) {
                            it.items.forEach { t ->
                                tempClusterList.add(t)
                                results.add(t)
                            }
                            // The items stay separate in results, and the PartyData records only
                            // the cluster's id and position.
                            partyList.add(PartyData(genClusterMarkerId(tempClusterList), it.latLng))
                        } else {
                            it.items.forEach { t ->
                                tempClusterList.add(t)
                            }

                            val clusterMarkerData = MarkerDataNew(genClusterMarkerId(tempClusterList), type, tempClusterList).apply {
                                this.latLng = it.latLng
                            }
                            results.add(clusterMarkerData as T)
                        }
                    } else {
                        it.items.forEach {
                            results.add(it)
                        }
                    }
                }

                clusterData.markerList = results
                clusterData.partyList = partyList
                return true
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * cluster的id规则
     */
    private fun genClusterMarkerId(tempClusterList: ArrayList<T>): Long {
        //对集合内的ID进行从小到大排序

        val sortedBy = tempClusterList.map { it.markerId }.sortedBy {
            it
        }

        //拼接字符串
        val builder = StringBuilder()
        sortedBy.forEach { builder.append("").append(it).append(",") }

        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.lastIndex)
        }
        // Example: marker ids 7, 3, 5 give the key "3,5,7". The first time that key appears it
        // gets a new SnowFlake id, and every later call with the same ids returns that stored id.
        return clusterMarkerIdMap[builder.toString()] ?: SnowFlake.getInstance().nextId()
            .also { clusterMarkerIdMap[builder.toString()] = it }

    }

    /**
     * 统计type位数
     */
    private var bitState = 0b0

    private fun getType(items: Collection<T>): Int {
        // Reset on each call because bitState is a field and would otherwise keep bits from the
        // previous cluster.
        bitState = 0b0

        val poiTeam = items.filter { it.markerType == 2 }
        val event = items.filter { it.markerType == 3 }
        val sos = items.firstOrNull { it.markerType == 1 }

        if (sos != null) {
            bitState = bitState.or(BitUtils.getPowValue(1))
        }
        if (poiTeam.firstOrNull() != null) {
            bitState = bitState.or(BitUtils.getPowValue(2))
        }
        if (event.firstOrNull() != null) {
            bitState = bitState.or(BitUtils.getPowValue(3))
        }

        // The collected bits are compared with BitUtils compositions. The composition of 3 gives
        // 102, and that of 2 or of 1 and 2 gives 101. Every other state falls to 0 and builds an
        // ordinary cluster marker.
        var type = let {
            when (bitState) {
                BitUtils.getComposePow(3) -> 102
                BitUtils.getComposePow(2),
                BitUtils.getComposePow(
                    1,
                    2
                ) -> 101
                else -> {
                    0
                }
            }
        }
        return type
    }

    fun cluster(): ClusterData<T> {
        return clusterData
    }

    override fun onDestroy() {
    }


    companion object {
        /**
         * Shared by all ClusterTask instances. Entries are only added, never removed, so ids stay
         * stable for the life of the class.
         */
        private val clusterMarkerIdMap = HashMap<String, Long>()
    }
}
