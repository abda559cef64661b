// Stands in for the app server's profile-visitor records: who looked at whose profile, world, position
// or footsteps, how often and when, in memory; a user's visitor list, newest first, a page at a time; the friends
// (and, by a switch, the strangers) a user's visits are hidden from; the visits a user has not seen in their list yet;
// the behaviours reported on a user since they cleared them (type 1: a profile visit).
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Visits(private val accounts: Accounts, private val im: Im) {
    private class Visit(var rowKey: Long, val visitor: Long, val owner: Long, val type: Int, var count: Long, var time: Long)

    private var nextKey = 1L
    private val visits = ArrayList<Visit>()
    /** uid -> the friends uid's visits are hidden from; the users whose visits strangers don't see. */
    private val hiddenFrom = HashMap<Long, Set<Long>>()
    private val strangersHidden = HashSet<Long>()
    /** uid -> the last visit (rowKey) made when they last opened their visitor list; uid -> behaviour type -> count. */
    private val seenUpTo = HashMap<Long, Long>()
    private val behaviors = HashMap<Long, HashMap<Int, Int>>()

    /** [uid]'s visits made since they last opened their visitor list, newest first. */
    private fun unread(uid: Long) = visits.filter { it.owner == uid && shown(it) && it.rowKey > (seenUpTo[uid] ?: 0L) }.sortedByDescending { it.rowKey }

    /** Whether [v]'s owner sees it: the visitor hid it from neither them nor, by the switch, strangers. */
    private fun shown(v: Visit) = v.owner !in hiddenFrom[v.visitor].orEmpty() &&
        (v.visitor !in strangersHidden || v.owner in im.friendsOf(v.visitor))

    /** GET /app/im/web/friend/visitor/config: [uid]'s friends their visits are hidden from and the others (VisitorConfig). */
    @Synchronized
    fun config(uid: Long): Map<String, Any> {
        val (hidden, seen) = im.friendsOf(uid).partition { it in hiddenFrom[uid].orEmpty() }
        return mapOf("invisibleUserIds" to hidden, "visibleUserIds" to seen, "strangerInvisibleSwitch" to (uid in strangersHidden))
    }

    /** POST /app/im/web/friend/visitor/config: {invisibleUserIds, strangerInvisibleSwitch}; friends only. */
    @Synchronized
    fun setConfig(uid: Long, body: JsonObject): Boolean {
        val ids = body.getAsJsonArray("invisibleUserIds").map { it.asLong }
        ids.firstOrNull { it !in im.friendsOf(uid) }?.let { throw ApiException(400, 10009, "not a friend: $it") }
        hiddenFrom[uid] = ids.toSet()
        body.get("strangerInvisibleSwitch")?.let { if (it.asBoolean) strangersHidden += uid else strangersHidden -= uid }
        return true
    }

    /** POST /app/im/biz/visit/saveUserVisitCount: [uid] visited [body].userId's page of [body].type. */
    @Synchronized
    fun save(uid: Long, body: JsonObject): Map<String, Boolean> {
        val owner = body.get("userId").asLong
        accounts.profile(owner)
        if (owner == uid) throw ApiException(400, 10009, "a user does not visit themselves")
        val type = body.get("type")?.asInt ?: 0
        val visit = visits.firstOrNull { it.visitor == uid && it.owner == owner && it.type == type }
            ?: Visit(0, uid, owner, type, 0, 0).also { visits += it }
        visit.count++
        visit.time = System.currentTimeMillis()
        visit.rowKey = nextKey++
        return mapOf("success" to true)
    }

    private fun row(v: Visit, viewer: Long) = JsonObject().apply {
        val profile = accounts.profile(v.visitor)
        addProperty("userId", v.owner)
        addProperty("visitUserId", v.visitor)
        addProperty("visitType", v.type)
        addProperty("visitCount", v.count)
        addProperty("visitName", profile.get("nickname")?.asString ?: "")
        addProperty("avatar", profile.get("avatar")?.asString ?: "")
        addProperty("sex", profile.get("sex")?.asString ?: "")
        addProperty("isFriend", v.visitor in im.friendsOf(viewer))
        addProperty("rowKey", v.rowKey.toString())
        addProperty("createTime", v.time)
    }

    /** The profile drawer's visitor record of [uid] (VisitRecordInfo): the latest visitors and all visits. */
    @Synchronized
    fun record(uid: Long): JsonObject {
        val mine = visits.filter { it.owner == uid && shown(it) }.sortedByDescending { it.rowKey }
        return JsonObject().apply {
            add("recentAccessed", JsonArray().apply {
                mine.take(3).forEach { v ->
                    val profile = accounts.profile(v.visitor)
                    add(JsonObject().apply {
                        addProperty("userId", v.visitor)
                        addProperty("nickname", profile.get("nickname")?.asString ?: "")
                        addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                        addProperty("viewNum", v.count)
                    })
                }
            })
            addProperty("totalVisitNum", mine.sumOf { it.count })
            addProperty("hasNewRecord", unread(uid).isNotEmpty())
        }
    }

    /** GET /app/im/biz/visit/getFirstVisit: [uid]'s latest visitor, all visits and those of friends (FirstVisit). */
    @Synchronized
    fun firstVisit(uid: Long): JsonObject = JsonObject().apply {
        val mine = visits.filter { it.owner == uid && shown(it) }.sortedByDescending { it.rowKey }
        mine.firstOrNull()?.let { v -> val profile = accounts.profile(v.visitor)
            addProperty("userId", v.visitor); add("nickname", profile.get("nickname"))
            addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "") }
        addProperty("viewNum", mine.sumOf { it.count })
        addProperty("friendViewNum", mine.filter { it.visitor in im.friendsOf(uid) }.sumOf { it.count })
    }

    /** GET /app/im/biz/visit/list-not-read: [uid]'s visitors since they last opened their list (VisitorInfo). */
    @Synchronized
    fun notRead(uid: Long): JsonArray = JsonArray().apply { unread(uid).forEach { add(row(it, uid)) } }

    /** POST /app/im/web/social/submit-behavior: [uid] did body.type (each of them) on body.userId; not counted on oneself. */
    @Synchronized
    fun submitBehavior(uid: Long, body: JsonObject): Map<String, Boolean> {
        val owner = body.get("userId").asLong
        accounts.profile(owner)
        if (owner != uid) body.getAsJsonArray("type").forEach { behaviors.getOrPut(owner) { HashMap() }.merge(it.asInt, 1, Int::plus) }
        return mapOf("success" to true)
    }

    /** POST /app/im/web/social/clear-behavior: [uid] has seen their behaviours of body.type (each of them). */
    @Synchronized
    fun clearBehavior(uid: Long, body: JsonObject): Map<String, Boolean> {
        body.getAsJsonArray("type").forEach { behaviors[uid]?.remove(it.asInt) }
        return mapOf("success" to true)
    }

    /** How many behaviours of [type] were reported on [uid] since they cleared them. */
    @Synchronized
    fun behaviors(uid: Long, type: Int): Int = behaviors[uid]?.get(type) ?: 0

    /**
     * GET /app/im/biz/visit/list: [uid]'s visitors, newest first, [size] a page after [rowKey]; the first page
     * also names the friend who visited most (VisitorListRet).
     */
    @Synchronized
    fun list(uid: Long, size: Int, rowKey: String?): JsonObject {
        val mine = visits.filter { it.owner == uid && shown(it) }.sortedByDescending { it.rowKey }
        val after = rowKey?.toLongOrNull()
        val page = mine.filter { after == null || it.rowKey < after }.take(size)
        // The first page is her opening the list: what came so far is seen.
        if (after == null) seenUpTo[uid] = nextKey - 1
        return JsonObject().apply {
            if (after == null) mine.filter { it.visitor in im.friendsOf(uid) }.maxByOrNull { it.count }
                ?.let { add("mostAccessed", row(it, uid)) }
            add("recentAccessed", JsonArray().apply { page.forEach { add(row(it, uid)) } })
            addProperty("totalVisitNum", mine.sumOf { it.count })
        }
    }
}
