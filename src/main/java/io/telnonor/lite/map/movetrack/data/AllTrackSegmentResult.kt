package io.telnonor.lite.map.movetrack.data

import android.graphics.Path
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo

/**
 * 全部轨迹分段的数据结果
 */
data class AllTrackSegmentResult(
    /**
     * path路径
     */
    val path: Path,
    /**
     * 每条轨迹点位置信息
     */
    val segments: ArrayList<TrackSegmentInfo>,
    /**
     * 时间点所在的位置信息
     */
    val timePointCache: HashMap<Int, LatAndLng>,
    /**
     * 轨迹脚印
     */
    var footstepList: ArrayList<FootstepInfo>? = null,
    /**
     * 最快速度
     */
    var maxSpeed: String? = null,
    /**
     * 移动距离
     */
    var moveDistance: String? = null,

    /**
     * 存储第一个定位的经纬度信息
     */
    var firstLatLng: LatAndLng? = null,
    /**
     * 当天开始时间
     */
    var dayStartTime :Long? = null,

    var firstSecTime : Int? = null,

    var firstOffset : Int? = null,
)
