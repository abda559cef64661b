// Stands in for the app server's couple love track: the notices a user sends their lover about the
// love track (type 0: asked to add their footprints, 1: invited to see it), lovers only (bound on their memorial days or agreed as a couple), in memory; and the track
// itself, the places both lovers checked in at (Footsteps), their cities (the map data's, all in one country).
package io.telnonor.stub.server

import com.google.gson.JsonObject

class LoveTracks(private val memorials: Memorials, private val intimacies: Intimacies, private val footsteps: Footsteps, private val places: Places) {
    class Notice(val from: Long, val to: Long, val type: Long)

    private val notices = ArrayList<Notice>()

    /** POST /app/map/server/couple/tracks/send-notice: [uid] sends their lover a love-track notice. */
    @Synchronized
    fun notice(uid: Long, body: JsonObject): Boolean {
        val to = body.get("userId")?.asLong ?: 0L
        if (!lovers(uid, to)) throw ApiException(400, 10004, "not a couple")
        notices += Notice(uid, to, body.get("type")?.asLong ?: 0L)
        return true
    }

    /** GET /app/map/server/couple/tracks: the love track of [uid] and their lover [lover] (LoveTrackInfo). */
    fun tracks(uid: Long, lover: Long): Map<String, Any?> {
        if (!lovers(uid, lover)) throw ApiException(400, 10004, "not a couple")
        val theirs = footsteps.signed(lover, lover).map { it["placeId"] }.toSet()
        val both = footsteps.signed(uid, uid).filter { it["placeId"] != 0L && it["placeId"] in theirs }
        val cities = both.map { places.address(it["latitude"] as Double, it["longitude"] as Double).getAsJsonObject("address").get("city").asString }
            .filter { it.isNotEmpty() }.distinct()
        return mapOf("places" to both.map { it["placeId"] }.distinct().size, "cities" to cities.size, "countries" to if (cities.isEmpty()) 0 else 1,
            "lastUpdateTime" to (both.maxOfOrNull { it["startTime"] as Long } ?: 0L), "commenorateTime" to (memorials.togetherOf(uid)?.third ?: 0L))
    }

    /** A couple bound on their memorial days, or one who agreed to be a couple (relation 0). */
    private fun lovers(a: Long, b: Long) = memorials.lovers(a, b) || intimacies.between(a, b) == 0

    /** The notices [uid] got, oldest first. */
    @Synchronized
    fun noticesTo(uid: Long): List<Notice> = notices.filter { it.to == uid }
}
