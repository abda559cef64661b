// Stands in for the app server's couple love track: the notices a user sends their lover about the
// love track (type 0: asked to add their footprints, 1: invited to see it), lovers only, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class LoveTracks(private val memorials: Memorials) {
    class Notice(val from: Long, val to: Long, val type: Long)

    private val notices = ArrayList<Notice>()

    /** POST /app/map/server/couple/tracks/send-notice: [uid] sends their lover a love-track notice. */
    @Synchronized
    fun notice(uid: Long, body: JsonObject): Boolean {
        val to = body.get("userId")?.asLong ?: 0L
        if (!memorials.lovers(uid, to)) throw ApiException(400, 10004, "not a couple")
        notices += Notice(uid, to, body.get("type")?.asLong ?: 0L)
        return true
    }

    /** The notices [uid] got, oldest first. */
    @Synchronized
    fun noticesTo(uid: Long): List<Notice> = notices.filter { it.to == uid }
}
