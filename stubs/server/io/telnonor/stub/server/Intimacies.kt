// Stands in for the app server's close relations: a user asks friends to be their couple, best friends or
// family; each ask waits for the friend's answer, until the asker recalls it; either one may dissolve a relation;
// each user's relations are listed by kind, shown to others while the user keeps them public, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Intimacies(private val accounts: Accounts, private val im: Im) {
    private class Relation(val id: Long, val from: Long, val to: Long, val type: Int, val time: Long) {
        var status = FRESH
        fun has(uid: Long) = uid == from || uid == to
        fun other(uid: Long) = if (uid == from) to else from
    }

    private val relations = ArrayList<Relation>()
    /** The users who keep their relations hidden from others. */
    private val hidden = HashSet<Long>()

    private fun open() = relations.filter { it.status != REFUSED }

    /**
     * POST /app/im/web/friend/intimacy/save: [uid] asks each friend of body.intimacies to be their
     * relationship (0 couple, 1 best friend, 2 family): one couple each, ten best friends, ten family.
     */
    @Synchronized
    fun save(uid: Long, body: JsonObject): Map<String, List<Long>> {
        val asks = body.getAsJsonArray("intimacies").map { it.asJsonObject }
        val users = ArrayList<Long>()
        for (ask in asks) {
            val to = ask.get("userId").asLong
            val type = ask.get("relationship").asInt
            if (to !in im.friendsOf(uid)) throw ApiException(400, 40013, "not friends")
            val mine = open().filter { it.has(uid) }
            if (mine.any { it.has(to) }) throw ApiException(400, 40014, "already related")
            when (type) {
                0 -> if (open().any { it.type == 0 && (it.has(uid) || it.has(to)) }) throw ApiException(400, 40009, "already in a couple")
                1 -> if (mine.count { it.type == 1 } >= 10) throw ApiException(400, 40010, "ten best friends at most")
                2 -> if (mine.count { it.type == 2 } >= 10) throw ApiException(400, 40011, "ten family at most")
                else -> throw ApiException(400, 10009, "unknown relationship $type")
            }
            val r = Relation(relations.size + 1L, uid, to, type, System.currentTimeMillis()).also { relations += it }
            // The friend gets the ask in [uid]'s chat (1055, IMIntimacyMessageInfo), to agree there.
            StubBroker.tell(uid, to, 1055, JsonObject().apply {
                addProperty("id", r.id); addProperty("relationship", type); addProperty("requestStatus", r.status)
                for ((side, id) in listOf("sender" to uid, "receiver" to to)) user(id, r).let { u ->
                    addProperty("${side}Id", id); addProperty("${side}NickName", u.get("nickName").asString); addProperty("${side}Avatar", u.get("avatar").asString)
                }
            })
            users += to
        }
        return mapOf("users" to users)
    }

    /** [from] asks their friend [to] to be their [type], as POST /app/im/web/friend/intimacy/save does. */
    fun ask(from: Long, to: Long, type: Int) = save(from, JsonObject().apply {
        add("intimacies", JsonArray().apply {
            add(JsonObject().apply { addProperty("userId", to); addProperty("relationship", type) })
        })
    })

    /** [to] answers [from]'s open ask. */
    @Synchronized
    fun answer(to: Long, from: Long, agree: Boolean) {
        relations.single { it.from == from && it.to == to && it.status == FRESH }.status = if (agree) AGREED else REFUSED
        im.befriend(from, to)
    }

    /** POST /app/im/web/friend/intimacy/status: [uid] agrees to (requestStatus 1) or refuses an ask sent to them. */
    @Synchronized
    fun status(uid: Long, body: JsonObject): Map<String, Boolean> {
        val ask = relations.firstOrNull { it.id == body.get("id").asLong && it.from == body.get("senderUserId").asLong && it.to == uid && it.status == FRESH }
            ?: throw ApiException(400, 10009, "no such ask")
        val agree = body.get("requestStatus").asInt == 1
        if (agree && ask.type == 0 && open().any { it !== ask && it.type == 0 && it.status == AGREED && (it.has(uid) || it.has(ask.from)) }) {
            throw ApiException(400, 40009, "already in a couple")
        }
        ask.status = if (agree) AGREED else REFUSED
        // Both friend lists bring the relation (or its end, below) at their next sync.
        im.befriend(uid, ask.from)
        return mapOf("success" to true)
    }

    /** POST /app/im/web/friend/intimacy/retract: [uid] recalls the ask waiting for [userId]'s answer. */
    @Synchronized
    fun retract(uid: Long, userId: Long): Map<String, Boolean> =
        mapOf("success" to relations.removeAll { it.from == uid && it.to == userId && it.status == FRESH })

    /** POST /app/im/web/friend/intimacy/dissolve: [uid] ends their relation with [userId]. */
    @Synchronized
    fun dissolve(uid: Long, userId: Long): Map<String, Boolean> =
        mapOf("success" to relations.removeAll { it.has(uid) && it.has(userId) && it.status == AGREED }.also { if (it) im.befriend(uid, userId) })

    /** POST /app/im/web/friend/intimacy/switch: [uid] shows their relations to others, or hides them again. */
    @Synchronized
    fun switch(uid: Long): Map<String, Boolean> {
        if (!hidden.remove(uid)) hidden += uid
        return mapOf("success" to true)
    }

    /** The kind of relation [uid] and their friend [friend] agreed on (0 couple, 1 best friend, 2 family), as the friend list carries it; null for none. */
    @Synchronized
    fun between(uid: Long, friend: Long): Int? = agreed(uid, friend)?.type

    private fun agreed(uid: Long, friend: Long) = open().firstOrNull { it.status == AGREED && it.has(uid) && it.has(friend) }

    /** The relation [uid] and [friend] agreed on as a user's info carries it (IntimacyInfo), or null for none. */
    @Synchronized
    fun info(uid: Long, friend: Long): JsonObject? = agreed(uid, friend)?.let { r ->
        JsonObject().apply { addProperty("id", r.id); addProperty("relationship", r.type); addProperty("enabled", friend !in hidden) }
    }

    /** The partner [uid] agreed to be a couple with, or null. */
    @Synchronized
    fun coupleOf(uid: Long): Long? = open().firstOrNull { it.status == AGREED && it.type == 0 && it.has(uid) }?.other(uid)

    /** The users [uid] asked to be their [type] and their answers so far (0 waiting, 1 agreed), in asking order. */
    @Synchronized
    fun asked(uid: Long, type: Int): List<Pair<Long, Int>> =
        relations.filter { it.from == uid && it.type == type }.map { it.to to it.status }

    /** The profile drawer's relations of [userId] as [uid] sees them (Intimacy), as the relation list shows them. */
    @Synchronized
    fun drawer(uid: Long, userId: Long): JsonArray = JsonArray().apply {
        open().filter { it.has(userId) && (uid == userId || (it.status == AGREED && userId !in hidden)) }.forEach { r ->
            val profile = accounts.profile(r.other(userId))
            add(JsonObject().apply {
                addProperty("id", r.id)
                addProperty("userId", r.other(userId))
                addProperty("nickname", profile.get("nickname")?.asString ?: "")
                addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("status", r.status)
                addProperty("createTime", r.time)
                addProperty("relationship", r.type)
            })
        }
    }

    /** [id] as a relation list shows them (IntimacyUser), with their relation [r]. */
    private fun user(id: Long, r: Relation?) = JsonObject().apply {
        val profile = accounts.profile(id)
        addProperty("id", r?.id ?: 0L)
        addProperty("userId", id)
        addProperty("nickName", profile.get("nickname")?.asString ?: "")
        addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
        addProperty("relationship", r?.type ?: -1)
        addProperty("requestStatus", r?.status ?: -1)
        addProperty("createTime", r?.time ?: 0L)
    }

    /** GET /app/im/web/friend/intimacy/detail: the two users of [uid]'s relation [id] (IntimacyUser). */
    @Synchronized
    fun detail(uid: Long, id: Long): JsonArray {
        val r = open().firstOrNull { it.id == id && it.has(uid) } ?: throw ApiException(400, 10009, "no such relation")
        return JsonArray().apply { add(user(r.from, r)); add(user(r.to, r)) }
    }

    /** GET /app/im/web/friend/intimacy/query: [uid]'s relation with [userId] (UserIntimacyInfo): requestStatus 1 while an ask waits, 2 once agreed, 0 for none. */
    @Synchronized
    fun query(uid: Long, userId: Long): JsonObject {
        val r = open().firstOrNull { it.has(uid) && it.has(userId) }
        return JsonObject().apply {
            addProperty("relationShip", r?.type ?: -1)
            addProperty("requestStatus", when (r?.status) { FRESH -> 1; AGREED -> 2; else -> 0 })
        }
    }

    /** GET /app/im/web/friend/intimacy/list: [userId]'s relations by kind (IntimacyData); others see only agreed ones. */
    @Synchronized
    fun of(uid: Long, userId: Long): JsonObject {
        val shown = open().filter { it.has(userId) && (uid == userId || (it.status == AGREED && userId !in hidden)) }
        fun list(type: Int) = JsonArray().apply { shown.filter { it.type == type }.forEach { add(user(it.other(userId), it)) } }
        val couple = shown.firstOrNull { it.type == 0 }
        return JsonObject().apply {
            addProperty("enabled", userId !in hidden)
            add("couple", JsonObject().apply {
                add("me", user(userId, couple))
                add("her", couple?.let { user(it.other(userId), it) } ?: JsonObject().apply { addProperty("requestStatus", -1) })
            })
            add("girlFriends", list(1))
            add("family", list(2))
        }
    }

    companion object {
        const val FRESH = 0
        const val AGREED = 1
        const val REFUSED = 2
    }
}
