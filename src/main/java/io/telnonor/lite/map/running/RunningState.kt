package io.telnonor.lite.map.running

/**
 * The phases of a run; exactly one applies at a time.
 */
enum class RunningState {
    NOT_STARTED, // 未开始
    RUNNING,      // 正在运动
    PAUSED       // 已暂停
}
