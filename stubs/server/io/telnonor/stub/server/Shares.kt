// Stands in for the app server's share links: a short path issued for what a user shares (the page and
// its parameters), the same path for the same share, and what a path stands for, in memory. Whoever opens a
// share (its path as the share code) becomes the sharer's friend.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Shares(private val im: Im) {
    class Share(val uid: Long, val businessType: Int, val businessId: Long, val content: String)

    private val byPath = LinkedHashMap<String, Share>()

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
        return share.uid.toString()
    }

    /** The share a short path stands for, as a link's visitor would get it. */
    @Synchronized
    fun resolve(path: String): Share? = byPath[path]
}
