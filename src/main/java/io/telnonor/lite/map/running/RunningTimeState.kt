package io.telnonor.lite.map.running

/**
 * Constant names are persisted as strings, so renaming one breaks stored state.
 */
enum class RunningTimeState {
    IDLE,      // 初始状态
    RUNNING,   // 跑步中
    PAUSED,    // 暂停中
    FINISHED   // 已结束
}
