// Stands in for the app server's events (gatherings): an event a user posts, its detail as each
// viewer sees it, and the guests who asked to go, in memory; the owner confirms guests into the event's group
// (made at the first confirm) and may cancel the event.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Events(private val accounts: Accounts, private val positions: Positions, private val groups: Groups) {
    class Event(
        val id: Long, val owner: Long, val title: String, val startTime: Long, val endTime: Long,
        val lat: Double, val lon: Double, val address: String, val visibleType: Int
    ) {
        /** Guests who asked to go, in order; the owner confirms them later. */
        val applicants = LinkedHashMap<Long, Long>()
        /** The event's group, once the owner confirmed guests. */
        var groupId: Long? = null
        var cancelled = false
    }

    private val events = LinkedHashMap<Long, Event>()
    private var nextId = 1L

    /** POST /app/map/server/events/add: [uid] posts an event (ActiveData). */
    @Synchronized
    fun add(uid: Long, body: JsonObject): Map<String, Any> {
        val title = body.get("title")?.asString?.trim().orEmpty()
        if (title.isEmpty()) throw ApiException(400, 10001, "title missing")
        val start = body.get("startTime")?.asLong ?: 0L
        val end = body.get("endTime")?.asLong ?: 0L
        if (end < start) throw ApiException(400, 10001, "ends before it starts")
        val e = Event(nextId++, uid, title, start, end, body.get("lat")?.asDouble ?: 0.0, body.get("lon")?.asDouble ?: 0.0,
            body.get("address")?.asString.orEmpty(), body.get("visibleType")?.asInt ?: 1)
        events[e.id] = e
        return mapOf("userId" to uid, "eventsId" to e.id, "lon" to e.lon, "lat" to e.lat)
    }

    /** The user as an event shows them, where they last reported (0, 0 if never). */
    private fun user(uid: Long) = accounts.profile(uid).let { p ->
        mapOf("userId" to uid, "name" to (p.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: ""),
            "icon" to (p.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: ""),
            "lat" to (positions.lastOf(uid)?.latitude ?: 0.0), "lon" to (positions.lastOf(uid)?.longitude ?: 0.0))
    }

    /** GET /app/map/server/events/title: names of events users posted, as suggestions, newest first, [page] from 0. */
    @Synchronized
    fun titles(page: Int, size: Int): List<Map<String, Any>> = events.values.reversed().distinctBy { it.title }
        .drop(page * size).take(size).map { mapOf("title" to it.title, "id" to it.id) }

    /**
     * GET /app/map/server/events/detail: the event as [uid] sees it; status 3 while the viewer has not
     * asked to go, 0 once asked; eventsStatus 0 until the event ends (1), 3 once cancelled.
     */
    @Synchronized
    fun detail(uid: Long, id: Long): Map<String, Any?> {
        val e = events[id] ?: throw ApiException(400, 60001, "no such event")
        return mapOf(
            "id" to e.id, "title" to e.title, "startTime" to e.startTime, "endTime" to e.endTime,
            "lat" to e.lat, "lon" to e.lon, "address" to e.address, "location" to e.address, "visibleType" to e.visibleType,
            "user" to user(e.owner),
            "status" to if (uid in e.applicants) 0 else 3,
            "eventsStatus" to if (e.cancelled) 3 else if (System.currentTimeMillis() > e.endTime) 1 else 0,
            "applyUsers" to if (uid == e.owner) e.applicants.map { (u, t) -> user(u) + ("applyTime" to t) } else emptyList(),
        )
    }

    /** POST /app/map/server/events/guest/want-go: [uid] asks to go; not to their own or an ended event. */
    @Synchronized
    fun wantGo(uid: Long, body: JsonObject): Map<String, Boolean> {
        val e = events[body.get("eventsId").asLong] ?: throw ApiException(400, 60001, "no such event")
        if (e.owner == uid) throw ApiException(400, 60002, "own event")
        if (System.currentTimeMillis() > e.endTime) throw ApiException(400, 60003, "event ended")
        e.applicants.putIfAbsent(uid, System.currentTimeMillis())
        return mapOf("success" to true)
    }

    private fun owned(uid: Long, body: JsonObject): Event {
        val e = events[body.get("eventsId").asLong] ?: throw ApiException(400, 60001, "no such event")
        if (e.owner != uid) throw ApiException(400, 60004, "not the owner")
        if (e.cancelled) throw ApiException(400, 27004, "event cancelled")
        return e
    }

    /** POST /app/map/server/events/master/confirm: the owner takes guests who asked to go into the event's group (GroupInfoResult). */
    @Synchronized
    fun confirm(uid: Long, body: JsonObject): JsonObject {
        val e = owned(uid, body)
        val guests = body.getAsJsonArray("userIds").map { it.asLong }.filter { it in e.applicants }
        if (guests.isEmpty()) throw ApiException(400, 10001, "no guest picked")
        return groups.forEvent(e.owner, e.groupId, e.title, guests).also { e.groupId = it.get("groupId").asLong }
    }

    /** POST /app/map/server/events/master/manager: the owner cancels the event (operType CANCEL). */
    @Synchronized
    fun manage(uid: Long, body: JsonObject): Map<String, Boolean> {
        val e = owned(uid, body)
        if (body.get("operType")?.asString != "CANCEL") throw ApiException(400, 10001, "unknown operation")
        e.cancelled = true
        return mapOf("success" to true)
    }

    /** POST /app/map/server/events/join-group (JoinGroupRet): the event's group; flag while it has none yet. */
    @Synchronized
    fun joinGroup(uid: Long, body: JsonObject): Map<String, Any?> {
        val e = events[body.get("eventsId").asLong] ?: throw ApiException(400, 60001, "no such event")
        return mapOf("flag" to (e.groupId == null), "groupInfo" to e.groupId?.let { groups.syncEntry(uid, it) })
    }

    /** A gathering: its organiser calls people into a group of theirs until [endTime], or cancels it. */
    class Gathering(val id: Long, val owner: Long, val groupId: Long, val title: String, val detail: String?, val endTime: Long) {
        var cancelled = false
        /** 0 while convening, 1 once ended, 2 once cancelled. */
        val status get() = if (cancelled) 2 else if (System.currentTimeMillis() > endTime) 1 else 0
    }

    private val gatherings = LinkedHashMap<Long, Gathering>()

    /**
     * POST /app/map/server/convener/pub (GatherCreateBean): [uid] calls a gathering into a group they own (groupId)
     * or a new group of theirs (groupName); without an endTime it runs until cancelled.
     */
    @Synchronized
    fun gather(uid: Long, body: JsonObject): Map<String, Any> {
        fun text(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        if (text("title").isEmpty()) throw ApiException(400, 10001, "title missing")
        val own = body.get("groupId")?.takeIf { it.isJsonPrimitive }?.asLong
        if (own != null && groups.ownedBy(uid).none { it.id == own }) throw ApiException(400, 15125, "not the owner")
        if (own == null && text("groupName").isEmpty()) throw ApiException(400, 10001, "group name missing")
        val groupId = own ?: groups.forEvent(uid, null, text("groupName"), emptyList()).get("groupId").asLong
        val g = Gathering(nextId++, uid, groupId, text("title"), text("detail").ifEmpty { null }, body.get("endTime")?.asLong ?: Long.MAX_VALUE)
        gatherings[g.id] = g
        return mapOf("data" to g.id, "limitReason" to 0, "limit" to false)
    }

    /** GET /app/map/server/convenerGroup/detail (ConvenerGroup): the gathering and its group as [uid] sees them. */
    @Synchronized
    fun gathering(uid: Long, id: Long): Map<String, Any?> {
        val g = gatherings[id] ?: throw ApiException(400, 60001, "no such gathering")
        val organiser = accounts.profile(g.owner)
        return mapOf("id" to g.id, "groupId" to g.groupId, "title" to g.title, "detail" to g.detail, "conveneStatus" to g.status,
            "groupDetail" to groups.seenBy(uid, g.groupId), "userId" to g.owner, "endTime" to g.endTime,
            "nickName" to organiser.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString)
    }

    /** POST /app/map/server/convener/cancel: the organiser cancels a gathering still convening. */
    @Synchronized
    fun cancelGathering(uid: Long, body: JsonObject): Map<String, Boolean> {
        val g = gatherings[body.get("id").asLong]?.takeIf { it.owner == uid } ?: throw ApiException(400, 60004, "not the organiser")
        if (g.status != 0) throw ApiException(400, 27004, "gathering over")
        g.cancelled = true
        return mapOf("success" to true)
    }

    @Synchronized
    fun postedBy(uid: Long): List<Event> = events.values.filter { it.owner == uid }

    @Synchronized
    fun applicants(id: Long): Set<Long> = events[id]?.applicants?.keys?.toSet().orEmpty()
}
