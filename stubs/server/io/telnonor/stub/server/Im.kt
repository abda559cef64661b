// Stands in for the app server's IM lists: each user's friends and groups, in memory, answered from the
// client's sync cursor (dataTime / timestamp) with what changed after it, as the IM engine's sync asks.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Im(private val accounts: Accounts) {
    /** uid -> (friend uid -> time the friendship changed). */
    private val friends = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> (group id -> time the membership changed). */
    private val groups = HashMap<Long, LinkedHashMap<Long, Long>>()

    /** What POST /app/im/web/friend/list-incr answers (FriendsSyncList). */
    @Synchronized
    fun friendsSince(uid: Long, dataTime: Long): JsonObject {
        val data = JsonArray()
        friends[uid].orEmpty().filter { it.value > dataTime }.forEach { (friend, _) ->
            val profile = runCatching { accounts.profile(friend) }.getOrNull()
            data.add(JsonObject().apply {
                addProperty("userId", friend)
                addProperty("nickname", profile?.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("avatar", profile?.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("star", false)
                addProperty("deleted", false)
            })
        }
        return JsonObject().apply {
            addProperty("dataTime", System.currentTimeMillis())
            add("data", data)
        }
    }

    /** What POST /app/im/web/group/list answers (GroupRet.SyncGroupRet): the user's groups changed after it. */
    @Synchronized
    fun groupsSince(uid: Long, timestamp: Long): JsonObject {
        val data = JsonArray()
        groups[uid].orEmpty().filter { it.value > timestamp }.forEach { (groupId, _) ->
            data.add(JsonObject().apply {
                addProperty("groupId", groupId)
                addProperty("deleted", false)
            })
        }
        return JsonObject().apply {
            addProperty("dataTime", System.currentTimeMillis())
            add("data", data)
        }
    }
}
