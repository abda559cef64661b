// Stands in for the app server's mood status: the mood (one of the app's eight) each user set, kept for
// 24 hours unless they end it sooner, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Moods {
    private class Mood(val id: Long, val code: Int, val expires: Long)

    private var nextId = 1L
    private val moods = HashMap<Long, Mood>()

    /** POST /app/user/emotion: [uid] sets mood [body].emotionCode for the next 24 hours. */
    @Synchronized
    fun set(uid: Long, body: JsonObject): Map<String, Boolean> {
        val code = body.get("emotionCode")?.takeIf { it.isJsonPrimitive }?.asInt ?: throw ApiException(400, 10009, "emotionCode is required")
        if (code !in 1..8) throw ApiException(400, 10009, "unknown mood $code")
        moods[uid] = Mood(nextId++, code, System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
        return mapOf("success" to true)
    }

    /** POST /app/user/emotion/close: [uid]'s mood ends now. */
    @Synchronized
    fun end(uid: Long): Map<String, Boolean> {
        moods.remove(uid)
        return mapOf("success" to true)
    }

    /** [uid]'s mood as the app reads it (UserEmotion), or null when none is set or it has run out. */
    @Synchronized
    fun of(uid: Long): JsonObject? = moods[uid]?.takeIf { it.expires > System.currentTimeMillis() }?.let {
        JsonObject().apply {
            addProperty("emotionCode", it.code)
            addProperty("userEmotionId", it.id)
            addProperty("emotionExpireTime", it.expires)
        }
    }
}
