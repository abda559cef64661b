package io.cybezo.data.im

/**
 * The content of an IM_SPARK notice as the conversation list reads it: the spark event type
 * (3 and 4 change the count), the friend it concerns and the friend's new spark count.
 */
data class SparkNotifyInfo(
    val type: Int,
    val receiveId: Long,
    val sparkNum: Int
)
