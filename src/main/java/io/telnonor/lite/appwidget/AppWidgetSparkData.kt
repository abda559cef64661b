package io.telnonor.lite.appwidget

/**
 * The spark widget's data for one friend: the streak in days and whether it broke, the unread
 * message and status counts, and whether the widget shows messages (true) or interaction (false).
 * Missing numbers count as 0 and missing flags as false.
 */
data class AppWidgetSparkData(
    val userId: Long? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val remark: String? = null,
    val day: Int? = null,
    val interrupt: Boolean? = null,
    val msgCount: Int? = null,
    val statusCount: Int? = null,
    val msgStatus: Boolean? = null
) {
    val dayValue: Int
        get() = day ?: 0

    val isInterruptValue: Boolean
        get() = interrupt ?: false

    val msgCountValue: Int
        get() = msgCount ?: 0

    val statusCountValue: Int
        get() = statusCount ?: 0

    val isMsgStatus: Boolean
        get() = msgStatus ?: false
}
