/*
 * Ad record convertible to a MainEntranceBean via createEntrance.
 */
package io.cybezo.data.config

data class ImportantAdsInfo(
    val id: Long,
    val url: String,
    val jumpType: Int = 0,
    val jumpPage: String?,
    val weight: Int,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
) {
    /**
     * Maps weight to sort and jumpPage to targetPage, and drops updateTime.
     */
    fun createEntrance() = MainEntranceBean(
        id, url, jumpType, jumpPage, weight, startTime, endTime
    )
}
