// Stands in for the app server's nearby cheers: each shake is kept with where and when it happened, and
// a shake is answered with the nearest other user who shook within the last minute and a kilometre. A shake on the
// home map cheers the nearest friend (by where they last reported), who is told over the broker (FRIEND_CHEERS, 3107).
// What's up: a user asks a friend what they are up to, once a day per friend (the ask is a chat message, 1007).
package io.telnonor.stub.server

import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Cheers(private val im: Im, private val positions: Positions) {
    private class Shake(val uid: Long, val latitude: Double, val longitude: Double, val at: Long)

    /** Each user's latest shake. */
    private val shakes = HashMap<Long, Shake>()

    /** POST /app/im/web/friend/nearby-cheers: [uid] shakes at [body].latitude/longitude. */
    @Synchronized
    fun nearby(uid: Long, body: JsonObject): Map<String, Any> {
        val lat = body.get("latitude")?.takeIf { it.isJsonPrimitive }?.asDouble ?: throw ApiException(400, 10009, "latitude is required")
        val lng = body.get("longitude")?.takeIf { it.isJsonPrimitive }?.asDouble ?: throw ApiException(400, 10009, "longitude is required")
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) throw ApiException(400, 10009, "no such place")
        val now = System.currentTimeMillis()
        val me = Shake(uid, lat, lng, now)
        shakes[uid] = me
        val met = shakes.values
            .filter { it.uid != uid && now - it.at <= WINDOW_MS && metres(me, it) <= RANGE_M }
            .minByOrNull { metres(me, it) }
            ?: throw ApiException(400, 13001, "no one nearby is shaking")
        return mapOf("userId" to met.uid, "longitude" to met.longitude, "latitude" to met.latitude)
    }

    /** POST /app/im/web/friend/friend-cheers: [uid] shakes on the map at [body].latitude/longitude; the nearest friend is cheered. */
    @Synchronized
    fun friend(uid: Long, body: JsonObject): Map<String, Any> {
        val lat = body.get("latitude")?.takeIf { it.isJsonPrimitive }?.asDouble ?: throw ApiException(400, 10009, "latitude is required")
        val lng = body.get("longitude")?.takeIf { it.isJsonPrimitive }?.asDouble ?: throw ApiException(400, 10009, "longitude is required")
        val me = Shake(uid, lat, lng, System.currentTimeMillis())
        val met = im.friendsOf(uid).mapNotNull { f -> positions.lastOf(f)?.let { Shake(f, it.latitude, it.longitude, it.dataTime) } }
            .minByOrNull { metres(me, it) } ?: throw ApiException(400, 13001, "no friend to cheer")
        StubBroker.notify(met.uid, FRIEND_CHEERS, JsonObject().apply { addProperty("userId", uid) })
        return mapOf("userId" to met.uid, "longitude" to met.longitude, "latitude" to met.latitude)
    }

    /** When each asker may next ask each friend What's up (asker to friend). */
    private val nextAsk = HashMap<Pair<Long, Long>, Long>()

    /**
     * POST /app/im/web/msg/whats-up: [uid] asks friend [body].userId what they are up to. The ask (1007, an inquiry open
     * for 24 hours) goes to both in [uid]'s name; the next ask to that friend may follow when it ends.
     */
    @Synchronized
    fun whatsUp(uid: Long, body: JsonObject): Map<String, Long> {
        val friend = body.get("userId")?.asLong ?: throw ApiException(400, 10009, "userId is required")
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10012, "not a friend")
        val now = System.currentTimeMillis()
        if ((nextAsk[uid to friend] ?: 0L) > now) throw ApiException(400, 13002, "asked already")
        val until = now + WHATS_UP_MS
        nextAsk[uid to friend] = until
        StubBroker.tell(uid, friend, WHATS_UP, JsonObject().apply {
            addProperty("type", 1)
            addProperty("status", 0)
            addProperty("expireTime", until)
        })
        return mapOf("nextValidTime" to until)
    }

    /** POST /app/im/web/msg/whats-up-count-down: when [uid] may next ask [body].userId What's up (0: now). */
    @Synchronized
    fun whatsUpCountDown(uid: Long, body: JsonObject): Map<String, Long> =
        mapOf("nextValidTime" to (nextAsk[uid to (body.get("userId")?.asLong ?: 0L)]?.takeIf { it > System.currentTimeMillis() } ?: 0L))

    /** When [uid] last asked [friend] What's up, or null. */
    @Synchronized
    fun askedAt(uid: Long, friend: Long): Long? = nextAsk[uid to friend]?.minus(WHATS_UP_MS)

    /** Where [uid] last shook (latitude to longitude), or null. */
    @Synchronized
    fun lastOf(uid: Long): Pair<Double, Double>? = shakes[uid]?.let { it.latitude to it.longitude }

    private fun metres(a: Shake, b: Shake): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2).pow(2)
        return 2 * 6_371_000.0 * asin(sqrt(h))
    }

    private companion object {
        const val WINDOW_MS = 60_000L
        const val RANGE_M = 1_000.0
        const val FRIEND_CHEERS = 3107
        const val WHATS_UP = 1007
        const val WHATS_UP_MS = 24 * 60 * 60 * 1000L
    }
}
