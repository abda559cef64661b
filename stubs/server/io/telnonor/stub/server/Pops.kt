// Stands in for the app server's popularity ("pops"): users give each other pops; a user's score is the pops
// they got, and the ranking lists a user and their friends by score, most first, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Pops(private val accounts: Accounts, private val im: Im) {
    /** (giver, receiver) -> pops given, in the order first given. */
    private val given = LinkedHashMap<Pair<Long, Long>, Int>()
    /** The users who were shown who gave them their first pop. */
    private val firstShown = HashSet<Long>()
    private val pageSize = 20

    /** [from] gives [to] one pop. */
    @Synchronized
    fun pop(from: Long, to: Long) {
        given.merge(from to to, 1, Int::plus)
    }

    private fun score(uid: Long) = given.filterKeys { it.second == uid }.values.sum()

    /** [user] and their friends, most pops first. */
    private fun ranking(user: Long) = (im.friendsOf(user) + user).sortedWith(compareByDescending<Long> { score(it) }.thenBy { it })

    /** [user] as [viewer] sees them (Pops), ranked among [ranked]; equal scores share a rank. */
    private fun entry(user: Long, viewer: Long, ranked: List<Long>) = JsonObject().apply {
        val profile = accounts.profile(user)
        addProperty("userId", user)
        addProperty("nickName", profile.get("nickname")?.asString ?: "")
        addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
        addProperty("score", score(user))
        addProperty("rank", ranked.indexOfFirst { score(it) == score(user) } + 1)
        addProperty("popsUsers", given.keys.count { it.second == user })
        addProperty("contribute", given[user to viewer] ?: 0)
    }

    /** GET /app/im/web/pops/leaderboard: one page of [uid] and their friends (Pops), most pops first. */
    @Synchronized
    fun leaderboard(uid: Long, page: Int): List<JsonObject> {
        val ranked = ranking(uid)
        return ranked.drop(page * pageSize).take(pageSize).map { entry(it, uid, ranked) }
    }

    /** GET /app/im/web/pops/rank: [userId]'s pops and rank among their friends. */
    @Synchronized
    fun rank(uid: Long, userId: Long): JsonObject = entry(userId, uid, ranking(userId))

    /** The profile drawer's pops of [userId] (DrawerPops): how many gave them pops, and who. */
    @Synchronized
    fun drawer(userId: Long): JsonObject = JsonObject().apply {
        val givers = given.keys.filter { it.second == userId }.map { it.first }
        addProperty("popsUsers", givers.size)
        add("users", JsonArray().apply {
            givers.forEach { giver ->
                val profile = accounts.profile(giver)
                add(JsonObject().apply {
                    addProperty("userId", giver)
                    addProperty("nickname", profile.get("nickname")?.asString ?: "")
                    addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                })
            }
        })
    }

    /** GET /app/im/web/pops/first-pops: who first gave [uid] pops (Pops), first while [uid] was not shown them. */
    @Synchronized
    fun first(uid: Long): JsonObject {
        val giver = given.keys.firstOrNull { it.second == uid }?.first
        return (giver?.let { entry(it, uid, ranking(uid)) } ?: JsonObject()).apply { addProperty("first", giver != null && uid !in firstShown) }
    }

    /** POST /app/im/web/pops/sub-first: [uid] was shown who first gave them pops. */
    @Synchronized
    fun firstSeen(uid: Long) = "success".also { firstShown += uid }

    /** GET /app/im/web/pops/list: one page of the users who gave [uid] pops, most given first. */
    @Synchronized
    fun givers(uid: Long, page: Int): List<JsonObject> {
        val ranked = ranking(uid)
        return given.filterKeys { it.second == uid }.entries.sortedByDescending { it.value }
            .drop(page * pageSize).take(pageSize).map { entry(it.key.first, uid, ranked) }
    }
}
