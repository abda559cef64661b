// Stands in for the app server's planets (interest communities): the categories and the planets in each,
// found by page, the planets each user joins and leaves (their planet album collection, in the order they sort it, with the
// photos they put into each album's tags), the public places staff put on each planet's map, and the clock-ins: each user clocks in at a
// planet they joined once a day, the records of a period are read back and the members are ranked by them, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class Planets {
    private class Planet(val id: Long, val category: Long, val name: String, val detail: String, val school: Long = 0, val schoolName: String = "")

    private val categories = linkedMapOf(1L to "Outdoors", 2L to "Music")
    private val planets = listOf(
        Planet(301, 1, "Hill Walkers", "Walks every weekend"),
        Planet(302, 1, "Night Cyclists", "Rides after dark"),
        Planet(303, 2, "Jazz Corner", "Records and gigs"),
        // A campus planet, of the school directory's Lakeside University; it lists under no category.
        Planet(304, 0, "Lakeside Campus", "Students of Lakeside", 9101, "Lakeside University"),
        Planet(305, 0, "Hillcrest Campus", "Students of Hillcrest", 9102, "Hillcrest College"),
    )
    private val pageSize = 20
    /** uid -> the planets the user joined, in the order joined. */
    private val joined = HashMap<Long, MutableList<Long>>()
    /** (uid, planet) -> when the user joined it. */
    private val joinTimes = HashMap<Pair<Long, Long>, Long>()
    /** (uid, campus planet) -> the student's entry year and class there. */
    private val studentInfo = HashMap<Pair<Long, Long>, Pair<String, String>>()

    /** [uid] joins planet [plantId] (once). */
    @Synchronized
    fun join(uid: Long, plantId: Long) {
        require(planets.any { it.id == plantId }) { "no planet $plantId" }
        joined.getOrPut(uid) { ArrayList() }.let { if (plantId !in it) it += plantId }
        joinTimes.putIfAbsent(uid to plantId, System.currentTimeMillis())
    }

    /** GET /app/im/biz/plant/list-all-join-plants: all the planets [uid] joined, in the order joined (Plant). */
    @Synchronized
    fun allJoined(uid: Long): List<Map<String, Any>> = joined[uid].orEmpty().mapIndexed { i, id ->
        mapOf("plantId" to id, "plantName" to planet(id).name, "plantIcon" to "", "idx" to i + 1, "score" to 0L, "contributeScore" to 0L,
            "userCnt" to joinTimes.keys.count { it.second == id }.toLong())
    }

    /** POST /app/im/biz/plant/settings, plantIds: [uid] puts planets they joined first, in the order given; the others follow as they were. */
    @Synchronized
    fun order(uid: Long, body: JsonObject): String {
        val ids = body.getAsJsonArray("plantIds")?.map { it.asLong }?.distinct() ?: throw ApiException(400, 10001, "no such setting")
        val mine = joined[uid].orEmpty()
        if (!mine.containsAll(ids)) throw ApiException(400, 10009, "not a planet joined")
        joined[uid] = (ids + (mine - ids.toSet())).toMutableList()
        return ""
    }

    /** The rows of every planet's album: a member's album task is done with a photo in each. */
    private val tags = linkedMapOf(1 to "Landmarks", 2 to "Friends")

    private class Photo(val id: Int, val uid: Long, val plantId: Long, val tagId: Int, val imgUrl: String, val time: Long)

    private val photos = ArrayList<Photo>()

    /**
     * GET /app/im/biz/album/list-tag-album: [userId]'s album of planet [plantId] (PlanetAlbum): when they joined it, and a
     * row for each tag with their photos there, newest first (all on one page), and how many tags hold one.
     */
    @Synchronized
    fun tagAlbum(userId: Long, plantId: Long): Map<String, Any> {
        val joined = joinTimes[userId to plantId] ?: throw ApiException(400, 10009, "not a member")
        val mine = photos.filter { it.uid == userId && it.plantId == plantId }
        val done = done(userId, plantId)
        return mapOf("joinPlantTime" to joined, "total" to tags.size, "completedCount" to done, "completeTask" to (done == tags.size),
            "count" to mine.size, "uploadedAlbum" to mine.isNotEmpty(), "uploadedAllAlbum" to (done == tags.size),
            "tagAlbumList" to tags.map { (id, name) ->
                mapOf("tagId" to id, "tagName" to name, "pageBreak" to "", "list" to mine.filter { it.tagId == id }.reversed().map(::album))
            })
    }

    /** How many of the album's tags hold a photo of [uid]'s on planet [plantId]. */
    private fun done(uid: Long, plantId: Long) = tags.keys.count { t -> photos.any { it.uid == uid && it.plantId == plantId && it.tagId == t } }

    /** GET /app/im/biz/album/task-process: [uid]'s album task on planet [plantId], a photo in each tag (PlanetTaskProcess). */
    @Synchronized
    fun task(uid: Long, plantId: Long): Map<String, Any> =
        done(uid, plantId).let { mapOf("total" to tags.size, "completedCount" to it, "completedTask" to (it == tags.size)) }

    /** POST /app/im/biz/album/upload: member [uid] puts their uploaded picture [imgUrl] into the body's tag of planet plantId; its id. */
    @Synchronized
    fun upload(uid: Long, body: JsonObject, imgUrl: String): String {
        val plantId = body.get("plantId").asLong
        if (uid to plantId !in joinTimes) throw ApiException(400, 10009, "not a member")
        val tagId = body.get("tagId").asInt.takeIf { it in tags } ?: throw ApiException(400, 10001, "no such tag")
        return Photo((photos.maxOfOrNull { it.id } ?: 0) + 1, uid, plantId, tagId, imgUrl, System.currentTimeMillis()).also { photos += it }.id.toString()
    }

    /** POST /app/im/biz/album/delete: [uid] takes their photo [id] out of its album. */
    @Synchronized
    fun deletePhoto(uid: Long, id: Int): String {
        if (!photos.removeIf { it.id == id && it.uid == uid }) throw ApiException(400, 10009, "no such photo")
        return id.toString()
    }

    /** [uid]'s photos in planet [plantId]'s album, newest first. */
    @Synchronized
    fun photos(uid: Long, plantId: Long): List<Map<String, Any>> = photos.filter { it.uid == uid && it.plantId == plantId }.reversed().map(::album)

    /**
     * GET /app/im/biz/album/list-album: one page of [userId]'s photos in tag [tagId] of planet [plantId]'s album, newest
     * first (TagAlbum); pageBreak is where the next page starts, empty after the last.
     */
    @Synchronized
    fun tagPage(userId: Long, plantId: Long, tagId: Int, pageBreak: String): Map<String, Any> {
        val all = photos(userId, plantId).filter { it["tagId"] == tagId }
        val from = pageBreak.toIntOrNull() ?: 0
        return mapOf("tagId" to tagId, "tagName" to (tags[tagId] ?: throw ApiException(400, 10001, "no such tag")), "status" to 0,
            "list" to all.drop(from).take(pageSize), "pageBreak" to if (from + pageSize < all.size) "${from + pageSize}" else "")
    }

    /** GET /app/im/biz/album/detail: photo [id] (Album), with its owner's [name]. */
    @Synchronized
    fun photo(id: Int, name: (Long) -> String) =
        photos.firstOrNull { it.id == id }?.let { album(it) + ("nickname" to name(it.uid)) } ?: throw ApiException(400, 10009, "no such photo")

    private fun album(p: Photo) = mapOf("id" to p.id, "type" to 0, "imgUrl" to p.imgUrl, "plantId" to p.plantId, "plantName" to planet(p.plantId).name,
        "tagId" to p.tagId, "tagName" to tags[p.tagId]!!, "userId" to p.uid, "timestamp" to p.time, "visibleType" to 1)

    private fun planet(id: Long) = planets.firstOrNull { it.id == id } ?: throw ApiException(400, 10009, "no such planet")

    /**
     * POST /app/im/biz/plant/join-2: [uid] joins (join true), a campus planet with the entry year and class given, or leaves
     * planet id (JoinPlanetResult: authPass, whether a campus planet's student is [verified] at its school).
     */
    @Synchronized
    fun joinOrQuit(uid: Long, body: JsonObject, verified: (Long) -> Boolean): Map<String, Any> {
        val p = planet(body.get("id").asLong)
        val id = p.id
        if (body.get("join")?.asBoolean != false) join(uid, id) else { joined[uid]?.remove(id); joinTimes.remove(uid to id) }
        if (body.has("entryYear") && p.school != 0L) studentInfo[uid to id] = body.get("entryYear").asString to body.get("majorClass").asString
        return mapOf("success" to true, "authPass" to (p.school == 0L || verified(p.school)), "plantId" to id)
    }

    /** GET /app/im/biz/plant/get/joinPlantInfo: [uid]'s student info on campus planet [plantId] (StudentInfoResult). */
    @Synchronized
    fun studentInfo(uid: Long, plantId: Long): Map<String, Any?> =
        studentInfo[uid to planet(plantId).id].let { mapOf("entryYear" to it?.first, "majorClass" to it?.second) }

    /**
     * POST /app/im/biz/plant/update/joinPlantInfo: [uid], a member, changes their entry year and class on campus planet plantId.
     */
    @Synchronized
    fun saveStudentInfo(uid: Long, body: JsonObject): Boolean {
        val p = planet(body.get("plantId").asLong)
        if (p.school == 0L) throw ApiException(400, 10009, "not a campus planet")
        if (uid to p.id !in joinTimes) throw ApiException(400, 10009, "not a member")
        studentInfo[uid to p.id] = body.get("entryYear").asString to body.get("majorClass").asString
        return true
    }

    /**
     * GET /app/im/biz/school/plant/join/status: whether [uid] joined a campus planet, with their schools and whether
     * they are [verified] at the first (JoinedPlanetStatus), for the school shown on their posts.
     */
    @Synchronized
    fun campusStatus(uid: Long, verified: (Long) -> Boolean): Map<String, Any?> {
        val campus = joined[uid].orEmpty().map(::planet).filter { it.school != 0L }
        val pass = campus.firstOrNull()?.let { verified(it.school) } ?: false
        return mapOf("result" to campus.isNotEmpty(), "authPass" to pass, "schoolInfo" to campus.takeIf { it.isNotEmpty() }?.let { list ->
            mapOf("schoolInfos" to list.map { mapOf("schoolId" to it.school, "schoolName" to mapOf("en" to it.schoolName)) }, "authPass" to pass, "userId" to uid)
        })
    }

    /** planet -> the public places (of [Places]) staff put on its map, in the order put. */
    private val places = HashMap<Long, LinkedHashSet<Long>>()

    /** Staff put public place [placeId] on planet [plantId]'s map. */
    @Synchronized
    fun pin(plantId: Long, placeId: Long) { places.getOrPut(planet(plantId).id) { LinkedHashSet() } += placeId }

    /** POST /app/map/server/place/public/by-plant: the public places on planet plantId's map, each as [place] gives it to the asker. */
    @Synchronized
    fun placesOf(body: JsonObject, place: (Long) -> JsonObject?): JsonArray =
        JsonArray().apply { places[planet(body.get("plantId").asLong).id].orEmpty().mapNotNull(place).forEach(::add) }

    /** GET /app/im/biz/plant/status: planet [plantId] as [uid] sees it (MapStyleInfo). */
    @Synchronized
    fun status(uid: Long, plantId: Long) = json(planet(plantId), uid)

    /** GET /app/im/biz/plant/join-list: one page of the planets [uid] joined, latest first. */
    @Synchronized
    fun joinedList(uid: Long, page: Int) = page(joined[uid].orEmpty().reversed().map(::planet), page, uid)

    /**
     * GET /app/im/biz/album/list-join-plants: one page of the planets [userId] joined, in the order joined, each with
     * its album (ListJoinPlanets); pageBreak is where the next page starts, empty after the last.
     */
    @Synchronized
    fun albums(userId: Long, pageBreak: String): JsonObject {
        val ids = joined[userId].orEmpty()
        val from = pageBreak.toIntOrNull() ?: 0
        val next = from + pageSize
        return JsonObject().apply {
            add("list", JsonArray().apply {
                ids.drop(from).take(pageSize).forEach { id ->
                    add(JsonObject().apply {
                        addProperty("plantId", id)
                        addProperty("plantName", planets.single { it.id == id }.name)
                        add("list", JsonArray())
                        addProperty("count", 0)
                        addProperty("total", 0)
                    })
                }
            })
            addProperty("pageBreak", if (next < ids.size) next.toString() else "")
        }
    }

    private fun json(p: Planet, uid: Long) = JsonObject().apply {
        addProperty("plantId", p.id)
        addProperty("name", p.name)
        for (k in listOf("mapBoxStyle", "icon", "decorationIcon", "publicity", "cardImg")) addProperty(k, "")
        addProperty("plantDetail", p.detail)
        if (p.school != 0L) { addProperty("schoolId", p.school); addProperty("schoolName", p.schoolName) }
        addProperty("onlineCount", 0)
        addProperty("joined", joinTimes.containsKey(uid to p.id))
        joinTimes[uid to p.id]?.let { addProperty("joinTime", it) }
        // A student member's entry year and class there.
        studentInfo[uid to p.id]?.let { (year, clazz) -> add("joinInfo", JsonObject().apply { addProperty("entryYear", year); addProperty("majorClass", clazz) }) }
        // The member count leaves out the one asking (the app adds her back).
        addProperty("joinCount", joinTimes.keys.count { it.second == p.id && it.first != uid })
        addProperty("isClock", clocks.any { it.uid == uid && it.plantId == p.id && day(it.time) == day(System.currentTimeMillis()) })
        // A member sees their place in the planet's clock-in ranking.
        if (joinTimes.containsKey(uid to p.id)) add("leaderboard", JsonObject().apply {
            addProperty("leaderboardId", RANK_ID)
            addProperty("leaderBoardName", "${p.name} clock-ins")
            addProperty("rank", members(p.id).indexOfFirst { it.first == uid } + 1)
        })
    }

    /** Planet [plantId]'s members with their clock-ins there, most first. */
    private fun members(plantId: Long) = joinTimes.keys.filter { it.second == plantId }.map { it.first }
        .map { it to clocks.count { c -> c.uid == it && c.plantId == plantId }.toLong() }.sortedByDescending { it.second }

    private fun page(list: List<Planet>, page: Int, uid: Long) =
        JsonArray().apply { list.drop(page * pageSize).take(pageSize).forEach { add(json(it, uid)) } }

    /** GET /app/im/biz/plant/category-list (PlanetCategory). */
    @Synchronized
    fun categoryList(): List<Map<String, Any>> = categories.map { (id, name) -> mapOf("id" to id, "name" to name) }

    /** GET /app/im/biz/plant/by-category: one page of a category's planets. */
    @Synchronized
    fun byCategory(uid: Long, categoryId: Long, page: Int) = page(planets.filter { it.category == categoryId }, page, uid)

    /**
     * GET /app/im/biz/plant/school/recommend-list and /school/auth-list: one page of the campus planets whose school
     * [takes] (a verified one), those of the schools nearest first by [distance].
     */
    @Synchronized
    fun campus(uid: Long, page: Int, distance: (Long) -> Double, takes: (Long) -> Boolean = { true }) =
        page(planets.filter { it.school != 0L && takes(it.school) }.sortedBy { distance(it.school) }, page, uid)

    /**
     * GET /app/im/biz/social/recommend/plants: one page of [size] campus planets for Discover (DiscoverCampusData), those of
     * the schools nearest first by [distance] (metres, null where the asker's place is unknown), with their member counts.
     */
    @Synchronized
    fun discover(page: Int, size: Int, distance: (Long) -> Double?) = planets.filter { it.school != 0L }.sortedBy { distance(it.school) ?: 0.0 }
        .drop(page * size).take(size).map { p -> mapOf("plantId" to p.id, "plantName" to p.name, "plantMembers" to joinTimes.keys.count { it.second == p.id }, "distance" to distance(p.school)) }

    /** The campus planet of school [schoolId], 0 when it has none. */
    @Synchronized
    fun ofSchool(schoolId: Long) = planets.firstOrNull { it.school == schoolId }?.id ?: 0L

    /** GET /app/im/biz/plant/recommend-list and /discover-list: one page of all planets. */
    @Synchronized
    fun recommended(uid: Long, page: Int) = page(planets, page, uid)

    /** GET /app/im/biz/plant/search: the campus planets ([campus]) or the others whose name holds [name], any case. */
    @Synchronized
    fun search(uid: Long, name: String, campus: Boolean) =
        page(planets.filter { (it.school != 0L) == campus && it.name.contains(name.trim(), ignoreCase = true) }, 0, uid)

    /** GET /app/im/biz/plant/online: how many of planet [plantId]'s members are [online] (PlanetOnlineBean). */
    @Synchronized
    fun online(plantId: Long, online: (Long) -> Boolean): Map<String, Int> =
        mapOf("onlineCount" to joinTimes.keys.count { it.second == planet(plantId).id && online(it.first) })

    /**
     * GET /app/im/biz/plant/join/users/page: one page of planet [plantId]'s members but [uid], the latest joined first, each
     * [at] where they last were, if known (PlanetMemberResult).
     */
    @Synchronized
    fun memberPage(uid: Long, plantId: Long, page: Int, accounts: Accounts, at: (Long) -> Pair<Double, Double>?): Map<String, Any> {
        val ids = joinTimes.entries.filter { it.key.second == planet(plantId).id && it.key.first != uid }.sortedByDescending { it.value }.map { it.key.first }
        return mapOf("goOn" to (ids.size > (page + 1) * pageSize), "users" to ids.drop(page * pageSize).take(pageSize).map { id ->
            mapOf("userId" to id, "nickName" to accounts.profile(id).get("nickname")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                "avatar" to "", "medal" to false, "lat" to at(id)?.first, "lon" to at(id)?.second)
        })
    }

    /** (uid, planet) -> where the member last put themselves on the planet's map. */
    private val placed = HashMap<Pair<Long, Long>, Report>()

    /** POST /app/im/biz/plant/user/path: member [uid] puts where they are (latitude, longitude, timestamp) on planet plantId. */
    @Synchronized
    fun place(uid: Long, body: JsonObject): Boolean {
        val id = planet(body.get("plantId").asLong).id
        if (!joinTimes.containsKey(uid to id)) throw ApiException(400, 10009, "not a member")
        placed[uid to id] = Report(uid, longitude = body.get("longitude").asDouble, latitude = body.get("latitude").asDouble, dataTime = body.get("timestamp").asLong)
        return true
    }

    /**
     * POST /app/im/biz/plant/distance-list's users: planet plantId's members but [uid] who last put themselves on it
     * within distance metres of latitude/longitude (PlanetUserLocation).
     */
    @Synchronized
    fun membersNear(uid: Long, body: JsonObject, accounts: Accounts): List<Map<String, Any?>> =
        joinTimes.keys.filter { it.second == planet(body.get("plantId").asLong).id && it.first != uid }.mapNotNull { (id, p) ->
            placed[id to p]?.takeIf { metres(body.get("latitude").asDouble, body.get("longitude").asDouble, it.latitude, it.longitude) <= body.get("distance").asDouble }
                ?.let { mapOf("userId" to id, "reportTime" to it.dataTime, "nickname" to accounts.profile(id).get("nickname")?.takeIf { n -> n.isJsonPrimitive }?.asString.orEmpty(),
                    "avatar" to "", "lat" to it.latitude, "lon" to it.longitude, "zoneId" to it.zoneId) }
        }

    private class Clock(val id: Int, val uid: Long, val plantId: Long, val time: Long, val sort: Int)

    private val clocks = ArrayList<Clock>()

    private fun day(time: Long): LocalDate = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

    /** POST /app/im/biz/plant/clock: [uid] clocks in at [plantId]; once a day, numbered in that day's order on the planet. */
    @Synchronized
    fun clock(uid: Long, plantId: Long, time: Long = System.currentTimeMillis()): Map<String, Any> {
        val d = day(time)
        val done = clocks.firstOrNull { it.uid == uid && it.plantId == plantId && day(it.time) == d }
        val c = done ?: Clock(clocks.size + 1, uid, plantId, time, clocks.count { it.plantId == plantId && day(it.time) == d } + 1)
            .also { clocks += it }
        return record(c)
    }

    /** POST /app/im/biz/plant/clock-record: [uid]'s clock-ins at [plantId] between [start] and [end], oldest first. */
    @Synchronized
    fun records(uid: Long, plantId: Long, start: Long, end: Long): Map<String, Any> =
        mapOf("list" to clocks.filter { it.uid == uid && it.plantId == plantId && it.time in start..end }.sortedBy { it.time }.map(::record))

    /**
     * GET /app/im/biz/plant/rank/list-query: the clock-in ranking of planet [plantId] (ListPlantRank, one user ranking):
     * its members by their clock-ins there, most first, and [uid]'s own row (idx 0 when not ranked).
     */
    @Synchronized
    fun rank(uid: Long, plantId: Long, accounts: Accounts): Map<String, Any?> {
        val p = planet(plantId)
        fun name(id: Long) = accounts.profile(id).get("nickname")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val users = members(plantId).mapIndexed { i, (id, score) -> mapOf("idx" to i + 1, "userId" to id, "nikeName" to name(id), "score" to score, "avatar" to "") }
        val self = users.firstOrNull { it["userId"] == uid }
            ?: mapOf("idx" to 0, "userId" to uid, "nikeName" to name(uid), "score" to 0L, "avatar" to "")
        val rank = mapOf("id" to RANK_ID, "type" to 2, "rankType" to 4, "name" to "${p.name} clock-ins", "activeName" to "", "bgUrl" to "",
            "entranceIcon" to "", "lastUpdateTime" to System.currentTimeMillis(), "refreshTime" to mapOf("day" to "", "time" to ""),
            "refreshType" to 0, "scoreTitle" to "Clock-ins", "scoreExplain" to "", "rankUser" to self, "rankUsers" to users,
            "totalUser" to users.size.toLong(), "plantName" to p.name)
        return mapOf("ranks" to listOf(rank), "relationRanks" to emptyList<Any>())
    }

    private fun record(c: Clock) = mapOf("id" to c.id, "plantId" to c.plantId, "createTime" to c.time, "sort" to c.sort)

    private companion object {
        /** The one ranking each planet has: its members' clock-ins. */
        const val RANK_ID = 1
    }
}
