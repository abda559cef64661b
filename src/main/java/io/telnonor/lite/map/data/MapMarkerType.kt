/*
 * Defines integer codes for marker kinds and map operations, plus helpers that classify a code.
 * The place subtypes are numbered 1200 to 1203 so that isPlace can test a range.
 */
package io.telnonor.lite.map.data

object MapMarkerType {

    const val OPERATE_CLUSTER_ALL = 5000
    const val OPERATE_SHOW_SCREEN_ALL = 6000

    const val TYPE_USER = 1000
    const val TYPE_FENCE = 1100
    const val TYPE_PLACE = 1200
    const val TYPE_PLACE_NORMAL = 1201
    const val TYPE_PLACE_STICKY = 1202
    const val TYPE_PLACE_SPECIAL = 1203
    const val TYPE_NOW = 1300
    const val TYPE_ADS = 1400
    const val TYPE_GROUP = 1500
    const val TYPE_CHAT_BOARD = 1600
    const val TYPE_UNKNOWN_FOOTSTEP = 1700
    // coin group marker
    const val TYPE_COIN = 1800

    // runner marker
    const val TYPE_RUNNING = 1900

    const val ZOOM_IN_MARKER_ID = "-1024_"

    /**
     * Only the base place type counts as a cluster, so the normal, sticky and special place
     * subtypes return false.
     */
    fun isCluster(type: Int): Boolean = when (type) {
        TYPE_PLACE,
        TYPE_NOW,
        TYPE_COIN -> true
        else -> false
    }

    fun isPlace(type: Int): Boolean {
        // The range is 1200 to 1203 inclusive: 1202 (sticky) returns true and 1300 (now) returns
        // false.
        return type in TYPE_PLACE until TYPE_PLACE_SPECIAL + 1
    }

    // User and special place markers are drawn transparent
    fun isTransparent(markerType: Int): Boolean {
        return markerType == TYPE_USER || markerType == TYPE_PLACE_SPECIAL
    }
}
