// Stands in for the app server's record of the guides each user has finished (guideBusiness 1 is the
// walkie-talkie's), in memory: the app asks it whether to show a guide again.
package io.telnonor.stub.server

class Guides {
    /** uid -> the guides the user finished. */
    private val done = HashMap<Long, MutableSet<Long>>()

    /** POST /app/cybezo-biz/guide/save: [uid] finished the guide [business]. */
    @Synchronized
    fun save(uid: Long, business: Long): Map<String, Boolean> {
        if (business <= 0) throw ApiException(400, 10001, "guideBusiness missing")
        return mapOf("success" to done.getOrPut(uid) { LinkedHashSet() }.add(business))
    }

    /** GET /app/cybezo-biz/guide/complete: whether [uid] finished the guide [business] (ResultRet). */
    @Synchronized
    fun complete(uid: Long, business: Long): Map<String, Boolean> = mapOf("result" to (business in done[uid].orEmpty()))
}
