// Stands in for the app server's friend lists of a user as another user sees them: each friend with the
// viewer's relation to them, the count, and how many friends the two have in common, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FriendLists(private val im: Im, private val social: Social) {
    private val pageSize = 20

    /** GET /app/im/web/social/friends-by-user: one page of [userId]'s friends (UserFriends) as [viewer] sees them. */
    fun byUser(viewer: Long, userId: Long, page: Int): JsonObject {
        val friends = im.friendsOf(userId).sorted()
        val ids = JsonArray().apply { friends.drop(page * pageSize).take(pageSize).forEach { add(it) } }
        return JsonObject().apply {
            add("friendList", social.users(viewer, JsonObject().apply { add("userIds", ids) }))
            addProperty("friendNum", friends.size)
            addProperty("commonFriendNum", friends.count { it in im.friendsOf(viewer) })
        }
    }
}
