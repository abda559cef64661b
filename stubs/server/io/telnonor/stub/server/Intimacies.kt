// Stands in for the app server's close relations: a user asks a friend to be their couple, best friend or
// family; the friend agrees or refuses; each user's relations are listed by kind, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Intimacies(private val accounts: Accounts, private val im: Im) {
    private class Relation(val id: Long, val from: Long, val to: Long, val type: Int, val time: Long) {
        var status = FRESH
        fun other(uid: Long) = if (uid == from) to else from
    }

    private val relations = ArrayList<Relation>()

    /** [from] asks their friend [to] to be their [type] (0 couple, 1 best friend, 2 family); one couple each. */
    @Synchronized
    fun ask(from: Long, to: Long, type: Int): Long {
        if (to !in im.friendsOf(from)) throw ApiException(400, 40010, "not friends")
        val open = relations.filter { it.status != REFUSED }
        if (open.any { setOf(it.from, it.to) == setOf(from, to) }) throw ApiException(400, 40012, "already related")
        if (type == 0 && open.any { it.type == 0 && (from in setOf(it.from, it.to) || to in setOf(it.from, it.to)) }) {
            throw ApiException(400, 40013, "already in a couple")
        }
        return (relations.size + 1L).also { relations += Relation(it, from, to, type, System.currentTimeMillis()) }
    }

    /** [to] answers [from]'s open ask. */
    @Synchronized
    fun answer(to: Long, from: Long, agree: Boolean) {
        relations.single { it.from == from && it.to == to && it.status == FRESH }.status = if (agree) AGREED else REFUSED
    }

    /** GET /app/im/web/friend/intimacy/list: [userId]'s relations by kind (IntimacyData); others see only agreed ones. */
    @Synchronized
    fun of(uid: Long, userId: Long): JsonObject {
        val mine = relations.filter { (it.from == userId || it.to == userId) && it.status != REFUSED && (uid == userId || it.status == AGREED) }
        fun user(id: Long, r: Relation?) = JsonObject().apply {
            val profile = accounts.profile(id)
            addProperty("id", r?.id ?: 0L)
            addProperty("userId", id)
            addProperty("nickName", profile.get("nickname")?.asString ?: "")
            addProperty("avatar", profile.get("avatar")?.asString ?: "")
            addProperty("relationship", r?.type ?: -1)
            addProperty("requestStatus", r?.status ?: -1)
            addProperty("createTime", r?.time ?: 0L)
        }
        fun list(type: Int) = JsonArray().apply { mine.filter { it.type == type }.forEach { add(user(it.other(userId), it)) } }
        val couple = mine.firstOrNull { it.type == 0 }
        return JsonObject().apply {
            addProperty("enabled", true)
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
