// Stands in for the app server's popularity ("pops"): users give each other pops; a user's score is the pops
// they got, and the ranking lists a user and their friends by score, most first, in memory.
package io.telnonor.stub.server

import com.google.gson.JsonObject

class Pops(private val accounts: Accounts, private val im: Im) {
    /** (giver, receiver) -> pops given. */
    private val given = HashMap<Pair<Long, Long>, Int>()
    private val pageSize = 20

    /** [from] gives [to] one pop. */
    @Synchronized
    fun pop(from: Long, to: Long) {
        given.merge(from to to, 1, Int::plus)
    }

    private fun score(uid: Long) = given.filterKeys { it.second == uid }.values.sum()

    /** GET /app/im/web/pops/leaderboard: one page of [uid] and their friends (Pops), most pops first; equal scores share a rank. */
    @Synchronized
    fun leaderboard(uid: Long, page: Int): List<JsonObject> {
        val ranked = (im.friendsOf(uid) + uid).sortedWith(compareByDescending<Long> { score(it) }.thenBy { it })
        return ranked.drop(page * pageSize).take(pageSize).map { user ->
            JsonObject().apply {
                val profile = accounts.profile(user)
                addProperty("userId", user)
                addProperty("nickName", profile.get("nickname")?.asString ?: "")
                addProperty("avatar", profile.get("avatar")?.takeIf { it.isJsonPrimitive }?.asString ?: "")
                addProperty("score", score(user))
                addProperty("rank", ranked.indexOfFirst { score(it) == score(user) } + 1)
                addProperty("popsUsers", given.keys.count { it.second == user })
                addProperty("contribute", given[user to uid] ?: 0)
            }
        }
    }
}
