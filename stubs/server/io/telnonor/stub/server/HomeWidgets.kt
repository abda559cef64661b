// Stands in for the app server's answers to the home-screen widgets' friend and couple cards: a
// friend's last reported position (battery and the public place it is at) and the couple the user is
// in with the days they have been together, computed from the positions, places and memorial days.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class HomeWidgets(
    private val accounts: Accounts, private val im: Im, private val positions: Positions,
    private val places: Places, private val memorials: Memorials,
) {
    /** A user as a widget card shows them (AppWidgetFriendData), with their last position if [viewer] may have it. */
    private fun card(uid: Long, viewer: Long): JsonObject {
        val profile = accounts.profile(uid)
        fun text(key: String) = profile.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val allowed = uid == viewer || im.sharesWith(uid, viewer)
        val at = positions.lastOf(uid)?.takeIf { allowed }
        return JsonObject().apply {
            addProperty("dataType", 0)
            addProperty("userId", uid)
            addProperty("nickName", text("nickname"))
            addProperty("avatar", text("avatar"))
            addProperty("allowed", allowed)
            addProperty("notShared", at == null)
            if (at != null) {
                addProperty("battery", at.battery)
                addProperty("latitude", at.latitude)
                addProperty("longitude", at.longitude)
                addProperty("address", places.nameNear(at.latitude, at.longitude) ?: "")
            }
        }
    }

    /** GET /app/im/web/widget/friend-position (AppWidgetFriendLocationData): the user and a friend's card, with the relation for a couple. */
    @Synchronized
    fun friendPosition(uid: Long, friendId: Long): JsonObject {
        if (friendId !in im.friendsOf(uid)) throw ApiException(400, 10009, "not a friend")
        return JsonObject().apply {
            add("self", card(uid, uid))
            add("friend", card(friendId, uid))
            // A couple's card (the lovers widget) counts their days together; they are together while both last positions lie within 100 m.
            if (memorials.lovers(uid, friendId)) add("relation", memorials.relationOf(uid)!!.apply { addProperty("isTogether", near(uid, friendId)) })
        }
    }

    private fun near(a: Long, b: Long): Boolean {
        val p = positions.lastOf(a) ?: return false
        val q = positions.lastOf(b) ?: return false
        val dLat = Math.toRadians(q.latitude - p.latitude)
        val dLng = Math.toRadians(q.longitude - p.longitude)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(p.latitude)) * Math.cos(Math.toRadians(q.latitude)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(h)) <= 100.0
    }

    /**
     * GET /app/im/biz/widget/friend-cp (AppWidgetFriendLocationData): the user, their partner and the
     * relation, the day they got together counting as day 1; no relation for a user in no couple.
     */
    @Synchronized
    fun couple(uid: Long): JsonObject {
        val (_, partner, _) = memorials.togetherOf(uid) ?: return JsonObject().apply { add("self", card(uid, uid)) }
        return JsonObject().apply {
            add("self", card(uid, uid))
            add("friend", card(partner, uid))
            add("relation", memorials.relationOf(uid))
        }
    }
}
