// Stands in for the app server's tasks: a couple's tasks of the day, done as the user did them today (opening the
// app and looking at the partner's position, as the phone reports them; a What's up to the partner, a Now and a
// check-in, from their own calls), and the lasting tasks (three friends, a group of one's own, a home-screen widget
// as the phone reports it, a life footprint); each set done earns a box, opened once on the box page; in memory.
package io.telnonor.stub.server

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class Tasks(
    private val accounts: Accounts, private val im: Im, private val intimacies: Intimacies, private val cheers: Cheers,
    private val nows: Nows, private val footsteps: Footsteps, private val groups: Groups, private val loveTracks: LoveTracks,
    private val boxes: Boxes,
) {
    /** The day each user last reported each task finished: (user, taskType, taskItem) to the day. */
    private val finished = HashMap<Triple<Long, Int, Int>, LocalDate>()
    /** The box each user earned for a task: (user, taskId) to the box's id; a day's couple tasks have their day's id. */
    private val earned = HashMap<Pair<Long, Long>, Int>()

    private fun today() = LocalDate.now()
    private fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()

    /** The box [uid] earned for [taskId] once [done] (a new one the first time), or 0 while not done. */
    private fun box(uid: Long, taskId: Long, done: Boolean) = if (!done) 0 else earned.getOrPut(uid to taskId) { boxes.give(uid, 1, 2, null, 0) }

    /** 0 not done, 1 done with its box to open, 2 its box opened. */
    private fun claim(box: Int) = if (box == 0) 0 else if (boxes.opened(box)) 2 else 1

    /** POST /app/im/web/couple/task/finish: the phone reports [uid] finished task [body].taskType/taskItem (CompleteBonus) today. */
    @Synchronized
    fun finish(uid: Long, body: com.google.gson.JsonObject): Map<String, Boolean> {
        finished[Triple(uid, body.get("taskType").asInt, body.get("taskItem").asInt)] = today()
        return mapOf("success" to true)
    }

    /** GET /app/im/web/couple/task/daily/list: [uid] and their partner (CouplesBonusData) and today's couple tasks. */
    @Synchronized
    fun daily(uid: Long): Map<String, Any> {
        val partner = intimacies.coupleOf(uid)
        val tasks = listOf(
            finished[Triple(uid, 0, 0)] == today(),
            finished[Triple(uid, 0, 1)] == today(),
            partner != null && cheers.askedAt(uid, partner)?.let(::day) == today(),
            nows.postsOf(uid).any { day(it.time) == today() },
            footsteps.checkedIn(uid).any { day(it) == today() },
        )
        val taskId = today().toEpochDay()
        val box = box(uid, taskId, partner != null && tasks.all { it })
        return mapOf(
            "users" to listOfNotNull(uid, partner).map { id ->
                val profile = accounts.profile(id)
                mapOf("userId" to id, "nickName" to profile.get("nickname")?.asString, "avatar" to profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString, "remark" to null)
            },
            "dailyTask" to mapOf("login" to tasks[0], "position" to tasks[1], "whatsup" to tasks[2], "now" to tasks[3], "place" to tasks[4],
                "claimStatus" to claim(box), "taskId" to taskId, "awardBoxId" to box),
        )
    }

    /** GET /app/im/web/couple/task/persistent/list: [uid]'s lasting tasks (PersistentTask, taskItem 0 to 3), done as they stand now. */
    @Synchronized
    fun persistent(uid: Long): List<Map<String, Any>> = listOf(
        im.friendsOf(uid).size >= 3, groups.ownedBy(uid).isNotEmpty(), finished.containsKey(Triple(uid, 1, 2)), loveTracks.footprintOf(uid).isNotEmpty(),
    ).mapIndexed { item, done ->
        val box = box(uid, item + 1L, done)
        mapOf("taskId" to item + 1L, "taskItem" to item, "claimStatus" to claim(box), "awardBoxId" to box)
    }

    /** GET /app/im/web/couple/task/list-award: [uid]'s first box earned and not opened (BoxState), or -1s for none. */
    @Synchronized
    fun award(uid: Long): Map<String, Long> {
        daily(uid)
        persistent(uid)
        val open = earned.entries.firstOrNull { it.key.first == uid && !boxes.opened(it.value) }
        return mapOf("taskId" to (open?.key?.second ?: -1L), "awardId" to (open?.value?.toLong() ?: -1L))
    }
}
