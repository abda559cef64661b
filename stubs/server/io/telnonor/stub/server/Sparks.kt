// Stands in for the app server's chat sparks between two friends: the days on which the two chatted
// (the chat relay, StubBroker, notes each one-to-one message's day), in memory. A spark is a run of such days one after another; the
// medals are for runs of 3, 15 and 60 days (the spark widget's tiers), each counted as often as a run
// reached it; the day count is the run that goes on (its last day today or yesterday).
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId

class Sparks(private val im: Im) {
    /** The pair's session id (smaller id first) -> the days they chatted. */
    private val days = HashMap<String, java.util.TreeSet<LocalDate>>()

    private fun session(a: Long, b: Long) = "0_${minOf(a, b)}_${maxOf(a, b)}"

    /** The pair's session id -> when a day was last added. */
    private val changed = HashMap<String, Long>()

    /**
     * [a] and [b] chatted on [day] (the chat relay notes each message between two friends). A first chat today brings the
     * chat server's spark notice (1061, the day count) into their chat, in [a]'s name.
     */
    @Synchronized
    fun chatted(a: Long, b: Long, day: LocalDate) {
        if (days.getOrPut(session(a, b)) { java.util.TreeSet() }.add(day)) changed[session(a, b)] = System.currentTimeMillis() else return
        if (day == LocalDate.now() && b in im.friendsOf(a)) StubBroker.tell(a, b, 1061, list(a, b).last().asJsonObject)
    }

    /** GET /app/im/web/friend/spark/incr-interaction-day (SparkInteractDaySyncList): the day count with each friend whose days changed after [dataTime]. */
    @Synchronized
    fun since(uid: Long, dataTime: Long): JsonObject = JsonObject().apply {
        addProperty("dataTime", System.currentTimeMillis())
        add("sparkAchievementResp", JsonArray().apply {
            im.friendsOf(uid).filter { (changed[session(uid, it)] ?: 0L) > dataTime }.forEach { add(list(uid, it).last()) }
        })
    }

    /** The pair's runs of days one after another, oldest first. */
    private fun runs(a: Long, b: Long): List<List<LocalDate>> = days[session(a, b)].orEmpty().fold(ArrayList<MutableList<LocalDate>>()) { runs, d ->
        if (runs.lastOrNull()?.last()?.plusDays(1) == d) runs.last() += d else runs += mutableListOf(d)
        runs
    }

    /** The days of the pair's run that goes on (its last day today or yesterday), else 0. */
    @Synchronized
    fun days(a: Long, b: Long): Int = runs(a, b).lastOrNull()?.takeIf { !it.last().isBefore(LocalDate.now().minusDays(1)) }?.size ?: 0

    /** GET /app/im/web/friend/spark/achievement-list: the medals and the day count with a friend (SparkAchievementList); not for strangers. */
    @Synchronized
    fun list(uid: Long, friend: Long): JsonArray {
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val runs = runs(uid, friend)
        val last = runs.lastOrNull()
        val goesOn = last != null && !last.last().isBefore(LocalDate.now().minusDays(1))
        return JsonArray().apply {
            MEDALS.forEach { (type, length) -> add(medal(uid, friend, type, length, runs)) }
            add(item(uid, friend, TYPE_DAYS, light = goesOn, num = if (goesOn) last!!.size else 0, interrupted = last != null && !goesOn, lightTime = 0L))
        }
    }

    /** GET /app/im/web/friend/spark/achievement: one medal with a friend; not for strangers. */
    @Synchronized
    fun detail(uid: Long, friend: Long, type: Int): JsonObject {
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val length = MEDALS[type] ?: throw ApiException(400, 10010, "no such medal: $type")
        return medal(uid, friend, type, length, runs(uid, friend))
    }

    private fun medal(uid: Long, friend: Long, type: Int, length: Int, runs: List<List<LocalDate>>): JsonObject {
        val reached = runs.filter { it.size >= length }
        val first = reached.firstOrNull()?.get(length - 1)?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L
        return item(uid, friend, type, light = reached.isNotEmpty(), num = reached.size, interrupted = false, lightTime = first)
    }

    private fun item(uid: Long, friend: Long, type: Int, light: Boolean, num: Int, interrupted: Boolean, lightTime: Long) = JsonObject().apply {
        addProperty("interrupted", interrupted)
        addProperty("light", light)
        addProperty("lightTime", lightTime)
        addProperty("num", num)
        addProperty("sessionId", session(uid, friend))
        addProperty("type", type)
    }

    companion object {
        /** Medal type -> the days a run needs for it. */
        val MEDALS = linkedMapOf(0 to 3, 1 to 15, 2 to 60)
        const val TYPE_DAYS = 3
    }
}
