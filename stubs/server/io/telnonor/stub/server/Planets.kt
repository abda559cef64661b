// Stands in for the app server's planets (interest communities): the categories and the planets in each,
// found by page, the planets each user joined (their planet album collection), and the clock-ins: each user clocks in at a planet once a day, and the records of a period
// are read back, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class Planets {
    private class Planet(val id: Long, val category: Long, val name: String, val detail: String)

    private val categories = linkedMapOf(1L to "Outdoors", 2L to "Music")
    private val planets = listOf(
        Planet(301, 1, "Hill Walkers", "Walks every weekend"),
        Planet(302, 1, "Night Cyclists", "Rides after dark"),
        Planet(303, 2, "Jazz Corner", "Records and gigs"),
    )
    private val pageSize = 20
    /** uid -> the planets the user joined, in the order joined. */
    private val joined = HashMap<Long, MutableList<Long>>()

    /** [uid] joins planet [plantId] (once). */
    @Synchronized
    fun join(uid: Long, plantId: Long) {
        require(planets.any { it.id == plantId }) { "no planet $plantId" }
        joined.getOrPut(uid) { ArrayList() }.let { if (plantId !in it) it += plantId }
    }

    /**
     * GET /app/im/biz/album/list-join-plants: one page of the planets [userId] joined, in the order joined, each with
     * its album (ListJoinPlanets); pageBreak is where the next page starts, empty after the last.
     */
    @Synchronized
    fun albums(userId: Long, pageBreak: String): JsonObject {
        val ids = joined[userId].orEmpty()
        val from = pageBreak.toIntOrNull() ?: 0
        val next = from + pageSize
        return JsonObject().apply {
            add("list", JsonArray().apply {
                ids.drop(from).take(pageSize).forEach { id ->
                    add(JsonObject().apply {
                        addProperty("plantId", id)
                        addProperty("plantName", planets.single { it.id == id }.name)
                        add("list", JsonArray())
                        addProperty("count", 0)
                        addProperty("total", 0)
                    })
                }
            })
            addProperty("pageBreak", if (next < ids.size) next.toString() else "")
        }
    }

    private fun json(p: Planet) = JsonObject().apply {
        addProperty("plantId", p.id)
        addProperty("name", p.name)
        for (k in listOf("mapBoxStyle", "icon", "decorationIcon", "publicity", "cardImg")) addProperty(k, "")
        addProperty("plantDetail", p.detail)
        addProperty("onlineCount", 0)
        addProperty("joined", false)
    }

    private fun page(list: List<Planet>, page: Int) =
        JsonArray().apply { list.drop(page * pageSize).take(pageSize).forEach { add(json(it)) } }

    /** GET /app/im/biz/plant/category-list (PlanetCategory). */
    @Synchronized
    fun categoryList(): List<Map<String, Any>> = categories.map { (id, name) -> mapOf("id" to id, "name" to name) }

    /** GET /app/im/biz/plant/by-category: one page of a category's planets. */
    @Synchronized
    fun byCategory(categoryId: Long, page: Int) = page(planets.filter { it.category == categoryId }, page)

    /** GET /app/im/biz/plant/recommend-list: one page of all planets. */
    @Synchronized
    fun recommended(page: Int) = page(planets, page)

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
