// Stands in for the app server's fences (place reminders): a fence round a place, the friends it
// watches with their arrive/leave switches, in memory per user.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Fences(private val im: Im, private val places: Places, private val accounts: Accounts) {
    private class Fence(val id: Long, val owner: Long, var placeId: Long, var placeType: Int, var distance: Int, var users: JsonArray)

    private val fences = LinkedHashMap<Long, Fence>()
    private var nextId = 1L
    private var nextBind = 1L

    private fun json(f: Fence) = JsonObject().apply {
        addProperty("id", f.id)
        addProperty("distance", f.distance)
        // The bell is lit while any watched friend has a switch on.
        addProperty("highlighted", f.users.any { u ->
            u.asJsonObject.getAsJsonArray("subData")?.any { it.asJsonObject.get("enabled")?.asBoolean == true } == true
        })
        add("placeRes", places.place(f.placeId, f.owner))
        // Each watched friend with their name (FenceUserData), as the owner's pages show them.
        add("users", f.users.deepCopy().onEach { u ->
            u.asJsonObject.addProperty("nickname", accounts.profile(u.asJsonObject.get("userId").asLong).get("nickname")?.asString)
        })
    }

    /** POST /app/map/server/fence: a new fence (no id) or an edit of [uid]'s own; friends only. */
    @Synchronized
    fun save(uid: Long, body: JsonObject): JsonObject {
        val placeId = body.get("placeId").asLong
        places.place(placeId, uid) ?: throw ApiException(400, 40024, "no such place")
        val users = JsonArray()
        body.getAsJsonArray("users")?.forEach { e ->
            val u = e.asJsonObject
            val friend = u.get("userId").asLong
            if (friend !in im.friendsOf(uid)) throw ApiException(400, 40023, "not a friend: $friend")
            users.add(JsonObject().apply {
                addProperty("id", u.get("id")?.asLong ?: nextBind++)
                addProperty("userId", friend)
                add("subData", u.getAsJsonArray("switches") ?: JsonArray())
            })
        }
        val id = body.get("id")?.asLong
        val f = if (id == null) {
            Fence(nextId++, uid, placeId, body.get("placeType")?.asInt ?: 2, body.get("distance")?.asInt ?: 0, users).also { fences[it.id] = it }
        } else {
            fences[id]?.takeIf { it.owner == uid }?.apply {
                this.placeId = placeId; distance = body.get("distance")?.asInt ?: distance; this.users = users
            } ?: throw ApiException(400, 40025, "no such fence")
        }
        return json(f)
    }

    /** GET /app/map/server/fence/list: [uid]'s fences, newest first, after [lastId] when paging. */
    @Synchronized
    fun list(uid: Long, lastId: Long?): JsonArray = JsonArray().apply {
        fences.values.filter { it.owner == uid && (lastId == null || it.id < lastId) }.sortedByDescending { it.id }
            .take(20).forEach { add(json(it)) }
    }

    /** GET /app/map/server/fence/place/query: [uid]'s fence round place [placeId], or one with id 0 if none watches it. */
    @Synchronized
    fun atPlace(uid: Long, placeId: Long): JsonObject =
        fences.values.firstOrNull { it.owner == uid && it.placeId == placeId }?.let(::json) ?: JsonObject().apply { addProperty("id", 0) }

    /** GET /app/map/server/fence/places: the places [uid] bookmarked that none of their fences watches yet. */
    @Synchronized
    fun offered(uid: Long): JsonArray = JsonArray().apply {
        places.bookmarksOf(uid).filter { p -> fences.values.none { it.owner == uid && it.placeId == p } }.forEach { add(places.place(it, uid)) }
    }

    /** DELETE /app/map/server/fence: [uid] deletes one of their fences. */
    @Synchronized
    fun delete(uid: Long, id: Long): Boolean =
        fences[id]?.takeIf { it.owner == uid }?.let { fences.remove(id); true } ?: throw ApiException(400, 40025, "no such fence")

    /** A new fence id: place fences and temporary ones (TempFences) share one numbering and one delete route. */
    @Synchronized
    fun newId() = nextId++

    @Synchronized
    fun of(uid: Long): List<Long> = fences.values.filter { it.owner == uid }.map { it.id }
}
