/*
 * Turns a map marker into an integer z-axis weight for its label. weight() reads the marker's
 * type, the cluster size when the marker is IClusterData and the operation flag when it is
 * PlaceInfo, then picks one of the private constants below. Coins (400–420) rank above users
 * (200–300), and users rank above running, now, place, ad and fence markers. Group and chat-board
 * markers get 10, and any type without a branch gets 1.
 */
package io.telnonor.lite.map.data

import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.cybezo.core.user.UserCenter

/**
 * @Description 标签显示Z轴权重
 */
object MapMarkerWeight {
    /////////////////////////////////////
    //              用户标签              //
    //////////////////////////////////
    private const val WEIGHT_USER = 200
    /**
     * The current user's own marker sits 100 above every other user marker.
     */
    private const val WEIGHT_MINE = 300

    /**
     * Used only for a TYPE_NOW marker whose clusterSize is above 1, which lifts it above the
     * single WEIGHT_NOW of 90.
     */
    private const val WEIGHT_NOW_CLUSTER = 100

    //////////////////////////////////
    //              群               //
    //////////////////////////////////
    private const val WEIGHT_GROUP = 10


    //////////////////////////////////
    //          广告 / 围栏            //
    //////////////////////////////////
    private const val WEIGHT_ADS = 90
    /**
     * Ads, operation places and single now markers all share 90, so this object gives them no
     * order among themselves.
     */
    private const val WEIGHT_FENCE = 80

    private const val WEIGHT_UNKNOWN_FOOTSTEP = 60


    //////////////////////////////////
    //            金币             //
    //////////////////////////////////
    private const val WEIGHT_COIN_NOT_EXCHANGED = 410

    //金币
    private const val WEIGHT_COIN = 400

    //金币集群
    private const val WEIGHT_COIN_CLUSTER = 420


    //////////////////////////////////
    //          地理位置集群             //
    //////////////////////////////////
    private const val WEIGHT_PLACE_OPERATION = 90
    private const val WEIGHT_PLACE_CLUSTER = 70

    //////////////////////////////////
    //            普通地点        //
    //////////////////////////////////
    private const val WEIGHT_PLACE_NORMAL = 60

    private const val WEIGHT_NOW = 90


    //////////////////////////////////
    //            聊天板             //
    //////////////////////////////////
    private const val WEIGHT_CHAT_BOARD = 10

    private const val WEIGHT_RUNNING = 110

    private const val WEIGHT_ELSE = 1

    fun weight(markerData: IBaseMarkerData): Int {
        val type = markerData.markerType
        // A marker that is not IClusterData counts as size 0, so every size check below falls back
        // to the single-marker weight.
        val clusterSize =
            if (markerData is IClusterData)
                markerData.clusterSize
            else
                0
        val isOp = if (markerData is PlaceInfo)
            markerData.operationPlace
        else
            false

        return when (type) {
            //用户，本人权重更高
            MapMarkerType.TYPE_USER -> {
                // Compares the marker id with UserCenter.currUid, so only the signed-in user's
                // marker gets WEIGHT_MINE.
                if (markerData.markerId == UserCenter.currUid) {
                    WEIGHT_MINE
                } else {
                    WEIGHT_USER
                }
            }

            MapMarkerType.TYPE_FENCE -> WEIGHT_FENCE

            //地点集群
            MapMarkerType.TYPE_PLACE -> if (clusterSize > 1) WEIGHT_PLACE_CLUSTER else WEIGHT_PLACE_NORMAL

            //运营地点权重更高
            MapMarkerType.TYPE_PLACE_NORMAL,
            MapMarkerType.TYPE_PLACE_STICKY,
            MapMarkerType.TYPE_PLACE_SPECIAL
            -> if (isOp) {
                WEIGHT_PLACE_OPERATION
            } else {
                WEIGHT_PLACE_NORMAL
            }

            // For example, a now marker with clusterSize 3 gets 100, and one with size 0 or 1 gets
            // 90.
            MapMarkerType.TYPE_NOW -> if (clusterSize > 1) WEIGHT_NOW_CLUSTER else WEIGHT_NOW

            MapMarkerType.TYPE_ADS -> WEIGHT_ADS

            MapMarkerType.TYPE_GROUP,
            MapMarkerType.TYPE_CHAT_BOARD -> WEIGHT_GROUP

            MapMarkerType.TYPE_UNKNOWN_FOOTSTEP -> WEIGHT_UNKNOWN_FOOTSTEP

            //金币
            MapMarkerType.TYPE_COIN -> if (clusterSize > 0) WEIGHT_COIN_CLUSTER else if (markerData is CoinData && (markerData.isExchange() || markerData.isAbandon() || markerData.isReadyCoin() || markerData.isWaitThrow())) {
                // A coin cluster needs only clusterSize above 0, so even a size of 1 gets 420,
                // unlike places and now markers, which need more than 1. A CoinData that is
                // exchanged, abandoned, ready or waiting to be thrown drops to 400.
                WEIGHT_COIN
            } else {
                // Any other non-cluster coin gets 410, including one that is not CoinData.
                WEIGHT_COIN_NOT_EXCHANGED
            }

            MapMarkerType.TYPE_RUNNING -> WEIGHT_RUNNING

            else -> WEIGHT_ELSE
        }
    }
}
