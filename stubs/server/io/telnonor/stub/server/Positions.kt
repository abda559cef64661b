// Stands in for the app server's map positions: the last position each user reported (path/report,
// a protobuf location record), in memory, answered to that user's friends by list-position.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf

/** The record the app posts, its fields in the app's order (protobuf numbers 1..11). */
@Serializable
class Report(
    val userId: Long = 0,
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

class Positions(private val accounts: Accounts, private val im: Im) {
    /** uid -> last reported position. */
    private val last = HashMap<Long, Report>()

    /** POST /app/map/server/user/path/report: keeps the signed-in user's latest position. */
    @OptIn(ExperimentalSerializationApi::class)
    @Synchronized
    fun report(uid: Long, bytes: ByteArray): String {
        last[uid] = ProtoBuf.decodeFromByteArray<Report>(bytes)
        return "true"
    }

    /**
     * POST /app/im/web/social/list-position: the positions of the user's friends that have reported one and not frozen the user,
     * limited to the ids the request lists when it lists any.
     */
    @Synchronized
    fun friendsPositions(uid: Long, body: JsonObject): JsonArray {
        val asked = body.entrySet().filter { it.value.isJsonArray }
            .flatMap { e -> e.value.asJsonArray.map { it.asString.toLong() } }.toSet()
        val answer = JsonArray()
        im.friendsOf(uid).filter { (asked.isEmpty() || it in asked) && im.sharesWith(it, uid) }.forEach { friend ->
            val at = last[friend] ?: return@forEach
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
                addProperty("allowed", true)
            })
        }
        return answer
    }

    /** [uid]'s last reported position, if any. */
    @Synchronized
    fun lastOf(uid: Long): Report? = last[uid]
}
