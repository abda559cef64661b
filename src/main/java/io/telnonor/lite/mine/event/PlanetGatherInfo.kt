/*
 * Holds a gathering for the atlas: organiser nickname and avatar, title, time window, address and
 * coordinates. Through IAtlasTitle, completeTask decides whether it has an atlas title. create
 * makes a partial record, and copyFrom fills it in place.
 */
package io.telnonor.lite.mine.event

import io.telnonor.lite.map.data.interfaces.IAtlasTitle
import io.telnonor.lite.mine.active.ActiveData

data class PlanetGatherInfo(
    val id: Long,
    val userId: Long,
    var nickname: String,
    var avatar: String,
    var title: String,
    var startTime: Long,
    var endTime: Long,
    var address: String,
    var lon: Double,
    var lat: Double,
    var completeTask: Boolean = false
) : IAtlasTitle {
    override fun hasAtlasTitle(): Boolean {
        return completeTask
    }

    /**
     * Overwrites every field except id and userId. A null source is ignored.
     */
    fun copyFrom(info: PlanetGatherInfo?) {
        if (info == null) return
        this.nickname = info.nickname
        this.avatar = info.avatar
        this.title = info.title
        this.startTime = info.startTime
        this.endTime = info.endTime
        this.address = info.address
        this.lon = info.lon
        this.lat = info.lat
        this.completeTask = info.completeTask
    }

    companion object {
        /**
         * Uses eventsId as id and takes nickname and avatar from the caller. Title, times and
         * address start empty or 0, and completeTask starts false.
         */
        fun create(eventInfo: ActiveData, nickname: String, avatar: String): PlanetGatherInfo {
            return PlanetGatherInfo(
                eventInfo.eventsId, eventInfo.userId, nickname, avatar,
                "", 0, 0, "", eventInfo.lon, eventInfo.lat
            )
        }
    }
}
