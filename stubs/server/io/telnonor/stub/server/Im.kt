// Stands in for the app server's IM lists: each user's friends (whom each froze out of their position, each friend's chat mute) and groups, in memory, answered from the
// client's sync cursor (dataTime / timestamp) with what changed after it, as the IM engine's sync asks.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Im(private val accounts: Accounts) {
    /** uid -> (friend uid -> time the friendship changed). */
    private val friends = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> (former friend uid -> time the friendship ended), which the sync reports as deleted. */
    private val unfriended = HashMap<Long, LinkedHashMap<Long, Long>>()
    /** uid -> (group id -> time the membership changed). */
    private val groups = HashMap<Long, LinkedHashMap<Long, Long>>()

    /** uid -> the friends uid froze: they no longer get uid's position. */
    private val frozen = HashMap<Long, LinkedHashSet<Long>>()
    /** (uid, friend) -> when uid last froze or unfroze friend. */
    private val frozenChanged = HashMap<Pair<Long, Long>, Long>()

    /** POST /app/im/web/social/freeze and unfreeze: only a friend can be frozen; the friend's phones are told (3102), but where [notice] is off (the ghost page's "not shared", which that notice would undo). */
    @Synchronized
    fun freeze(uid: Long, friend: Long, on: Boolean, notice: Boolean = true): Map<String, Boolean> {
        if (friend !in friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val set = frozen.getOrPut(uid) { LinkedHashSet() }
        val changed = if (on) set.add(friend) else set.remove(friend)
        if (changed) {
            frozenChanged[uid to friend] = System.currentTimeMillis()
            if (notice) StubBroker.notify(friend, 3102, JsonObject().apply { addProperty("userId", uid); addProperty("freeze", on) })
        }
        return mapOf("success" to changed)
    }

    /** [viewer]'s friends who froze or unfroze [viewer] at or after [since]: friend -> (frozen now, when). */
    @Synchronized
    fun freezesOf(viewer: Long, since: Long): Map<Long, Pair<Boolean, Long>> = frozenChanged
        .filter { (pair, at) -> pair.second == viewer && at >= since && pair.first in friendsOf(viewer) }
        .map { (pair, at) -> pair.first to (!sharesWith(pair.first, viewer) to at) }.toMap()

    /** Whether [viewer] may get [uid]'s position. */
    @Synchronized
    fun sharesWith(uid: Long, viewer: Long): Boolean = viewer !in frozen[uid].orEmpty()

    /** POST /app/im/web/social/list-precise and list-freeze: [uid]'s friends that get (or no longer get) the position (GhostInfo). */
    @Synchronized
    fun sharing(uid: Long, frozen: Boolean): JsonObject {
        val content = JsonArray()
        friendsOf(uid).filter { sharesWith(uid, it) != frozen }.forEach { friend ->
            val profile = runCatching { accounts.profile(friend) }.getOrNull()
            content.add(JsonObject().apply {
                addProperty("userId", friend)
                addProperty("nickname", profile?.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("avatar", profile?.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("remark", "")
            })
        }
        return JsonObject().apply { add("content", content) }
    }

    /** (uid, friend) -> the chat settings uid set for that friend (mute, autoPlayVoice). */
    private val settings = HashMap<Pair<Long, Long>, JsonObject>()

    /** POST /app/im/web/friend/set-permission: [uid] sets a friend's chat mute or voice auto-play; not for strangers. */
    @Synchronized
    fun setPermission(uid: Long, body: JsonObject): Map<String, Boolean> {
        val friend = body.get("friendUserId").asLong
        if (friend !in friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val kept = settings.getOrPut(uid to friend) { JsonObject() }
        listOf("mute", "autoPlayVoice").forEach { key -> body.get(key)?.let { kept.addProperty(key, it.asBoolean) } }
        return mapOf("success" to true)
    }

    /** POST /app/im/web/friend/save-star: [uid] stars a friend or takes the star off; five starred friends at most. */
    @Synchronized
    fun star(uid: Long, body: JsonObject): Map<String, Boolean> {
        val friend = body.get("userId").asLong
        if (friend !in friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val on = body.get("star").asBoolean
        if (on && friendsOf(uid).count { it != friend && setting(uid, it, "star") == true } >= 5) throw ApiException(400, 10014, "five starred friends at most")
        settings.getOrPut(uid to friend) { JsonObject() }.addProperty("star", on)
        return mapOf("success" to true)
    }

    /** The chat setting [key] that [uid] set for [friend], if set. */
    @Synchronized
    fun setting(uid: Long, friend: Long, key: String): Boolean? = settings[uid to friend]?.get(key)?.asBoolean

    /** Makes [a] and [b] friends of each other, as an accepted friend request does. */
    @Synchronized
    fun befriend(a: Long, b: Long) {
        val now = System.currentTimeMillis()
        friends.getOrPut(a) { LinkedHashMap() }[b] = now
        friends.getOrPut(b) { LinkedHashMap() }[a] = now
        unfriended[a]?.remove(b)
        unfriended[b]?.remove(a)
    }

    /** [a] and [b] are friends no longer, as a deleted friend is. */
    @Synchronized
    fun unfriend(a: Long, b: Long) {
        val now = System.currentTimeMillis()
        if (friends[a]?.remove(b) != null) unfriended.getOrPut(a) { LinkedHashMap() }[b] = now
        if (friends[b]?.remove(a) != null) unfriended.getOrPut(b) { LinkedHashMap() }[a] = now
        settings.remove(a to b)
        settings.remove(b to a)
    }

    /** [uid] becomes a member of [groupId]; the group sync lists it from now on. */
    @Synchronized
    fun joinGroup(uid: Long, groupId: Long) { groups.getOrPut(uid) { LinkedHashMap() }[groupId] = System.currentTimeMillis() }

    @Synchronized
    fun friendsOf(uid: Long): Set<Long> = friends[uid].orEmpty().keys.toSet()

    /** What POST /app/im/web/friend/list-incr answers (FriendsSyncList). */
    @Synchronized
    fun friendsSince(uid: Long, dataTime: Long): JsonObject {
        val data = JsonArray()
        (friends[uid].orEmpty() + unfriended[uid].orEmpty()).filter { it.value > dataTime }.forEach { (friend, _) ->
            val profile = runCatching { accounts.profile(friend) }.getOrNull()
            data.add(JsonObject().apply {
                addProperty("userId", friend)
                addProperty("nickname", profile?.get("nickname")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("avatar", profile?.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("star", setting(uid, friend, "star") == true)
                addProperty("deleted", friend in unfriended[uid].orEmpty())
            })
        }
        return JsonObject().apply {
            addProperty("dataTime", System.currentTimeMillis())
            add("data", data)
        }
    }

    /** What POST /app/im/web/group/list answers (GroupRet.SyncGroupRet): the user's groups changed after it, each as [entry] gives it. */
    fun groupsSince(uid: Long, timestamp: Long, entry: (Long) -> JsonObject): JsonObject {
        val data = JsonArray()
        // The entries are made outside this lock: Groups, which makes them, calls in here while holding its own.
        synchronized(this) { groups[uid].orEmpty().filter { it.value > timestamp }.keys.toList() }.forEach { data.add(entry(it)) }
        return JsonObject().apply {
            addProperty("dataTime", System.currentTimeMillis())
            add("data", data)
        }
    }
}
