/*
 * Groups a nullable list of cluster markers with a nullable list of PartyData.
 */
package io.telnonor.lite.map.data.cluster

import io.telnonor.lite.map.data.PartyData
import io.telnonor.lite.map.data.interfaces.IClusterData

class ClusterData<T : IClusterData>(
    var markerList: ArrayList<T>? = null,
    var partyList: ArrayList<PartyData>? = null
)
