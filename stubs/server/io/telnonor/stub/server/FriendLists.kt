// Stands in for the app server's friend lists of a user as another user sees them: each friend with the
// viewer's relation to them, the count, and how many friends the two have in common, in memory; and the people a user
// may know (their friends' friends), less those they took out.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class FriendLists(private val im: Im, private val social: Social) {
    private val pageSize = 20
    /** The people each user took out of those they may know. */
    private val removed = HashMap<Long, HashSet<Long>>()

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

    /**
     * GET /app/im/web/social/friends-recommend: one page of the people [uid] may know (RecommendFriendResult): their friends'
     * friends who are not theirs yet, most friends in common first, less those [uid] took out.
     */
    @Synchronized
    fun recommend(uid: Long, page: Int): JsonArray {
        val mine = im.friendsOf(uid)
        val common = mine.flatMap { im.friendsOf(it) }.filter { it != uid && it !in mine && it !in removed[uid].orEmpty() }.groupingBy { it }.eachCount()
        val ids = JsonArray().apply { common.entries.sortedByDescending { it.value }.drop(page * pageSize).take(pageSize).forEach { add(it.key) } }
        return social.users(uid, JsonObject().apply { add("userIds", ids) }).onEach { it.asJsonObject.addProperty("commonFriendNum", common[it.asJsonObject.get("userId").asLong]) }
    }

    /** POST /app/im/web/social/remove-recommend: [uid] takes [body].userId out of the people they may know. */
    @Synchronized
    fun remove(uid: Long, body: JsonObject): Map<String, Boolean> = mapOf("success" to removed.getOrPut(uid) { HashSet() }.add(body.get("userId").asLong))
}
