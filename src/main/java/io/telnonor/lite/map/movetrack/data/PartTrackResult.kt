package io.telnonor.lite.map.movetrack.data

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo

/**
 * 局部切割的数据结果
 */
data class PartTrackResult(
    /**
     * 轨迹经纬度列表
     */
    val tracks: ArrayList<LatAndLng>,
    /**
     * 记录局部脚印的出发位置
     */
    var startFootstep: FootstepInfo? = null,
    /**
     * 记录局部脚印的结束位置
     */
    var endFootstep: FootstepInfo? = null,
    /**
     * 局部最快速度
     */
    var maxSpeed: String? = null,
    /**
     * 局部移动距离
     */
    var moveDistance: String? = null,
    /**
     * 局部开始时间
     */
    var startTime: Long? = null,
    /**
     * 局部结束时间
     */
    var endTime: Long? = null,

    /**
     * 结果码
     */
    var code: Int? = null
)
