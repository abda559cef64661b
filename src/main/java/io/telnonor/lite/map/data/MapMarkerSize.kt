/*
 * Gives each marker a pair of pixel dimensions, chosen by marker type and, for now and place
 * markers, by whether the marker is a cluster. All pairs are converted with toPX once, when the
 * object initializes. getMarkerRect simply looks up the matching pair.
 */
package io.telnonor.lite.map.data

import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.cybezo.core.utils.ext.toPX

object MapMarkerSize {
    private val USER = Pair(48F.toPX, 55F.toPX)
    private val NOW = Pair(36F.toPX, 44F.toPX)
    private val NOW_GROUP = Pair(60F.toPX, 52F.toPX)
    private val PLACE = Pair(28F.toPX, 33F.toPX)
    private val PLACE_GROUP = Pair(46F.toPX, 39F.toPX)
    private val PLACE_STICKER = Pair(36F.toPX, 41F.toPX)
    private val FENCE = Pair(26F.toPX, 26F.toPX)
    private val GROUP = Pair(95F.toPX, 52F.toPX)
    private val BBS = Pair(70F.toPX, 52F.toPX)
    private val ADS = Pair(80F.toPX, 40F.toPX)
    private val COIN = Pair(28F.toPX, 34F.toPX)
    private val RUNNING = Pair(16F.toPX, 16F.toPX)
    private val UNKNOWN = Pair(22F.toPX, 26F.toPX)

    fun getMarkerRect(iMapMarkerData: IMapMarkerData): Pair<Int, Int> {
        return when (iMapMarkerData.markerType) {
            MapMarkerType.TYPE_FENCE -> FENCE
            MapMarkerType.TYPE_USER -> USER
            // A clusterSize above zero selects the wider group size, while zero or a negative
            // value selects the single size.
            MapMarkerType.TYPE_NOW -> if (iMapMarkerData.clusterSize > 0) NOW_GROUP else NOW
            // The base, normal and special place types share one size set, while sticky places get
            // their own fixed size with no cluster variant.
            MapMarkerType.TYPE_PLACE, MapMarkerType.TYPE_PLACE_NORMAL,
            MapMarkerType.TYPE_PLACE_SPECIAL -> if (iMapMarkerData.clusterSize > 0) PLACE_GROUP else PLACE

            MapMarkerType.TYPE_PLACE_STICKY -> PLACE_STICKER
            MapMarkerType.TYPE_GROUP -> GROUP
            MapMarkerType.TYPE_CHAT_BOARD -> BBS
            MapMarkerType.TYPE_ADS -> ADS
            MapMarkerType.TYPE_COIN -> COIN
            MapMarkerType.TYPE_RUNNING -> RUNNING
            else -> UNKNOWN
        }
    }
}
