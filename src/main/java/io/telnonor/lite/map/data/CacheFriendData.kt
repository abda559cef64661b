/*
 * Cached marker lists, clustered and not clustered, stamped with a cache time.
 */
package io.telnonor.lite.map.data

import java.util.ArrayList

data class CacheFriendData(
    val cacheTime: Long,
    val clusterData: ArrayList<MarkerDataNew>,
    val notClusterData: ArrayList<MarkerDataNew>
)
