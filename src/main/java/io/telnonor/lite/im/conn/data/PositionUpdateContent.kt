package io.telnonor.lite.im.conn.data

/**
 * Values outside 0 to 3 are not rejected here.
 */
data class PositionUpdateContent(
    var locationAuthType: Int, // 0: 未知  1: 可见  2: 冻结  3: 模糊
    var timestamp: Long, // 时间戳
    var userId: Long,
    var positionUserId: Long
)
