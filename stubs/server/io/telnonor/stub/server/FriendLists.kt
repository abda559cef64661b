// Stands in for the app server's friend lists of a user as another user sees them: each friend with the
// viewer's relation to them, the count, and how many friends the two have in common, in memory; and the people a user
// may know (their friends' friends and the users in their phone book), less those they took out.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

class FriendLists(private val im: Im, private val social: Social, private val accounts: Accounts) {
    private val pageSize = 20
    /** The people each user took out of those they may know. */
    private val removed = HashMap<Long, HashSet<Long>>()
    /** The numbers in each user's phone book as their phone last uploaded it, and the token each was given for the next upload. */
    private val books = HashMap<Long, List<String>>()
    private val tokens = HashMap<Long, String>()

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
     * GET /app/im/web/social/friends-recommend: one page of the people [uid] may know (RecommendFriendResult): the users in
     * their phone book, then their friends' friends, most friends in common first; none theirs yet, less those [uid] took out.
     */
    @Synchronized
    fun recommend(uid: Long, page: Int): JsonArray {
        val mine = im.friendsOf(uid)
        fun offered(id: Long) = id != uid && id !in mine && id !in removed[uid].orEmpty()
        val common = mine.flatMap { im.friendsOf(it) }.filter(::offered).groupingBy { it }.eachCount()
        val known = books[uid].orEmpty().mapNotNull { accounts.byNumber(it) }.filter(::offered)
        val ids = JsonArray().apply { (known + common.entries.sortedByDescending { it.value }.map { it.key }).distinct().drop(page * pageSize).take(pageSize).forEach { add(it) } }
        return social.users(uid, JsonObject().apply { add("userIds", ids) }).onEach { it.asJsonObject.addProperty("commonFriendNum", common[it.asJsonObject.get("userId").asLong] ?: 0) }
    }

    /** GET /app/user/contact/token: the token [uid]'s phone uploads its phone book with next. */
    @Synchronized
    fun contactToken(uid: Long): String = UUID.randomUUID().toString().also { tokens[uid] = it }

    /** POST /app/user/contacts (UserContactsInfo): [uid]'s phone book, each contact's numbers comma-separated, with the token given for it. */
    @Synchronized
    fun uploadContacts(uid: Long, body: JsonObject): Boolean {
        if (tokens.remove(uid) != body.get("contactToken")?.asString) throw ApiException(400, 10001, "contact token unknown")
        books[uid] = body.getAsJsonArray("contactItems").flatMap { it.asJsonObject.get("contactPhone").asString.split(',') }
        return true
    }

    /** POST /app/im/web/social/remove-recommend: [uid] takes [body].userId out of the people they may know. */
    @Synchronized
    fun remove(uid: Long, body: JsonObject): Map<String, Boolean> = mapOf("success" to removed.getOrPut(uid) { HashSet() }.add(body.get("userId").asLong))
}
