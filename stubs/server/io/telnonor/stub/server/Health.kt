// Stands in for the app server's sleep and wake record, in memory: what each user's phone last reported
// (asleep as the phone decided it, or awake), with the phone's time zone and when.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Health {
    class State(val asleep: Boolean, val zoneId: String, val at: Long)

    private val states = HashMap<Long, State>()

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
}
