// Stands in for the app server's share links: a user asks for a short path for what they share (their card,
// a group, an invite), and the path leads back to it, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class Shares {
    private class Share(val uid: Long, val businessType: Int, val businessId: Long, val content: JsonObject)

    private val shares = LinkedHashMap<String, Share>()

    /** POST /app/cybezo-biz/share/get-share-path: a new short path for [uid]'s share (SharePath). */
    @Synchronized
    fun path(uid: Long, body: JsonObject): Map<String, String> {
        val content = JsonParser.parseString(body.get("content").asString).asJsonObject
        val path = "s" + Integer.toString(shares.size + 1001, 36)
        shares[path] = Share(uid, body.get("businessType")?.asInt ?: 1, body.get("businessId")?.asLong ?: 0L, content)
        return mapOf("path" to path)
    }

    /** Who shared under [path] and what (the share's content), or null for a path never given out. */
    @Synchronized
    fun of(path: String): Pair<Long, JsonObject>? = shares[path]?.let { it.uid to it.content.deepCopy() }
}
