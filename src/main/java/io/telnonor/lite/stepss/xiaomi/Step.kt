package io.telnonor.lite.stepss.xiaomi

/**
 * One row of the system step provider: a counted period and its steps.
 */
data class Step(
    val mId: Int,
    val mBeginTime: Long,
    val mEndTime: Long,
    val mMode: Int,
    val mSteps: Int,
)
