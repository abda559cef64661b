/*
 * Keeps map items for clustering in one of two algorithms, distance-based or tree-based, chosen by
 * currType, and runs a cluster pass for a zoom level as a task on a TaskQueue. Every item change
 * locks the current algorithm around the call. The two algorithms hold separate item sets, so
 * items added before setClusterType stay in the previous algorithm. cluster is a suspend function
 * that waits for its task to finish.
 */
package io.telnonor.lite.map.algorithm.cluster

import io.telnonor.lite.map.algorithm.cluster.algo.DistanceAlgorithm
import io.telnonor.lite.map.algorithm.cluster.algo.TreeDistanceAlgorithm
import io.telnonor.lite.map.algorithm.cluster.base.Algorithm
import io.telnonor.lite.map.algorithm.cluster.projection.SphericalMercatorProjection
import io.telnonor.lite.map.algorithm.task.ITagTask
import io.telnonor.lite.map.algorithm.task.TaskQueue
import io.telnonor.lite.map.data.IBaseMarkerData
import io.telnonor.lite.map.data.cluster.ClusterData
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.cybezo.core.log.CTLog
import java.util.concurrent.atomic.AtomicLong

class ClusterManager<T : IClusterData>(private val isSearchByType: Boolean = true) {
    companion object {
        val TYPE_DISTANCE = 0x1
        val TYPE_TREE = 0x2
        val PROJECTION = SphericalMercatorProjection(1.0)
    }

    private val distanceAlgo: Algorithm<T> = DistanceAlgorithm<T>()
    private val treeAlgo: Algorithm<T> = TreeDistanceAlgorithm<T>(isSearchByType)
    private val taskQueue = TaskQueue()
    private val log = CTLog("Map_ClusterManager\uff1a")
    /**
     * Gives each cluster task an increasing number, starting at 0, in creation order.
     */
    private val sequenceNumber = AtomicLong(0)
    private var currType = TYPE_DISTANCE

    /**
     * Any value other than TYPE_TREE selects the distance algorithm.
     */
    fun setClusterType(type : Int){
        currType = type
    }

    fun getTypeString() : String{
       return if(currType == TYPE_TREE){
            "TYPE_TREE"
        }else{
            "TYPE_DISTANCE"
        }
    }

    private fun getAlgorithm(): Algorithm<T> {
        return if (currType == TYPE_TREE) {
            treeAlgo
        } else {
            distanceAlgo
        }
    }

    private fun getClusterTask(zoom: Float): ITagTask {
        return if (currType == TYPE_TREE) {
            TreeTask<T>(getAlgorithm(), zoom,sequenceNumber.getAndIncrement())
        } else {
            ClusterTask<T>(getAlgorithm(), zoom,sequenceNumber.getAndIncrement())
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun cluster(zoom: Float): ClusterData<T>? {
        // Resets the queue before each new pass, then suspends until this pass's task reports its
        // outcome.
        taskQueue.reset()
        val task = getClusterTask(zoom)
        taskQueue.enqueue(task)
        val result = task.await()
        // Only a successful ClusterTask yields data; a TreeTask or a failed task returns null.
        if (result && task is ClusterTask<*>) {
            return task.cluster() as ClusterData<T>
        }
        return null
    }

    /**
     * Keeps every item whose markerType differs from type and rebuilds the set from them; for
     * markerTypes 1, 2, 1 and type 1, only the item with 2 remains. Every item must be an
     * IBaseMarkerData, or else the cast throws and the error is only logged. Because the loop runs
     * before clearItems, a failed cast leaves the set unchanged.
     */
    fun reset(type: Int){
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
            val list = ArrayList<T>()
            val items = currAlgo.getItems()
            for(item in items){
                if((item as IBaseMarkerData).markerType != type){
                    list.add(item)
                }
            }
            currAlgo.clearItems()
            currAlgo.addItems(list)
        }catch (e: java.lang.Exception){
            log.e("reset Error ${e.message}")
        }finally {
            currAlgo.unlock()
        }
    }

    /**
     * Replaces all items of the current algorithm and returns what addItems reports, or false if
     * an exception is caught and logged.
     */
    fun reset(items: Collection<T>): Boolean {
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
            currAlgo.clearItems()
            return currAlgo.addItems(items)
        } catch (e: java.lang.Exception) {
            log.e("reset Error ${e.message}")
        } finally {
            currAlgo.unlock()
        }
        return false
    }

    /**
     * Unlike the reset methods, this and the item methods below let exceptions propagate, but the
     * finally block still releases the lock.
     */
    fun addItem(item: T): Boolean {
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
           return currAlgo.addItem(item)
        }finally {
            currAlgo.unlock()
        }
    }

    fun addItems(items: Collection<T>): Boolean {
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
            return currAlgo.addItems(items)
        } finally {
            currAlgo.unlock()
        }
    }


    fun updateItem(item: T):Boolean{
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
            return currAlgo.updateItem(item)
        } finally {
            currAlgo.unlock()
        }
    }

    fun removeItem(item: T): Boolean {
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
           return currAlgo.removeItem(item)
        } finally {
            currAlgo.unlock()
        }
    }

    fun removeItems(items: Collection<T>): Boolean {
        val currAlgo = getAlgorithm()
        currAlgo.lock()
        try {
            return currAlgo.removeItems(items)
        } finally {
            currAlgo.unlock()
        }
    }


}
