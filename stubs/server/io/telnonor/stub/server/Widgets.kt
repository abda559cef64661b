// Stands in for the app server's home-screen widget answers: the user's friends to pick from and a
// picked friend's chat spark: the days in a row the two chatted (Sparks); the app opened from a widget, as the phone reports it.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Widgets(private val accounts: Accounts, private val im: Im) {
    private fun text(uid: Long, key: String) =
        runCatching { accounts.profile(uid) }.getOrNull()?.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

    /** GET /app/im/web/widget/friends: the signed-in user's friends (AppWidgetFriendData). */
    @Synchronized
    fun friends(uid: Long): JsonArray = JsonArray().apply {
        im.friendsOf(uid).forEach { friend ->
            add(JsonObject().apply {
                addProperty("dataType", 0)
                addProperty("userId", friend)
                addProperty("nickName", text(friend, "nickname"))
                addProperty("avatar", text(friend, "avatar"))
                addProperty("allowed", im.sharesWith(friend, uid))
            })
        }
    }

    /** GET /app/im/web/friend/spark/widget-interaction-day: the spark with a friend; not for strangers. */
    @Synchronized
    fun spark(uid: Long, friend: Long): JsonObject {
        if (friend !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        val days = StubServer.sparks.days(uid, friend)
        return JsonObject().apply {
            addProperty("userId", friend)
            addProperty("nickname", text(friend, "nickname"))
            addProperty("avatar", text(friend, "avatar"))
            addProperty("day", days)
            addProperty("interrupt", false)
            addProperty("msgCount", 0)
            addProperty("statusCount", 0)
            // With no days of interaction yet the widget shows the message view.
            addProperty("msgStatus", days == 0)
        }
    }

    /** The widget types (a widget's analyzeId) each user opened the app from, in order. */
    private val opens = HashMap<Long, MutableList<Int>>()

    /** POST /app/cybezo-biz/activity/task/open-by-widgets: [uid] opened the app from a widget of [type]; the times so far. */
    @Synchronized
    fun open(uid: Long, type: Int): String = opens.getOrPut(uid) { mutableListOf() }.apply { add(type) }.size.toString()

    @Synchronized
    fun opensOf(uid: Long): List<Int> = opens[uid].orEmpty().toList()
}
