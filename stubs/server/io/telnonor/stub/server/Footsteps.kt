// Stands in for the app server's footsteps: the stays the phone reported that no place was given to yet
// (unknown footsteps), and a user's check-in, which puts one of them, and the stays chosen with it, at a
// place, in memory; answered day by day to the user and to friends who can see where they are. A place's visitors
// rank by their check-ins there.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class Footsteps(private val accounts: Accounts, private val im: Im) {
    private class Footstep(val id: Long, val uid: Long, val start: Long, var end: Long, val lat: Double, val lng: Double) {
        var unknown = true
        /** Its owner put the stay at a place afterwards: the status timeline marks it amended (by the user, updateType 2). */
        var revised = false
        var name: String? = null
        var placeId = 0L
        var placeType = 0
        var categoryId: Long? = null
        /** A stay of 6 hours or more is where its user spent the night: a lodging place, whose id is the stay's own. */
        val lodging get() = end - start >= 6 * 3_600_000L
    }

    private var nextId = 1L
    private val footsteps = ArrayList<Footstep>()

    /** The phone reported that [uid] stayed at [lat], [lng] from [start] to [end] (0 while it goes on); an unknown footstep, its id. */
    @Synchronized
    fun stay(uid: Long, start: Long, end: Long, lat: Double, lng: Double): Long =
        nextId++.also { footsteps += Footstep(it, uid, start, end, lat, lng) }

    /** The phone reported that [uid] left the stay going on at [at]. */
    @Synchronized
    fun leave(uid: Long, at: Long) = footsteps.filter { it.uid == uid && it.end == 0L }.forEach { it.end = at }

    /** GET /app/map/server/place/footstep/has-end?id= (FootStepStatusChangeResult): footstep [id]'s start, and its end once it ended. */
    @Synchronized
    fun hasEnd(viewer: Long, id: Long): Map<String, Any?> = footstep(viewer, id).let { mapOf("startTime" to it["startTime"], "endTime" to it["endTime"].takeIf { e -> e != 0L }) }

    /** GET /app/lbs/footstep/server/place/footsteps/range: [userId]'s footsteps on [day] (yyyy-MM-dd), oldest first. */
    @Synchronized
    fun range(viewer: Long, userId: Long, day: String): List<Map<String, Any?>> {
        if (viewer != userId && (viewer !in im.friendsOf(userId) || !im.sharesWith(userId, viewer))) {
            throw ApiException(400, 10006, "no permission to see this user's footsteps")
        }
        val zone = ZoneId.systemDefault()
        val from = LocalDate.parse(day).atStartOfDay(zone).toInstant().toEpochMilli()
        val to = LocalDate.parse(day).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        return footsteps.filter { it.uid == userId && it.start < to && it.end > from }.sortedBy { it.start }.map(::info)
    }

    /** [userId]'s ([viewer]'s when not given) signed footsteps, newest first, to them and friends who see where they are. */
    @Synchronized
    fun signed(viewer: Long, userId: Long): List<Map<String, Any?>> {
        if (viewer != userId && (viewer !in im.friendsOf(userId) || !im.sharesWith(userId, viewer))) return emptyList()
        return footsteps.filter { it.uid == userId && !it.unknown }.sortedByDescending { it.start }.map(::info)
    }

    /** GET /app/map/server/place/footsteps: [signed], and to their owner their unknown stays too, which her world offers to check in. */
    @Synchronized
    fun listed(viewer: Long, userId: Long): List<Map<String, Any?>> =
        if (viewer != userId) signed(viewer, userId) else footsteps.filter { it.uid == userId }.sortedByDescending { it.start }.map(::info)

    /**
     * GET /app/map/server/place/user/sign: the places [userId] checked in at (PlaceInfo, latest first, categoryType 1 so
     * the world shows them), to them and friends who see where they are.
     */
    @Synchronized
    fun signedPlaces(viewer: Long, userId: Long): List<Map<String, Any?>> = signed(viewer, userId).distinctBy { it["placeId"] to it["userPathName"] }
        .map { mapOf("id" to it["placeId"], "userPathName" to it["userPathName"], "name" to mapOf("en" to it["userPathName"]),
            "latitude" to it["latitude"], "longitude" to it["longitude"], "placeType" to it["placeType"], "categoryType" to 1,
            "sign" to true, "signTime" to it["startTime"]) }

    /**
     * GET /app/map/server/place/user/count (UserPlace): [userId]'s world in numbers, to them and friends who see where they
     * are: the places, cities and countries they checked in at, their [nows], and their unknown stays, with the newest
     * one's start and the name of the public place there.
     */
    @Synchronized
    fun count(viewer: Long, userId: Long, places: Places, nows: Int): Map<String, Any?> {
        val seen = viewer == userId || (viewer in im.friendsOf(userId) && im.sharesWith(userId, viewer))
        val mine = footsteps.filter { seen && it.uid == userId }
        val regions = mine.filter { !it.unknown }.map { places.regionsAt(it.lat, it.lng) }.filter { it.isNotEmpty() }
        val unknown = mine.filter { it.unknown }.sortedByDescending { it.start }
        return mapOf("signPlaceCount" to mine.filter { !it.unknown }.distinctBy { it.placeId to it.name }.size,
            "cities" to regions.map { it[1] }.distinct().size, "countries" to regions.map { it[0] }.distinct().size, "nows" to nows,
            "unknownPlaceCount" to unknown.size, "unknownPlaceCreateTime" to (unknown.firstOrNull()?.start ?: 0L),
            "unknownPlaceName" to unknown.firstOrNull()?.let { places.nameNear(it.lat, it.lng) }.orEmpty())
    }

    /** When [uid] checked in at each place (their signed footsteps' start). */
    @Synchronized
    fun checkedIn(uid: Long): List<Long> = footsteps.filter { it.uid == uid && !it.unknown }.map { it.start }

    /**
     * POST /app/map/server/user/point/exploration/rank (FootstepRankBean): at the city and district levels (3, 4) [uid]
     * and their friends who explored region osmId, most first (how much: [Places.explored] by their check-ins); at each
     * level the countries and cities [uid] checked in at.
     */
    @Synchronized
    fun explorationRank(uid: Long, body: JsonObject, places: Places): Map<String, Any?> {
        val level = body.get("level").asString.toInt()
        fun explored(u: Long) = places.explored(body.get("osmId").asString.toLong(), footsteps.filter { it.uid == u && !it.unknown }.map { it.lat to it.lng })
        val users = (listOf(uid) + im.friendsOf(uid)).map { it to explored(it) }.filter { level >= 3 && it.second > 0 }.sortedByDescending { it.second }
        val mine = footsteps.filter { it.uid == uid && !it.unknown }.map { places.regionsAt(it.lat, it.lng) }.filter { it.isNotEmpty() }
        return mapOf("showType" to level, "countryNames" to mine.map { it[0] }.distinct(), "countryCount" to mine.map { it[0] }.distinct().size,
            "cityCount" to mine.map { it[1] }.distinct().size, "userRankRes" to users.map { (u, value) -> accounts.profile(u).let { p ->
                mapOf("userId" to u, "nickname" to p.get("nickname").asString, "remark" to "", "avatar" to p.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                    "explorationValue" to "$value")
            } })
    }

    /** GET /app/map/server/place/unknown: [uid]'s unknown footsteps, newest first. */
    @Synchronized
    fun unknownOf(uid: Long): List<Map<String, Any?>> =
        footsteps.filter { it.uid == uid && it.unknown }.sortedByDescending { it.start }.map(::info)

    /**
     * POST /app/map/server/place: [uid] checks in. With an unknown footstep's id, that stay and the unknown stays
     * chosen with it (nearbyUnknownIds) get the place; without one, a footstep starts here now. Answers the footstep.
     */
    @Synchronized
    fun checkIn(uid: Long, body: JsonObject): Map<String, Any?> {
        fun long(k: String) = body.get(k)?.takeIf { it.isJsonPrimitive }?.asLong
        val unknownId = long("unknownId") ?: 0L
        val main = if (unknownId != 0L) {
            footsteps.firstOrNull { it.id == unknownId && it.uid == uid && it.unknown }
                ?: throw ApiException(400, 10404, "no such unknown footstep")
        } else {
            val now = System.currentTimeMillis()
            Footstep(nextId++, uid, now, now, body.get("latitude").asDouble, body.get("longitude").asDouble).also { footsteps += it }
        }
        val nearby = body.getAsJsonArray("nearbyUnknownIds")?.map { it.asLong }.orEmpty()
        val signed = listOf(main) + footsteps.filter { it.id in nearby && it.uid == uid && it.unknown && it !== main }
        signed.forEach {
            it.revised = unknownId != 0L
            it.unknown = false
            it.name = body.get("name")?.takeIf { n -> n.isJsonPrimitive }?.asString
            it.placeId = long("placeId") ?: 0L
            it.placeType = long("placeType")?.toInt() ?: 0
            it.categoryId = long("categoryId")
        }
        return info(main)
    }

    /**
     * POST /app/map/server/place/update-lodging-place: [uid] makes their lodging place body.placeId (one of their stays)
     * a place of their own (home, work, school) under the body's name and category ([Places.create]); answers it.
     */
    @Synchronized
    fun bindLodging(uid: Long, body: JsonObject, places: Places): JsonObject = body.get("placeId").asLong.let { id ->
        footsteps.firstOrNull { it.id == id && it.uid == uid && it.lodging } ?: throw ApiException(400, 10009, "no such lodging place")
        places.create(uid, body, id)
    }

    /** GET /app/map/server/place/footstep?id=: footstep [id], to its owner and friends who see where they are; 10009 when it is gone. */
    @Synchronized
    fun footstep(viewer: Long, id: Long): Map<String, Any?> = footsteps.firstOrNull { it.id == id }
        ?.takeIf { it.uid == viewer || (viewer in im.friendsOf(it.uid) && im.sharesWith(it.uid, viewer)) }?.let(::info)
        ?: throw ApiException(400, 10009, "no such footstep")

    /** Who looked at each footstep (its id to the visitors, first look first), its owner not counted. */
    val visits = HashMap<Long, LinkedHashSet<Long>>()

    /** POST /app/map/server/place/footstep/visit: [viewer] opened body.userId's footstep body.footstepId. */
    @Synchronized
    fun visit(viewer: Long, body: JsonObject): Boolean {
        val id = body.get("footstepId").asLong
        footstep(viewer, id)
        return footsteps.single { it.id == id }.uid != viewer && visits.getOrPut(id) { LinkedHashSet() }.add(viewer)
    }

    /** GET /app/im/web/friend/visitor/footstep: who looked at footstep [id] (VisitUserInfo), to its owner [uid] only. */
    @Synchronized
    fun visitors(uid: Long, id: Long): List<Map<String, Any?>> = visits[id].orEmpty().filter { footsteps.any { f -> f.id == id && f.uid == uid } }
        .map { v -> accounts.profile(v).let { p -> mapOf("userId" to v, "nickname" to p.get("nickname").asString, "avatar" to p.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString) } }

    /** GET /app/lbs/footstep/server/place/footstep/multi?userId=&ids=: [userId]'s footsteps of the ids (comma-separated), to them and friends who see where they are. */
    @Synchronized
    fun byIds(viewer: Long, userId: Long, ids: String): List<Map<String, Any?>> =
        ids.split(',').mapNotNull { it.trim().toLongOrNull() }.mapNotNull { id -> footsteps.firstOrNull { it.id == id && it.uid == userId } }
            .filter { viewer == userId || (viewer in im.friendsOf(userId) && im.sharesWith(userId, viewer)) }.map(::info)

    /** DELETE /app/map/server/place/foot?id=: [uid] deletes one of their footsteps (ResultSuccessData). */
    @Synchronized
    fun delete(uid: Long, id: Long): Map<String, Boolean> = mapOf("result" to footsteps.removeIf { it.id == id && it.uid == uid })

    /** DELETE /app/map/server/place/public/foot/sign?id=: [uid] takes back their check-ins at public place [placeId] (ResultSuccessData). */
    @Synchronized
    fun deleteSigns(uid: Long, placeId: Long): Map<String, Boolean> =
        mapOf("result" to footsteps.removeIf { it.uid == uid && !it.unknown && it.placeType == 1 && it.placeId == placeId })

    /**
     * GET /app/map/server/place/rank/page (PlaceRankData): who checked in at place [placeId], most check-ins first
     * (then the latest), from place [page] * [size] on.
     */
    @Synchronized
    fun rank(placeId: Long, page: Int = 0, size: Int = Int.MAX_VALUE): JsonArray = JsonArray().apply {
        footsteps.filter { !it.unknown && it.placeId == placeId }.groupBy { it.uid }.entries
            .sortedWith(compareByDescending<Map.Entry<Long, List<Footstep>>> { it.value.size }.thenByDescending { e -> e.value.maxOf { it.start } })
            .mapIndexed { i, (uid, visits) ->
                val p = accounts.profile(uid)
                JsonObject().apply {
                    addProperty("userId", uid)
                    addProperty("nickName", p.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
                    addProperty("avatar", p.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
                    addProperty("visitTime", visits.maxOf { it.start })
                    addProperty("rank", i + 1)
                    addProperty("visitNum", visits.size)
                }
            }.drop(page * size).take(size).forEach { add(it) }
    }

    /** GET /app/map/server/place/rank/detail: [place] as [uid] sees it, with the friends who visited it (friendRank) and [uid]'s own rank (self). */
    @Synchronized
    fun detail(uid: Long, place: JsonObject): JsonObject = place.apply {
        val all = rank(get("id").asLong).map { it.asJsonObject }
        add("friendRank", JsonArray().apply { all.filter { it.get("userId").asLong in im.friendsOf(uid) }.forEach { add(it) } })
        all.firstOrNull { it.get("userId").asLong == uid }?.let { add("self", it) }
    }

    /**
     * POST /app/state/list-timeline-status-v3: [body].friendUserId's stays as their status timeline (arrivals,
     * NEW_FOOTSTEP_POINT, and the ways between them, MOVING, with a track where [moved] says their phone reported positions
     * between the two times), newest first, to them and friends who see where they are. A [member] looks back 30 days
     * on their own and 10 on a friend's (30 with the friend's leave, Social.statusPerms, which this does not read); others 10
     * on their own and 3 on a friend's.
     */
    @Synchronized
    fun timeline(viewer: Long, body: JsonObject, member: Boolean, moved: (Long, Long, Long) -> Boolean = { _, _, _ -> false }): Map<String, Any?> {
        val userId = body.get("friendUserId")?.asLong ?: viewer
        checkStatus(viewer, userId)
        val days = if (viewer == userId) (if (member) 30 else 10) else (if (member) 10 else 3)
        val since = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L
        return mapOf("data" to (footsteps.filter { it.uid == userId && it.end > since }.map {
            it.start to entry(it, it.name) + mapOf("revised" to it.revised, "updateType" to 2, "oldFootstepId" to it.id)
        } + footsteps.filter { it.uid == userId }.sortedBy { it.start }.zipWithNext().filter { (_, b) -> b.start > since }.map { (a, b) ->
            a.end to mapOf("dataId" to -b.id, "eventType" to "MOVING", "createTime" to a.end, "startTime" to a.end, "endTime" to b.start,
                "timezone" to ZoneId.systemDefault().id, "timelineUserId" to userId, "trackInfo" to mapOf("hasTracks" to moved(userId, a.end, b.start),
                    "queryDate" to Instant.ofEpochMilli(a.end).atZone(ZoneId.systemDefault()).toLocalDate().toString(),
                    "startFootstepId" to a.id, "startTime" to a.end, "endFootstepId" to b.id, "endTime" to b.start))
        } + phoneUses(userId).filter { it.last().second > since }.map { it.first().first to use(userId, it) }).sortedByDescending { it.first }.map { it.second })
    }

    /**
     * [userId]'s phone uses, from each unlock to the next screen off its phone reported (Accounts.phoneEvents, event 1),
     * those less than 30 minutes apart folded together, oldest first.
     */
    private fun phoneUses(userId: Long): List<List<Pair<Long, Long>>> {
        val events = synchronized(accounts) { accounts.phoneEvents[userId].orEmpty().filter { it.get("reportType").asInt == 1 } }
            .map { it.get("eventTime").asLong to JsonParser.parseString(it.get("data").asString).asJsonObject.get("type").asInt }.sortedBy { it.first }
        val uses = events.zipWithNext().filter { (a, b) -> a.second == 0 && b.second == 1 }.map { (a, b) -> a.first to b.first }
        val folds = ArrayList<ArrayList<Pair<Long, Long>>>()
        uses.forEach { u -> if (folds.isNotEmpty() && u.first - folds.last().last().second < 30 * 60 * 1000L) folds.last().add(u) else folds.add(arrayListOf(u)) }
        return folds
    }

    /** A USE_PHONE status entry of [uses], its id the first one's start. */
    private fun use(userId: Long, uses: List<Pair<Long, Long>>): Map<String, Any?> = mapOf("dataId" to uses.first().first, "eventType" to "USE_PHONE",
        "createTime" to uses.first().first, "endTime" to uses.last().second, "timezone" to ZoneId.systemDefault().id, "timelineUserId" to userId,
        "usePhoneInfo" to mapOf("duration" to uses.sumOf { it.second - it.first }, "num" to uses.size, "startTime" to uses.first().first, "endTime" to uses.last().second))

    /** POST /app/state/timeline-status-sub-use-phone: each of the phone uses folded into [body].userId's entry [body].dataId. */
    @Synchronized
    fun phoneUsesIn(viewer: Long, body: JsonObject): Map<String, Any?> {
        val userId = body.get("userId").asLong
        checkStatus(viewer, userId)
        return mapOf("data" to phoneUses(userId).firstOrNull { it.first().first == body.get("dataId").asLong }.orEmpty().map { use(userId, listOf(it)) })
    }

    /** POST /app/state/timeline-status-revised-data: the amended stay [body].oldFootstepId of [body].userId as it was, an unknown stay. */
    @Synchronized
    fun revisedData(viewer: Long, body: JsonObject): Map<String, Any?> {
        val userId = body.get("userId").asLong
        checkStatus(viewer, userId)
        val id = body.get("oldFootstepId").asLong
        return mapOf("data" to footsteps.filter { it.id == id && it.uid == userId && it.revised }.map { entry(it, null) })
    }

    /**
     * GET /app/state/report/my-30-day-report?day= and my-friend-30-day-report?friendId= (DailyReportData): [userId]'s day from
     * [day] (its local midnight) on: the stays it touched and their phone's unlocks, their time in all and the longest.
     */
    @Synchronized
    fun report(viewer: Long, userId: Long, day: Long): Map<String, Any?> {
        checkStatus(viewer, userId)
        val end = day + 24 * 3_600_000L
        val uses = phoneUses(userId).flatten().filter { it.first in day until end }.map { it.second - it.first }
        return mapOf("day" to Instant.ofEpochMilli(day).atZone(ZoneId.systemDefault()).toLocalDate().toString(), "userId" to userId,
            "stayHistoryTotal" to footsteps.count { it.uid == userId && it.start < end && (it.end == 0L || it.end > day) },
            "usePhoneTotalMinus" to uses.sum(), "lockPhoneTotal" to uses.size, "maxUsePhoneTotal" to (uses.maxOrNull() ?: 0L),
            "loginDevices" to emptyList<Any>(), "useWiFis" to emptyList<Any>())
    }

    private fun checkStatus(viewer: Long, userId: Long) {
        if (viewer != userId && (viewer !in im.friendsOf(userId) || !im.sharesWith(userId, viewer))) {
            throw ApiException(400, 10006, "no permission to see this user's status")
        }
    }

    private fun entry(f: Footstep, address: String?): Map<String, Any?> = mapOf("dataId" to f.id, "eventType" to "NEW_FOOTSTEP_POINT",
        "createTime" to f.start, "endTime" to f.end, "footstepId" to f.id, "address" to address, "timezone" to ZoneId.systemDefault().id, "timelineUserId" to f.uid)

    private fun info(f: Footstep): Map<String, Any?> = mapOf("id" to f.id, "startTime" to f.start, "endTime" to f.end,
        "latitude" to f.lat, "longitude" to f.lng, "unknown" to f.unknown, "sign" to !f.unknown,
        "placeId" to if (f.unknown && f.lodging) f.id else f.placeId, "lodging" to f.lodging,
        "placeType" to f.placeType, "userPathName" to f.name, "name" to f.name?.let { mapOf("en" to it) }, "categoryId" to f.categoryId, "discoloration" to false, "sourceType" to 0)
}
