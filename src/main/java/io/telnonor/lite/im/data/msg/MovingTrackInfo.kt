/*
 * A message payload for a movement track between a start footstep and an end footstep. Speed and
 * distance are held as strings, and every field is nullable with a private setter.
 */
package io.telnonor.lite.im.data.msg

class MovingTrackInfo : BaseMessageInfo(){

    // 轨迹结束脚印id
    var endFootstepId : Long? = null
        private set

    // 轨迹结束时间
    var endTime : Long? = null
        private set

    // 最大速度
    var maxSpeed : String? = null
        private set

    // 移动距离
    var moveDistance : String? = null
        private set

    // 轨迹数据
    var trackUrl: String? = null
        private set

    // 查询日期
    var queryDate: String? = null
        private set

    // 轨迹开始脚印id
    var startFootstepId : Long? = null
        private set

    // 轨迹开始时间
    var startTime : Long? = null
        private set

}
