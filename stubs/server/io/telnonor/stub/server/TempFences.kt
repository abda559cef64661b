// Stands in for the app server's temporary fences: a circle a user sets round where a friend is, to
// be told when that friend leaves it; one a friend at a time, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class TempFences(private val im: Im, private val ids: Fences) {
    private class Fence(val id: Long, val owner: Long, val friend: Long, val lat: Double, val lng: Double, val distance: Int)

    private val fences = LinkedHashMap<Long, Fence>()

    /** POST /app/map/server/fence/temp: [uid] sets a fence round a friend (users[0]); it replaces their earlier one on that friend. */
    @Synchronized
    fun create(uid: Long, body: JsonObject): Map<String, Long> {
        val friend = body.getAsJsonArray("users")?.firstOrNull()?.asJsonObject?.get("userId")?.asLong
            ?: throw ApiException(400, 10009, "no user")
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 40023, "not a friend: $friend")
        val lat = body.get("latitude").asDouble
        val lng = body.get("longitude").asDouble
        if (!(lat in -90.0..90.0 && lng in -180.0..180.0)) throw ApiException(400, 10009, "no such place")
        fences.values.removeIf { it.owner == uid && it.friend == friend }
        val f = Fence(ids.newId(), uid, friend, lat, lng, body.get("distance")?.asInt ?: 350)
        fences[f.id] = f
        return mapOf("id" to f.id)
    }

    /** GET /app/map/server/fence/temp/list: the fence [uid] set round [friend] (TempFenceData), with no id when there is none. */
    @Synchronized
    fun of(uid: Long, friend: Long): Map<String, Any> = fences.values.firstOrNull { it.owner == uid && it.friend == friend }?.let {
        mapOf("id" to it.id, "distance" to it.distance, "latitude" to it.lat, "longitude" to it.lng)
    } ?: emptyMap()

    @Synchronized
    operator fun contains(id: Long) = id in fences

    /** DELETE /app/map/server/fence: [uid] removes one of their fences; 10009 when it is gone already. */
    @Synchronized
    fun delete(uid: Long, id: Long): Boolean =
        fences[id]?.takeIf { it.owner == uid }?.let { fences.remove(id); true } ?: throw ApiException(400, 10009, "fence already removed")
}
