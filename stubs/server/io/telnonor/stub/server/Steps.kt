// Stands in for the app server's daily steps: each user's step count for today as their phone reports it,
// and today's ranking among a user and their friends, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId

class Steps(private val im: Im) {
    private class Record(val userId: Long, var steps: Int, var recordTime: Long, val day: LocalDate)

    private var nextId = 1L
    private val records = HashMap<Long, Record>()

    private fun today() = LocalDate.now(ZoneId.systemDefault())

    /** POST /app/im/biz/walk-steps: [uid]'s phone reports today's count; a day's count only grows. */
    @Synchronized
    fun report(uid: Long, steps: Int, recordTime: Long): Map<String, Boolean> {
        if (steps < 0) throw ApiException(400, 10009, "negative steps")
        val r = records[uid]?.takeIf { it.day == today() } ?: Record(uid, 0, 0, today()).also { records[uid] = it }
        r.steps = maxOf(r.steps, steps)
        r.recordTime = recordTime
        return mapOf("success" to true)
    }

    /** GET /app/im/biz/walk-steps: today's counts of [uid] and their friends, most first, and [uid]'s rank (StepsData). */
    @Synchronized
    fun ranking(uid: Long): JsonObject {
        val friends = im.friendsOf(uid)
        val ranked = (friends + uid).map { id -> id to (records[id]?.takeIf { it.day == today() }?.steps ?: 0) }
            .filter { (id, n) -> n > 0 || id == uid }
            .sortedWith(compareByDescending<Pair<Long, Int>> { it.second }.thenBy { it.first != uid })
        return JsonObject().apply {
            addProperty("userId", uid)
            addProperty("rank", ranked.indexOfFirst { it.first == uid } + 1)
            addProperty("friendNum", friends.size)
            add("infoList", JsonArray().apply {
                ranked.forEachIndexed { i, (id, n) ->
                    val kcal = n * 0.04f
                    add(JsonObject().apply {
                        addProperty("id", nextId++)
                        addProperty("createTime", records[id]?.recordTime ?: 0L)
                        addProperty("updateTime", records[id]?.recordTime ?: 0L)
                        addProperty("userId", id)
                        addProperty("numSteps", n)
                        addProperty("calorie", kcal)
                        addProperty("recordTime", records[id]?.recordTime ?: 0L)
                        addProperty("notifyTime", 0L)
                        addProperty("calorieStr", String.format("%.1f", kcal))
                        addProperty("ranking", i + 1)
                    })
                }
            })
        }
    }

    /** The drawer's steps card (DrawerData.steps): the first of [uid]'s ranking today, 0 while that is [uid]. */
    fun top(uid: Long): Long = ranking(uid)["infoList"].asJsonArray[0].asJsonObject["userId"].asLong.takeIf { it != uid } ?: 0L
}
