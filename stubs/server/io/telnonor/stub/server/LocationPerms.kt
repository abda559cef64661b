// Stands in for the app server's position permissions (set-perm): a user shows their position to chosen
// friends (1), freezes them out of it (2), shows it blurred (3) or
// doesn't share it (4), in memory; frozen friends' apps keep the position where the freeze left it (list-freeze-me). A friend who sees it blurred or frozen may ask for it.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class LocationPerms(private val im: Im) {
    /** uid -> the friends who see uid's position blurred. */
    private val blurred = HashMap<Long, LinkedHashSet<Long>>()
    /** uid -> the friends uid does not share their position with at all (4). */
    private val unshared = HashMap<Long, LinkedHashSet<Long>>()

    /** POST /app/im/biz/position/set-perm: {userIds, locationAuthType}; friends only. Answers GhostFail (no old versions here). */
    @Synchronized
    fun set(uid: Long, body: JsonObject): JsonObject {
        val type = body.get("locationAuthType").asInt
        if (type !in 1..4) throw ApiException(400, 400, "no such location mode: $type")
        val ids = body.getAsJsonArray("userIds").map { it.asLong }
        ids.firstOrNull { it !in im.friendsOf(uid) }?.let { throw ApiException(400, 10009, "not a friend: $it") }
        ids.forEach { friend ->
            im.freeze(uid, friend, type == 2 || type == 4, type != 4)
            val set = blurred.getOrPut(uid) { LinkedHashSet() }
            if (type == 3) { if (set.add(friend)) blurredSince[uid to friend] = System.currentTimeMillis() } else set.remove(friend)
            val not = unshared.getOrPut(uid) { LinkedHashSet() }
            if (type == 4) not.add(friend) else not.remove(friend)
        }
        return JsonObject().apply { add("failVersionUsers", JsonArray()) }
    }

    /** (uid, friend) -> since when uid blurs their position to friend. */
    private val blurredSince = HashMap<Pair<Long, Long>, Long>()

    /** GET /app/im/web/social/location/fuzzy/time?userId: since when friend userId blurs their position to [uid], 0 when they don't. */
    @Synchronized
    fun fuzzyTime(uid: Long, friend: Long): Long = if (uid in blurred[friend].orEmpty()) blurredSince[friend to uid] ?: 0L else 0L

    /** (uid, friend) -> when uid last asked friend to share their position with them (position/invite). */
    private val invited = HashMap<Pair<Long, Long>, Long>()

    /**
     * POST /app/im/biz/position/init: {notSharedMe, notSharedTo}, the lists asked for: [uid]'s friends who don't share their
     * position with [uid] (4), and those [uid] doesn't share with, each with when the one not shared with last asked (0: never).
     */
    @Synchronized
    fun notShared(uid: Long, body: JsonObject): Map<String, List<Map<String, Long>>?> {
        fun entry(friend: Long, asker: Long) = mapOf("userId" to friend, "inviteTime" to (invited[asker to friend] ?: 0L))
        return mapOf(
            "notSharedMe" to im.friendsOf(uid).filter { uid in unshared[it].orEmpty() }.map { entry(it, uid) }
                .takeIf { body.get("notSharedMe")?.asBoolean == true },
            "notSharedTo" to unshared[uid].orEmpty().filter { it in im.friendsOf(uid) }.map { entry(uid, it) }
                .takeIf { body.get("notSharedTo")?.asBoolean == true })
    }

    /** GET /app/im/biz/position/invite?userId: [uid] asks a friend who doesn't share their position with [uid] to share it (InviteTimeData). */
    @Synchronized
    fun invite(uid: Long, friend: Long): Map<String, Long> {
        if (friend !in im.friendsOf(uid) || uid !in unshared[friend].orEmpty()) throw ApiException(400, 10009, "no friend who doesn't share: $friend")
        return mapOf("inviteTime" to System.currentTimeMillis().also { invited[uid to friend] = it })
    }

    /** When [uid] last asked [friend] to share their position, if they did. */
    @Synchronized
    fun invitedAt(uid: Long, friend: Long): Long? = invited[uid to friend]

    /**
     * POST /app/im/web/social/location/fuzzy/relieve: [uid] asks friend userId for their precise position: true when that friend
     * shows it to [uid] already; else the friend gets the ask (message 1042, in [uid]'s name) and the answer is false.
     */
    fun relieve(uid: Long, body: JsonObject): Boolean {
        val friend = body.get("userId").asLong
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend: $friend")
        if (synchronized(this) { uid !in blurred[friend].orEmpty() } && im.sharesWith(friend, uid)) return true
        StubBroker.tell(uid, friend, 1042)
        return false
    }

    /**
     * GET /app/im/web/social/location/fuzzy/config (FuzzyInfo): the friends [uid] blurs to and freezes, and those who blur to
     * [uid], each with the distance (m) and angle their shown position is moved by, drawn from the pair.
     */
    @Synchronized
    fun config(uid: Long) = mapOf(
        "fuzzyTo" to blurred[uid].orEmpty().toList(),
        "freezeTo" to im.friendsOf(uid).filter { !im.sharesWith(uid, it) },
        "fuzzyMe" to blurred.filterValues { uid in it }.keys.map { u ->
            java.util.Random(u * 31 + uid).let { mapOf("userId" to u, "distance" to 500 + it.nextInt(1500), "angel" to it.nextDouble() * 360) }
        })

    /** POST /app/im/web/social/location/auth: [uid]'s friends by how they see uid's position (GhostList). */
    @Synchronized
    fun lists(uid: Long): Map<String, List<Long>> = im.friendsOf(uid).groupBy {
        when {
            it in unshared[uid].orEmpty() -> "notShared"
            !im.sharesWith(uid, it) -> "freeze"
            it in blurred[uid].orEmpty() -> "fuzzy"
            else -> "precise"
        }
    }.let { m -> listOf("precise", "freeze", "fuzzy", "notShared").associateWith { m[it].orEmpty() } }

}
