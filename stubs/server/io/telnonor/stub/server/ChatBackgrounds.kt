// Stands in for the app server's chat backgrounds: the featured pictures it offers and the background
// each user chose for the chat with each friend, in memory; only a friend's chat takes one.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ChatBackgrounds(private val im: Im, private val files: Files) {
    /** The featured pictures, as the server's configuration names them (under its /files/ path). */
    private val featured = listOf("stars", "beach", "forest")
    /** (uid, friend) -> the chosen picture's url. */
    private val chosen = HashMap<Pair<Long, Long>, String>()

    /** GET /app/im/web/friend/exquisite-background-config: the featured pictures (ImBackgroundPicData). */
    fun config(base: String): JsonArray = JsonArray().apply {
        featured.forEachIndexed { i, name ->
            add(JsonObject().apply {
                addProperty("thumbnailUrl", "$base/files/background-$name-small")
                addProperty("originalUrl", "$base/files/background-$name")
                addProperty("index", i + 1)
                addProperty("isCheck", false)
                addProperty("isDefault", false)
                addProperty("isPhoneGallery", false)
            })
        }
    }

    /** POST /app/im/web/friend/setting-chat-background: a featured url (selectedUrl), an uploaded image (imageId) or, with neither, the plain one. */
    @Synchronized
    fun set(uid: Long, body: JsonObject, base: String): Map<String, String?> {
        val friend = body.get("friendUserId").asLong
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 15106, "not friends")
        // Neither: the plain background again.
        if (!body.has("imageId") && !body.has("selectedUrl")) {
            chosen.remove(uid to friend)
            return mapOf("backgroundUrl" to null, "selectedUrl" to null)
        }
        val url = body.get("imageId")?.asString?.let { id ->
            files.get(id) ?: throw ApiException(400, 10009, "no such image")
            "$base/files/$id"
        } ?: body.get("selectedUrl")?.asString?.takeIf { u -> featured.any { u == "$base/files/background-$it" } }
            ?: throw ApiException(400, 10009, "no such background")
        chosen[uid to friend] = url
        return mapOf("backgroundUrl" to url, "selectedUrl" to body.get("selectedUrl")?.asString)
    }

    @Synchronized
    fun of(uid: Long, friend: Long): String? = chosen[uid to friend]
}
