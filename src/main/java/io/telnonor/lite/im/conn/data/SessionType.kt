package io.telnonor.lite.im.conn.data

/**
 * These are plain Int constants, so sessionType values are not checked against this set.
 */
object SessionType {
    const val SINGLE = 0 // 单聊
    const val GROUP = 1 // 群聊
    const val ROBOT = 2 // 机器人
}
