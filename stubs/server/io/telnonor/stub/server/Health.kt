// Stands in for the app server's sleep and wake record, in memory: what each user's phone last reported
// (asleep as the phone decided it, or awake), with the phone's time zone and when; and which friends asked to know
// when a sleeping user wakes.
package io.telnonor.stub.server

import com.google.gson.JsonObject
import kotlinx.serialization.Serializable

/** A user's sleep state, as the app's PositionState decodes it (protobuf 1..3): state 3 is asleep, since sleepTime. */
@Serializable
class SleepState(val userId: Long, val userState: Int, val sleepTime: Long)

class Health(private val im: Im) {
    class State(val asleep: Boolean, val zoneId: String, val at: Long)

    private val states = HashMap<Long, State>()

    /** uid -> the friends who asked to know when uid wakes. */
    private val watchers = HashMap<Long, MutableSet<Long>>()

    /** POST /app/map/server/user/health/report: the phone woke up (mobileDecisionSleep false) or decided its user sleeps. */
    @Synchronized
    fun report(uid: Long, body: JsonObject): String {
        val zone = body.get("zoneId")?.asString ?: throw ApiException(400, 10001, "zoneId missing")
        states[uid] = State(body.get("mobileDecisionSleep")?.asBoolean ?: false, zone, System.currentTimeMillis())
        StubServer.log("user $uid is ${if (states[uid]!!.asleep) "asleep" else "awake"} ($zone)")
        return "true"
    }

    @Synchronized
    fun of(uid: Long): State? = states[uid]

    /** GET /app/map/server/user/sleep/subscribe: [uid] asks to know when their friend [userId] wakes; true when he sleeps now. */
    @Synchronized
    fun subscribe(uid: Long, userId: Long): Boolean {
        if (userId !in im.friendsOf(uid) || states[userId]?.asleep != true) return false
        watchers.getOrPut(userId) { HashSet() } += uid
        return true
    }

    /** Who asked to know when [uid] wakes. */
    @Synchronized
    fun watchers(uid: Long): Set<Long> = watchers[uid].orEmpty().toSet()
}
