/*
 * Immutable pair of a Long time and an isShow flag; generated equality compares both.
 */
package io.cybezo.data.im

data class SPNoticeInfo(
    val time: Long,
    val isShow: Boolean
)
