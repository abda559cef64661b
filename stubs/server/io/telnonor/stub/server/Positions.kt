// Stands in for the app server's map positions: the last position each user reported (path/report, or published on
// its geo topic, a protobuf location record), in memory, answered to that user's friends by list-position and the
// state query; and every position each reported, answered day by day as the user's trajectory (protobuf) to the user
// and to friends who can see where they are.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import kotlinx.serialization.protobuf.ProtoNumber
import java.time.LocalDate
import java.time.ZoneId

/** The record the app posts, its fields in the app's order (protobuf numbers 1..11). */
@Serializable
class Report(
    var userId: Long = 0,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val altitude: Double = 0.0,
    val battery: Int = 0,
    val charging: Boolean = false,
    val accuracy: Float = 0f,
    val speed: Double = 0.0,
    val bearing: Int = 0,
    val dataTime: Long = 0L,
    val zoneId: String = ""
)

/** A point of the trajectory answer, as the app's TrackInfo decodes it (protobuf numbers 1..4). */
@Serializable
class TrackPoint(val longitude: Double, val latitude: Double, val speed: Double, val dataTime: Long)

/** The trajectory answer, as the app's TrackResult decodes it (protobuf numbers 1..5). */
@Serializable
class Trajectory(
    val trajectories: List<TrackPoint> = emptyList(),
    val maxSpeed: String? = null,
    val moveDistance: String? = null,
    val completelyReturn: Boolean = false,
    val timezone: String = ""
)

/** What the app's state query asks (UserStateQueryReq): each user, and the time of the data it holds of them. */
@Serializable
class StateQuery(val users: List<StateAsk> = emptyList())

@Serializable
class StateAsk(val userId: Long = 0, val dataTime: Long = 0)

/** The state query's answer, as the app's UserStateQueryRes decodes it: per user, typed attributes (protobuf). */
@Serializable
class StateAnswer(val users: List<StateUser> = emptyList())

@Serializable
class StateUser(val userId: Long = 0, val attrs: List<StateAttr> = emptyList(), val dataTime: Long = 0)

/** The "allow" attribute, as the app's PositionAllow decodes it: whether the user's phone lets the app locate them. */
@Serializable
class StateAllow(val allow: Boolean = true)

/** The place a user stays at, as the app's StayPlaceInfo decodes it: the stay, the place and since when. */
@Serializable
class StayPlace(val stayId: Long, val placeInfo: PlaceRef, val changeTime: Long)

/** A place as the app's PlaceInfoForUser decodes it, its id and type only (its name comes from place/now/info). */
@Serializable
class PlaceRef(@ProtoNumber(3) val placeId: Long, @ProtoNumber(4) val placeType: Int)

@Serializable
class StateAttr(val type: String = "", val value: ByteArray = ByteArray(0))

class Positions(private val accounts: Accounts, private val im: Im) {
    /** uid -> every position reported, the latest last. */
    private val reported = HashMap<Long, MutableList<Report>>()
    /** The users whose phones last reported that they may not be located (update-allow). */
    private val unlocatable = HashSet<Long>()

    /** POST /app/map/server/user/path/report: keeps the signed-in user's position (as theirs), and which is the latest. */
    @OptIn(ExperimentalSerializationApi::class)
    @Synchronized
    fun report(uid: Long, bytes: ByteArray): String {
        reported.getOrPut(uid) { ArrayList() } += ProtoBuf.decodeFromByteArray<Report>(bytes).also { it.userId = uid }
        return "true"
    }

    /** POST /app/im/web/social/update-allow: {allowed}, whether the user's phone lets the app locate them; their friends' answers carry it. */
    @Synchronized
    fun allow(uid: Long, body: JsonObject): Map<String, Boolean> {
        if (body.get("allowed").asBoolean) unlocatable.remove(uid) else unlocatable.add(uid)
        return mapOf("success" to true)
    }

    /** (asker, friend) -> when the asker last asked the friend's phone to turn its location on (notifyType 1) or come back online (2), by type. */
    val wakeUps = HashMap<Pair<Long, Long>, MutableMap<Int, Long>>()

    /** POST /app/im/web/notify/msg: [uid] asks friends [body].receiveIds to turn their location on or come back; false when one is no friend. */
    @Synchronized
    fun wakeUp(uid: Long, body: JsonObject): Map<String, Boolean> {
        val to = body.getAsJsonArray("receiveIds").map { it.asLong }
        if (to.any { it !in im.friendsOf(uid) }) return mapOf("success" to false)
        to.forEach { wakeUps.getOrPut(uid to it) { HashMap() }[body.get("notifyType").asInt] = System.currentTimeMillis() }
        return mapOf("success" to true)
    }

    /**
     * GET /app/lbs/footstep/server/trajectory/list: the positions [userId] reported on [day] (yyyy-MM-dd), from [start] to [end]
     * when given, oldest first (none unless [points]), and whether the day is over.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Synchronized
    fun trajectory(viewer: Long, userId: Long, day: String, start: Long?, end: Long?, points: Boolean): ByteArray {
        if (viewer != userId && (viewer !in im.friendsOf(userId) || !im.sharesWith(userId, viewer))) {
            throw ApiException(400, 10006, "no permission to see this user's track")
        }
        val zone = ZoneId.systemDefault()
        val from = LocalDate.parse(day).atStartOfDay(zone).toInstant().toEpochMilli()
        val to = LocalDate.parse(day).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        val track = reported[userId].orEmpty().filter { it.dataTime in from until to && it.dataTime in (start ?: from)..(end ?: to) }
            .sortedBy { it.dataTime }.takeIf { points }.orEmpty()
        return ProtoBuf.encodeToByteArray(Trajectory(track.map { TrackPoint(it.longitude, it.latitude, it.speed, it.dataTime) },
            completelyReturn = to <= System.currentTimeMillis(), timezone = zone.id))
    }

    /**
     * POST /app/im/web/social/list-position (and /app/map/server/user/position, a friend's friends list): the positions of the user's friends that have reported one and not frozen the user,
     * each saying whether their phone lets the app locate them, limited to the ids the request lists when it lists any.
     */
    @Synchronized
    fun friendsPositions(uid: Long, body: JsonObject): JsonArray {
        val asked = body.entrySet().filter { it.value.isJsonArray }
            .flatMap { e -> e.value.asJsonArray.map { it.asString.toLong() } }.toSet()
        val answer = JsonArray()
        im.friendsOf(uid).filter { (asked.isEmpty() || it in asked) && im.sharesWith(it, uid) }.forEach { friend ->
            val at = reported[friend]?.lastOrNull() ?: return@forEach
            val profile = runCatching { accounts.profile(friend) }.getOrNull()
            answer.add(JsonObject().apply {
                addProperty("userId", friend)
                addProperty("nickname", profile?.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("avatar", profile?.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("latitude", at.latitude)
                addProperty("longitude", at.longitude)
                addProperty("battery", at.battery)
                addProperty("charging", at.charging)
                addProperty("speed", at.speed)
                addProperty("direction", at.bearing)
                addProperty("timestamp", at.dataTime)
                addProperty("zoneId", at.zoneId)
                addProperty("shareLocationToMe", true)
                addProperty("allowed", friend !in unlocatable)
            })
        }
        return answer
    }

    /**
     * POST /app/im/web/social/list-freeze-me/time-fetch: [viewer]'s friends who froze [viewer] out of their position (status 0,
     * at the last position they reported before, where the viewer's app keeps them) or let them back (status 1) since the
     * time the app sends (its cursor, 0 at first), and the time to send next (FreezeRest).
     */
    @Synchronized
    fun frozenMe(viewer: Long, body: JsonObject): Map<String, Any> {
        val now = System.currentTimeMillis()
        val data = im.freezesOf(viewer, body.get("timestamp")?.asLong ?: 0L).map { (friend, change) ->
            val at = reported[friend]?.lastOrNull { it.dataTime < change.second }
            mapOf("userId" to friend, "latitude" to (at?.latitude ?: 0.0), "longitude" to (at?.longitude ?: 0.0), "status" to if (change.first) 0 else 1)
        }
        return mapOf("timestamp" to now, "data" to data)
    }

    /**
     * POST /app/state/state-query: of the users asked, [viewer] and their friends with a position reported (a friend who froze
     * them too: the app keeps such a friend where the freeze list puts them and takes only the battery and time), each with
     * that latest position ("position", the record as reported),
     * whether their phone lets the app locate them ("allow", as it last said) and, when their phone reported them asleep
     * ([health]), since when ("positionState"), and, to those they share with, the public place ([placeAt]) it lies at
     * ("placeInfo2"); this server keeps no other profile item.
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Synchronized
    fun state(viewer: Long, bytes: ByteArray, health: Health, placeAt: (Double, Double) -> Long? = { _, _ -> null }): ByteArray {
        val asked = ProtoBuf.decodeFromByteArray<StateQuery>(bytes).users.map { it.userId }.distinct()
        val users = asked.filter { it == viewer || viewer in im.friendsOf(it) }.mapNotNull { uid ->
            val at = reported[uid]?.lastOrNull() ?: return@mapNotNull null
            val sleep = health.of(uid)?.takeIf { it.asleep }?.let { StateAttr("positionState", ProtoBuf.encodeToByteArray(SleepState(uid, 3, it.at))) }
            val place = placeAt(at.latitude, at.longitude)?.takeIf { uid == viewer || im.sharesWith(uid, viewer) }
                ?.let { StateAttr("placeInfo2", ProtoBuf.encodeToByteArray(StayPlace(it, PlaceRef(it, 1), at.dataTime))) }
            StateUser(uid, listOfNotNull(StateAttr("position", ProtoBuf.encodeToByteArray(at)),
                StateAttr("allow", ProtoBuf.encodeToByteArray(StateAllow(uid !in unlocatable))), sleep, place), at.dataTime)
        }
        return ProtoBuf.encodeToByteArray(StateAnswer(users))
    }

    /** GET /app/im/web/social/nearby-strangers: who last reported in the asked circle, not [uid] or a friend, and shares with strangers (no outFeed). */
    @Synchronized
    fun strangers(uid: Long, query: JsonObject): List<Map<String, Any?>> = reported.mapNotNull { (id, reports) ->
        val at = reports.last()
        val p = accounts.profile(id)
        if (id == uid || id in im.friendsOf(uid) || p.get("outFeed")?.takeIf { it.isJsonPrimitive }?.asBoolean == true || !query.holds(at.latitude, at.longitude)) null
        else mapOf("userId" to id, "nickname" to p.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString,
            "avatar" to p.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString,
            "userPath" to mapOf("userId" to id, "latitude" to at.latitude, "longitude" to at.longitude, "dataTime" to at.dataTime))
    }

    /**
     * GET /app/avstream/user/path/report/maker: [uid] asks the listed users' phones to report where they are now; true when
     * any of them is a friend whose position [uid] may see, and so is asked.
     */
    @Synchronized
    fun ask(uid: Long, userIds: List<Long>): Boolean = userIds.any { uid in im.friendsOf(it) && im.sharesWith(it, uid) }

    /** Every position [uid] reported, the latest last. */
    @Synchronized
    fun reportedOf(uid: Long): List<Report> = reported[uid].orEmpty().toList()

    /** The last position [uid] reported, if any. */
    @Synchronized
    fun lastOf(uid: Long): Report? = reported[uid]?.lastOrNull()
}
