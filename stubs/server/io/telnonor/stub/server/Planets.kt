// Stands in for the app server's planet clock-ins: each user clocks in at a planet once a day, and the
// records of a period are read back, in memory.
package io.telnonor.stub.server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class Planets {
    private class Clock(val id: Int, val uid: Long, val plantId: Long, val time: Long, val sort: Int)

    private val clocks = ArrayList<Clock>()

    private fun day(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

    /** POST /app/im/biz/plant/clock: [uid] clocks in at [plantId]; once a day, numbered in that day's order on the planet. */
    @Synchronized
    fun clock(uid: Long, plantId: Long, time: Long = System.currentTimeMillis()): Map<String, Any> {
        val d = day(time)
        val done = clocks.firstOrNull { it.uid == uid && it.plantId == plantId && day(it.time) == d }
        val c = done ?: Clock(clocks.size + 1, uid, plantId, time, clocks.count { it.plantId == plantId && day(it.time) == d } + 1)
            .also { clocks += it }
        return record(c)
    }

    /** POST /app/im/biz/plant/clock-record: [uid]'s clock-ins at [plantId] between [start] and [end], oldest first. */
    @Synchronized
    fun records(uid: Long, plantId: Long, start: Long, end: Long): Map<String, Any> =
        mapOf("list" to clocks.filter { it.uid == uid && it.plantId == plantId && it.time in start..end }.sortedBy { it.time }.map(::record))

    private fun record(c: Clock) = mapOf("id" to c.id, "plantId" to c.plantId, "createTime" to c.time, "sort" to c.sort)
}
