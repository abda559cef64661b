// Stands in for the app server's position permissions (set-perm): a user shows their position to chosen
// friends (1), freezes them out of it (2) or shows it blurred (3), in memory; frozen friends get no position.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class LocationPerms(private val im: Im) {
    /** uid -> the friends who see uid's position blurred. */
    private val blurred = HashMap<Long, LinkedHashSet<Long>>()

    /** POST /app/im/biz/position/set-perm: {userIds, locationAuthType}; friends only. Answers GhostFail (no old versions here). */
    @Synchronized
    fun set(uid: Long, body: JsonObject): JsonObject {
        val type = body.get("locationAuthType").asInt
        if (type !in 1..3) throw ApiException(400, 400, "no such location mode: $type")
        val ids = body.getAsJsonArray("userIds").map { it.asLong }
        ids.firstOrNull { it !in im.friendsOf(uid) }?.let { throw ApiException(400, 10009, "not a friend: $it") }
        ids.forEach { friend ->
            im.freeze(uid, friend, type == 2)
            val set = blurred.getOrPut(uid) { LinkedHashSet() }
            if (type == 3) set.add(friend) else set.remove(friend)
        }
        return JsonObject().apply { add("failVersionUsers", JsonArray()) }
    }

}
