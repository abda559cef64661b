// Stands in for the app server's memorial days: a couple (two users and the day they got together)
// and the days they keep besides, each with a name, a date and a background, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Memorials(private val accounts: Accounts) {
    private class Day(val id: Long, var name: String, val userId: Long, val type: Long, var time: Long, var background: String)
    private class Couple(val id: Long, val users: List<Long>, val days: MutableList<Day> = ArrayList())

    private var nextId = 1L
    private val couples = HashMap<Long, Couple>()

    /** [a] and [b] become a couple, together since [since]; returns the relation's id. */
    @Synchronized
    fun bindLovers(a: Long, b: Long, since: Long): Long {
        val couple = Couple(nextId++, listOf(a, b))
        couple.days += Day(nextId++, "", a, TYPE_TOGETHER, since, "")
        couples[couple.id] = couple
        return couple.id
    }

    /** Whether [a] and [b] are a couple. */
    @Synchronized
    fun lovers(a: Long, b: Long): Boolean = couples.values.any { a in it.users && b in it.users }

    /** The couple [uid] is in: its relation id, the partner and the day they got together; null for none. */
    @Synchronized
    fun togetherOf(uid: Long): Triple<Long, Long, Long>? = couples.values.firstOrNull { uid in it.users }?.let { c ->
        Triple(c.id, c.users.first { it != uid }, c.days.first { it.type == TYPE_TOGETHER }.time)
    }

    /** [uid]'s couple as the widgets show it (AppWidgetRelationData), the day they got together counting as day 1; null for none. */
    @Synchronized
    fun relationOf(uid: Long): JsonObject? = togetherOf(uid)?.let { (relateId, _, since) ->
        val zone = java.time.ZoneId.systemDefault()
        val days = java.time.temporal.ChronoUnit.DAYS.between(java.time.Instant.ofEpochMilli(since).atZone(zone).toLocalDate(), java.time.LocalDate.now(zone)) + 1
        JsonObject().apply {
            addProperty("relateId", relateId)
            addProperty("isLovers", true)
            addProperty("isTogether", true)
            addProperty("day", days.toString())
        }
    }

    /** GET /app/im/biz/widget/friend-event-day: one of the days [uid]'s couple keeps, with the relation (AppWidgetDayUIData). */
    @Synchronized
    fun widgetDay(uid: Long, dayId: Long?): JsonObject {
        val day = couples.values.firstOrNull { uid in it.users }?.days?.firstOrNull { it.id == dayId }
        return JsonObject().apply {
            add("relation", relationOf(uid))
            if (day != null) add("eventDayInfo", JsonObject().apply {
                addProperty("id", day.id)
                addProperty("name", day.name)
                addProperty("userId", day.userId)
                addProperty("commenorateType", day.type)
                addProperty("commenorateTime", day.time)
            })
        }
    }

    /** The couple of [uid] that [relateId] names: the relation's id, or the partner's user id as the app's pages pass it. */
    private fun coupleOf(uid: Long, relateId: Long): Couple =
        couples[relateId]?.takeIf { uid in it.users } ?: couples.values.firstOrNull { uid in it.users && relateId in it.users && relateId != uid }
            ?: throw ApiException(404, 10004, "no such relation: $relateId")

    /** GET /app/im/biz/commenration/home: the couple's users and days (FriendMemorial), the day they got together first. */
    @Synchronized
    fun home(uid: Long, relateId: Long): JsonObject {
        val couple = coupleOf(uid, relateId)
        return JsonObject().apply {
            addProperty("relateId", couple.id)
            addProperty("checkFriendStatus", false)
            add("users", JsonArray().apply {
                couple.users.forEach { id ->
                    val profile = accounts.profile(id)
                    add(JsonObject().apply {
                        addProperty("userId", id)
                        addProperty("nickName", profile.get("nickname")?.asString ?: "")
                        addProperty("avatar", profile.get("avatar")?.asString ?: "")
                    })
                }
            })
            add("commenrationItems", JsonArray().apply {
                couple.days.sortedWith(compareBy<Day> { it.type }.thenBy { it.time }).forEach { d ->
                    add(JsonObject().apply {
                        addProperty("id", d.id)
                        addProperty("name", d.name)
                        addProperty("userId", d.userId)
                        addProperty("commenorateType", d.type)
                        addProperty("commenorateTime", d.time)
                        addProperty("background", d.background)
                    })
                }
            })
        }
    }

    /** POST /app/im/biz/commenration/add: one of the couple keeps a day of their own (a name is required). */
    @Synchronized
    fun add(uid: Long, body: JsonObject): Map<String, Boolean> {
        val couple = coupleOf(uid, body.get("relateId").asLong)
        val name = body.get("name")?.asString?.trim().orEmpty()
        if (name.isEmpty()) throw ApiException(400, 10010, "a day needs a name")
        couple.days += Day(nextId++, name, uid, TYPE_OWN, body.get("commenorateTime").asLong, body.get("background")?.asString ?: "")
        return mapOf("success" to true)
    }

    /** POST /app/im/biz/commenration/update: one of the couple changes a day's date and background, and names a day of their own anew. */
    @Synchronized
    fun update(uid: Long, body: JsonObject): Map<String, Boolean> {
        val day = coupleOf(uid, body.get("relateId").asLong).days.firstOrNull { it.id == body.get("id").asLong }
            ?: throw ApiException(404, 10004, "no such day")
        val name = body.get("name")?.asString?.trim().orEmpty()
        if (day.type == TYPE_OWN && name.isEmpty()) throw ApiException(400, 10010, "a day needs a name")
        if (day.type == TYPE_OWN) day.name = name
        day.time = body.get("commenorateTime").asLong
        day.background = body.get("background")?.asString ?: ""
        return mapOf("success" to true)
    }

    /** DELETE /app/im/biz/commenration/delete: one of the couple drops a day they keep (the day they got together stays). */
    @Synchronized
    fun delete(uid: Long, id: Long): Map<String, Boolean> {
        if (couples.values.none { uid in it.users && it.days.removeAll { d -> d.id == id && d.type == TYPE_OWN } }) throw ApiException(404, 10004, "no such day")
        return mapOf("success" to true)
    }

    /**
     * GET /app/im/biz/commenration/isBirthday: whether today, in [timezone], is the day a year or more on from the day
     * [uid]'s couple got together (together), or a birthday (type 2) they keep (birthday; the stand-in keeps none).
     */
    @Synchronized
    fun isBirthday(uid: Long, timezone: String): Map<String, Boolean> {
        val zone = java.time.ZoneId.of(timezone)
        val today = java.time.LocalDate.now(zone)
        fun falls(d: Day) = java.time.Instant.ofEpochMilli(d.time).atZone(zone).toLocalDate().let { it.year < today.year && it.withYear(today.year) == today }
        val days = couples.values.firstOrNull { uid in it.users }?.days.orEmpty()
        return mapOf("birthday" to days.any { it.type == 2L && falls(it) }, "together" to days.any { it.type == TYPE_TOGETHER && falls(it) })
    }

    companion object {
        const val TYPE_TOGETHER = 1L
        const val TYPE_OWN = 3L
    }
}
