// Stands in for the app server's map move effects (the trail a user's marker leaves): the effects of its
// catalogue, each unlocked by a number of friends, and the one each user chose, in memory. Effects carry no
// animation or sound file here.
package io.telnonor.stub.server

class Effects(private val im: Im) {
    /** Effect id -> how many friends unlock it. */
    private val catalogue = linkedMapOf(1 to 0, 2 to 0, 3 to 3)
    /** uid -> the effect the user chose; effect 1 until then. */
    private val chosen = HashMap<Long, Int>()

    private fun missing(uid: Long, id: Int) = maxOf(0, catalogue.getValue(id) - im.friendsOf(uid).size)

    /** GET /app/map/server/effect/get: the catalogue as [uid] sees it (EffectData). */
    @Synchronized
    fun list(uid: Long): Map<String, Any> = mapOf("moveEffectList" to catalogue.keys.map { id ->
        mapOf("effectId" to id, "inUse" to (id == (chosen[uid] ?: 1)), "needFriendCount" to missing(uid, id),
            "totalNeedFriendCount" to catalogue.getValue(id))
    })

    /** POST /app/map/server/effect/get-effect-by-id: {idList}: the catalogue's effects among them (MoveEffectSingle). */
    @Synchronized
    fun byIds(ids: List<Int>): List<Map<String, Any>> = ids.filter { it in catalogue }.map { mapOf("id" to it) }

    /** POST /app/map/server/effect/set: [uid] chooses an effect their friends unlocked. */
    @Synchronized
    fun set(uid: Long, id: Int): String {
        if (id !in catalogue) throw ApiException(400, 10009, "no such effect: $id")
        if (missing(uid, id) > 0) throw ApiException(400, 10010, "effect $id is locked")
        chosen[uid] = id
        return "success"
    }

    /** GET /app/map/server/effect/self-effect (MineEffect). */
    @Synchronized
    fun of(uid: Long): Map<String, Int> = mapOf("moveEffectId" to (chosen[uid] ?: 1))
}
