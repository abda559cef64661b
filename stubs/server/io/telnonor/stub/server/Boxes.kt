// Stands in for the app server's treasure boxes: the boxes users earn (from couple tasks), each holding
// one prize (an emoji pack, a move effect, a sticker pack, an app icon or a membership code) that its
// owner gets by opening it, once, in memory.
package io.telnonor.stub.server

class Boxes {
    private class Box(val id: Int, val uid: Long, val awardType: Int, val awardId: Int, val timeDurable: Int?, val timeUnit: Int, var opened: Boolean = false)

    private var nextId = 1
    private val boxes = HashMap<Int, Box>()

    /** [uid] earns a box holding prize [awardType]/[awardId], kept [timeDurable] units of [timeUnit] (null: for ever); returns its id. */
    @Synchronized
    fun give(uid: Long, awardType: Int, awardId: Int, timeDurable: Int?, timeUnit: Int): Int =
        Box(nextId++, uid, awardType, awardId, timeDurable, timeUnit).also { boxes[it.id] = it }.id

    /** POST /app/im/biz/awardBox/open: [uid] opens their box [boxId] and gets its prize (TreasureBox); a box opens once. */
    @Synchronized
    fun open(uid: Long, boxId: Int): Map<String, Any?> {
        val box = boxes[boxId]?.takeIf { it.uid == uid } ?: throw ApiException(404, 10004, "no such box: $boxId")
        if (box.opened) throw ApiException(400, 10011, "box already opened")
        box.opened = true
        return mapOf(
            "id" to box.id, "awardType" to box.awardType, "awardId" to box.awardId, "awardCnId" to box.awardId,
            "timeDurable" to box.timeDurable, "timeUnit" to box.timeUnit, "code" to "",
        )
    }
}
