// Stands in for the app server's share links: a short path issued for what a user shares (the page and
// its parameters), the same path for the same share, and what a path stands for, in memory. Whoever opens a
// share (its path as the share code) becomes the sharer's friend.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Shares(private val im: Im, private val accounts: Accounts) {
    class Share(val uid: Long, val businessType: Int, val businessId: Long, val content: String)

    private val byPath = LinkedHashMap<String, Share>()
    /** sharer -> the users who became their friends by opening one of their shares, in that order. */
    private val invited = HashMap<Long, LinkedHashSet<Long>>()

    /** POST /app/cybezo-biz/share/get-share-path (and service-biz, the share pages' own): the short path of [uid]'s share (SharePath). */
    @Synchronized
    fun path(uid: Long, body: JsonObject): Map<String, String> {
        val share = Share(uid, body.get("businessType")?.asInt ?: 1, body.get("businessId")?.asLong ?: 0L,
            body.get("content")?.asString ?: throw ApiException(400, 10009, "nothing to share"))
        val path = byPath.entries.firstOrNull { (_, s) ->
            s.uid == uid && s.businessType == share.businessType && s.businessId == share.businessId && s.content == share.content
        }?.key ?: Integer.toString(byPath.size + 1, 36).padStart(6, '0').also { byPath[it] = share }
        return mapOf("path" to path)
    }

    /**
     * GET /public/cybezo-biz/share/get-share-param: who shared what under [path] (ShareParamEntity), when it is a
     * share of [businessType]; links here don't expire.
     */
    @Synchronized
    fun param(path: String, businessType: Int): JsonObject {
        val share = byPath[path]?.takeIf { it.businessType == businessType } ?: throw ApiException(404, 10004, "no such share: $path")
        return JsonObject().apply {
            addProperty("shareUserId", share.uid)
            addProperty("businessId", share.businessId)
            addProperty("expireTime", Long.MAX_VALUE)
            addProperty("content", share.content)
            addProperty("shareCode", path)
        }
    }

    /** POST /app/user/add-by-share: [uid] opened the share [body].shareCode; they and the sharer become friends. */
    @Synchronized
    fun addByShare(uid: Long, body: JsonObject): String {
        val code = body.get("shareCode")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val share = byPath[code] ?: throw ApiException(404, 10004, "no such share: $code")
        if (share.uid == uid) throw ApiException(400, 10009, "that is your own share")
        im.befriend(uid, share.uid)
        invited.getOrPut(share.uid) { LinkedHashSet() } += uid
        return share.uid.toString()
    }

    /** POST /app/avatar/memorial/send-request-by-share: [uid] opened the room invite [body].shareCode; its sharer gets her request (2304). */
    @Synchronized
    fun roomRequest(uid: Long, body: JsonObject, social: Social): Boolean {
        val code = body.get("shareCode")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val share = byPath[code] ?: throw ApiException(404, 10004, "no such share: $code")
        if (share.uid == uid) throw ApiException(400, 10009, "that is your own share")
        social.notify(share.uid, 0, 2304, JsonObject().apply {
            add("userName", accounts.profile(uid).get("nickname"))
            add("roomName", com.google.gson.JsonParser.parseString(share.content).asJsonObject.get("roomName"))
        })
        return true
    }

    /**
     * GET /app/im/web/user/invite-nums: how many [uid] brought in by their shares (NewInviteInfo), those still friends with
     * their names; the home map's invite entrance shows while fewer than its three seats are taken.
     */
    @Synchronized
    fun inviteNums(uid: Long): JsonObject = JsonObject().apply {
        val friends = invited[uid].orEmpty().filter { it in im.friendsOf(uid) }
        addProperty("num", invited[uid].orEmpty().size)
        addProperty("intervalTime", 0L)
        addProperty("show", friends.size < 3)
        addProperty("forceInvitePop", false)
        add("friends", com.google.gson.JsonArray().apply {
            friends.forEach { id -> val p = accounts.profile(id)
                add(JsonObject().apply { addProperty("userId", id); add("nickname", p.get("nickname")); add("avatar", p.get("avatar")) }) }
        })
    }

    /** The share a short path stands for, as a link's visitor would get it. */
    @Synchronized
    fun resolve(path: String): Share? = byPath[path]
}
