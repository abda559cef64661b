/*
 * Serializable announcement record holding a link, trigger pages, display window and show limits.
 */
package io.cybezo.data

import java.io.Serializable

data class AnnouncementInfo(
    val id: Long,
    val url: String,
    val name: String,
    val jumpType: Int,
    val triggerPages: List<String>,
    val targetPage: String,
    val showTime: Long, // 单次展示时长s
    val frequency: Int, // 展示次数
    val startTime: Long,
    val endTime: Long
) : Serializable {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it.
     */
    var lastShowTime: Long = 0
    var showTargetPage: String? = ""
}
