// Stands in for the app server's Nows (photo or video posts with a line of text): each user's Nows as
// they publish them with an uploaded picture, in memory, and a friend's latest Now for the Now widget.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Nows(private val accounts: Accounts, private val im: Im, private val files: Files) {
    private class Now(val id: Long, val userId: Long, val text: String, val imageId: String, val visibleType: Int, val time: Long)

    private val nows = ArrayList<Now>()
    private var nextId = 1L

    /** POST /app/im/web/pg/update-emotion-img: [uid] publishes a Now with their uploaded picture (or a video's cover). */
    @Synchronized
    fun release(uid: Long, body: JsonObject): Map<String, Long> {
        val imageId = listOf("bgImgId", "videoCoverImageId").firstNotNullOfOrNull { k ->
            body.get(k)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }
        } ?: throw ApiException(400, 10001, "a Now needs a picture")
        val stored = files.get(imageId) ?: throw ApiException(400, 10002, "unknown resource $imageId")
        if (stored.owner != uid) throw ApiException(400, 10002, "resource $imageId is not yours")
        val now = Now(nextId++, uid, body.get("text")?.asString.orEmpty(), imageId, body.get("visibleType")?.asInt ?: 1, System.currentTimeMillis())
        nows += now
        return mapOf("emotionDataId" to now.id)
    }

    /**
     * GET /app/im/web/widget/friend-now (AppWidgetNowData): the latest Now of friend [friendId], or with
     * none given the latest Now of any of [uid]'s friends; no friend while there is none.
     */
    @Synchronized
    fun latestForWidget(uid: Long, friendId: Long?, baseUrl: String): JsonObject {
        val friends = im.friendsOf(uid)
        if (friendId != null && friendId !in friends) throw ApiException(400, 10009, "not a friend")
        val now = nows.filter { if (friendId != null) it.userId == friendId else it.userId in friends }.maxByOrNull { it.id }
            ?: return JsonObject()
        val profile = accounts.profile(now.userId)
        fun text(key: String) = profile.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        return JsonObject().apply {
            add("friend", JsonObject().apply {
                addProperty("userId", now.userId)
                addProperty("nickName", text("nickname"))
                addProperty("avatar", text("avatar"))
                addProperty("createTime", now.time)
                add("pgEmotion", JsonObject().apply {
                    addProperty("id", now.id)
                    addProperty("text", now.text)
                    addProperty("bgImg", "$baseUrl/files/${now.imageId}")
                })
            })
        }
    }
}
