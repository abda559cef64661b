/*
 * Reuses ClusterTask's locked execution but reduces each multi-item cluster to one of its own
 * items instead of building a new marker. When the algorithm's searchByType is on, the first item
 * is the representative and receives the cluster's size and a list of all its items. Otherwise the
 * item with the highest markerWeight is kept. Only markerList is filled, so partyList stays empty.
 */
package io.telnonor.lite.map.algorithm.cluster

import io.telnonor.lite.map.algorithm.cluster.base.Algorithm
import io.telnonor.lite.map.data.interfaces.ICluster
import io.telnonor.lite.map.data.interfaces.IClusterData

class TreeTask<T : IClusterData>(private val mAlgorithm: Algorithm<T>, mZoom: Float, atomicNumber: Long) :
    ClusterTask<T>(mAlgorithm, mZoom, atomicNumber){

    override fun handleResults(clusters: Set<ICluster<T>>): Boolean {
        val searchByType = mAlgorithm.searchByType

        try {
            if (!clusters.isNullOrEmpty()) {
                clusters.forEach {
                    if (it.size > 1) {
                        val data = run {
                            if (searchByType) {
                                // clusterList holds every item of the cluster, the representative
                                // itself included.
                                it.items.apply {
                                    first().apply {
                                        clusterSize = it.size
                                        clusterList = ArrayList<IClusterData>().apply {
                                            it.items.forEach {
                                                add(it)
                                            }
                                        }
                                    }
                                }
                                it.items.first()
                            } else {
                                // maxBy cannot fail here because the cluster has more than one
                                // item. With equal weights it keeps the first item it meets.
                                it.items.maxBy {
                                    it.markerWeight
                                }
                            }
                        }
                        results.add(data)
                    } else {
                        it.items.forEach {
                            if (searchByType) {
                                // Clears the grouping fields so a single item never keeps a
                                // clusterSize or clusterList set on it earlier.
                                it.apply {
                                    clusterSize = 0
                                    clusterList = ArrayList()
                                }
                            }
                            results.add(it)
                        }
                    }
                }
                // Any exception thrown above skips this and returns false, leaving markerList
                // unchanged.
                clusterData.markerList = results
                return true
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
        return false
    }
}
