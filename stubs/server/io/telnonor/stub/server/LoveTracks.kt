// Stands in for the app server's couple love track: the notices a user sends their lover about the
// love track (type 0: asked to add their footprints, 1: invited to see it), lovers only (bound on their memorial days or agreed as a couple), in memory; and the track
// itself, the places both lovers checked in at (Footsteps), their cities (the map data's, all in one country); and the
// life footprint's photo places: an upload's points by city, and the points each user adds to the love track or keeps as their own, counted for its share card.
package io.telnonor.stub.server

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

class LoveTracks(private val memorials: Memorials, private val intimacies: Intimacies, private val footsteps: Footsteps, private val places: Places, private val social: Social, private val accounts: Accounts) {
    class Notice(val from: Long, val to: Long, val type: Long)

    private val notices = ArrayList<Notice>()
    /** Each upload's photo points ({dataTime, latitude, longitude}) with when it came, by the key the upload got. */
    private val uploads = HashMap<String, Pair<Long, List<JsonObject>>>()
    private var nextUpload = 1
    /** The photo points each user added to their love track. */
    private val added = HashMap<Long, ArrayList<JsonObject>>()
    /** The photo points each user kept as their own life footprint. */
    private val footprints = HashMap<Long, ArrayList<JsonObject>>()

    /** POST /app/map/server/couple/tracks/send-notice: [uid] sends their lover a love-track notice. */
    @Synchronized
    fun notice(uid: Long, body: JsonObject): Boolean {
        val to = body.get("userId")?.asLong ?: 0L
        if (!lovers(uid, to)) throw ApiException(400, 10004, "not a couple")
        notices += Notice(uid, to, body.get("type")?.asLong ?: 0L)
        // Asked to add theirs, the lover finds the invitation (LOVER_TACK_INVITE) among their notices.
        if (notices.last().type == 0L) social.notify(to, 0, 2403, JsonObject().apply {
            addProperty("userId", uid)
            addProperty("nickname", accounts.profile(uid).get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
        })
        return true
    }

    /** GET /app/map/server/couple/tracks: the love track of [uid] and their lover [lover] (LoveTrackInfo); its cities count those of the photos either added. */
    fun tracks(uid: Long, lover: Long): Map<String, Any?> {
        if (!lovers(uid, lover)) throw ApiException(400, 10004, "not a couple")
        val theirs = footsteps.signed(lover, lover).map { it["placeId"] }.toSet()
        val both = footsteps.signed(uid, uid).filter { it["placeId"] != 0L && it["placeId"] in theirs }
        val cities = (both.map { city(it["latitude"] as Double, it["longitude"] as Double) } +
            listOf(uid, lover).flatMap { addedBy(it) }.map { city(it.get("latitude").asDouble, it.get("longitude").asDouble) }).filter { it.isNotEmpty() }.distinct()
        return mapOf("places" to both.map { it["placeId"] }.distinct().size, "cities" to cities.size, "countries" to if (cities.isEmpty()) 0 else 1,
            "lastUpdateTime" to (both.maxOfOrNull { it["startTime"] as Long } ?: 0L), "commenorateTime" to (memorials.togetherOf(uid)?.third ?: 0L))
    }

    private fun city(lat: Double, lng: Double) = places.address(lat, lng).getAsJsonObject("address").get("city").asString

    /** POST /app/map/server/user/life-footprint/upload: [uid]'s photo points ([body].list), kept for the analysis; its key (LifeFootstepKeyBean). */
    @Synchronized
    fun upload(uid: Long, body: JsonObject): Map<String, String> {
        val key = "$uid-${nextUpload++}"
        uploads[key] = System.currentTimeMillis() to body.getAsJsonArray("list").map { it.asJsonObject }
        return mapOf("result" to key)
    }

    /**
     * GET /app/map/server/user/life-footprint?parseId=: an upload's analysis, which takes two seconds (LifeFootstepProgressBean):
     * its progress, then its points by the city the map data names there, in the map data's one country; points in no known city are left out.
     */
    @Synchronized
    fun analysis(key: String): Map<String, Any> {
        val (at, points) = uploads[key] ?: throw ApiException(400, 10009, "no such upload")
        if (System.currentTimeMillis() - at < 2000) return mapOf("progress" to (System.currentTimeMillis() - at) / 20, "data" to emptyList<Any>())
        val byCity = points
            .groupBy { city(it.get("latitude").asDouble, it.get("longitude").asDouble) }.filterKeys { it.isNotEmpty() }
        val country = mapOf("country" to COUNTRY, "countryKey" to COUNTRY, "cities" to byCity.map { (name, points) -> mapOf("country" to COUNTRY, "name" to name, "points" to points) })
        return mapOf("progress" to 100, "data" to if (byCity.isEmpty()) emptyList() else listOf(country))
    }

    /** DELETE /app/map/server/user/life-footprint/cancel?parseId=: [uid] drops their upload [key] while it is analysed. */
    @Synchronized
    fun cancel(uid: Long, key: String): Boolean {
        key.takeIf { it.startsWith("$uid-") }?.let(uploads::remove) ?: throw ApiException(400, 10009, "no such upload")
        return true
    }

    /** The keys of [uid]'s uploads still kept. */
    @Synchronized
    fun uploadsOf(uid: Long): List<String> = uploads.keys.filter { it.startsWith("$uid-") }

    /** POST /app/map/server/user/life-footprint/couple/save: [uid] adds the photo points they kept ([body].list) to their love track. */
    @Synchronized
    fun add(uid: Long, body: JsonObject): Boolean = added.getOrPut(uid) { ArrayList() }.addAll(body.getAsJsonArray("list").map { it.asJsonObject })

    /** POST /app/map/server/user/life-footprint/save: [uid] keeps the photo points they chose ([body].list) as their own life footprint. */
    @Synchronized
    fun save(uid: Long, body: JsonObject): Boolean = footprints.getOrPut(uid) { ArrayList() }.addAll(body.getAsJsonArray("list").map { it.asJsonObject })

    /**
     * GET /app/map/server/user/life-footprint/share-scheme: [uid]'s life footprint for its share card (LifeFootstepMsgBean):
     * the photo points they kept, their cities and country, the day of the first.
     */
    @Synchronized
    fun shareScheme(uid: Long): Map<String, Any> {
        val points = footprintOf(uid)
        val cities = points.map { city(it.get("latitude").asDouble, it.get("longitude").asDouble) }.filter { it.isNotEmpty() }.distinct()
        return mapOf("addFootStepPoints" to points.size, "succeedCount" to points.size, "countryCount" to if (cities.isEmpty()) 0 else 1,
            "cityCount" to cities.size, "startTime" to (points.minOfOrNull { it.get("dataTime").asLong }?.let { SimpleDateFormat("yyyy.MM.dd").format(Date(it)) } ?: ""))
    }

    /** The photo points [uid] kept as their life footprint. */
    @Synchronized
    fun footprintOf(uid: Long): List<JsonObject> = footprints[uid].orEmpty().toList()

    /** The photo points [uid] added to their love track. */
    @Synchronized
    fun addedBy(uid: Long): List<JsonObject> = added[uid].orEmpty().toList()

    /** A couple bound on their memorial days, or one who agreed to be a couple (relation 0). */
    private fun lovers(a: Long, b: Long) = memorials.lovers(a, b) || intimacies.between(a, b) == 0

    /** The notices [uid] got, oldest first. */
    @Synchronized
    fun noticesTo(uid: Long): List<Notice> = notices.filter { it.to == uid }

    companion object {
        /** The country all the map data's places lie in. */
        const val COUNTRY = "China"
    }
}
