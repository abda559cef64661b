// Stands in for the app server's treasure boxes: the boxes users earn (from couple tasks), each holding
// one prize (an emoji pack, a move effect, a sticker pack, an app icon or a membership code) that its
// owner gets by opening it, once, in memory; and the emoji slots, each unlocked by a box holding it or by its user
// once they have enough friends.
package io.telnonor.stub.server

class Boxes {
    private class Box(val id: Int, val uid: Long, val awardType: Int, val awardId: Int, val timeDurable: Int?, val timeUnit: Int, var opened: Boolean = false)

    private var nextId = 1
    private val boxes = HashMap<Int, Box>()
    private val unlocked = HashSet<Pair<Long, Int>>()

    /** [uid] earns a box holding prize [awardType]/[awardId], kept [timeDurable] units of [timeUnit] (null: for ever); returns its id. */
    @Synchronized
    fun give(uid: Long, awardType: Int, awardId: Int, timeDurable: Int?, timeUnit: Int): Int =
        Box(nextId++, uid, awardType, awardId, timeDurable, timeUnit).also { boxes[it.id] = it }.id

    /** Whether box [boxId] was opened. */
    @Synchronized
    fun opened(boxId: Int): Boolean = boxes[boxId]?.opened == true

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

    /** Whether slot [slotId], the [i]th, is locked for [uid]: all but the first until they opened a box holding it (prize 1) or unlocked it. */
    private fun locked(uid: Long, i: Int, slotId: Int) = i > 0 && uid to slotId !in unlocked &&
        boxes.values.none { it.uid == uid && it.opened && it.awardType == 1 && it.awardId == slotId }

    /**
     * POST /app/im/web/emoji/list-slot (EmojiRe): the emoji slots; the first is everyone's, the others locked until [uid]
     * opened a box holding them (prize 1) or unlocked them once they had [UNLOCK_FRIENDS] friends (unlock type 2; [friends] now).
     */
    @Synchronized
    fun emojiSlots(uid: Long, friends: Int): Map<String, Any> = mapOf("list" to SLOTS.mapIndexed { i, (slotId, codes) ->
        mapOf("slotId" to slotId, "locked" to locked(uid, i, slotId), "showAnimation" to false, "unlockProgress" to friends, "unlockType" to 2,
            "unlockCondition" to UNLOCK_FRIENDS, "vipCanUse" to 0, "title" to "", "emojis" to codes.mapIndexed { j, code -> mapOf("id" to slotId * 100 + j + 1, "code" to code) })
    })

    /** POST /app/im/web/emoji/unlock-slot {slotId} (IsSuccessData): [uid], with [friends] friends, unlocks a slot once they have [UNLOCK_FRIENDS]. */
    @Synchronized
    fun unlockSlot(uid: Long, slotId: Int, friends: Int): Map<String, Boolean> {
        if (SLOTS.none { it.first == slotId }) throw ApiException(404, 10004, "no such slot: $slotId")
        if (friends < UNLOCK_FRIENDS) throw ApiException(400, 10014, "$UNLOCK_FRIENDS friends needed")
        unlocked += uid to slotId
        return mapOf("success" to true)
    }

    /** GET /app/im/web/emoji/get-fast-emoji: the ids of the emojis [uid] may send at once, those of the slots open to them. */
    @Synchronized
    fun fastEmoji(uid: Long): List<Int> = SLOTS.filterIndexed { i, (slotId, _) -> !locked(uid, i, slotId) }
        .flatMap { (slotId, codes) -> codes.indices.map { slotId * 100 + it + 1 } }

    companion object {
        /** The friends a user needs to unlock a slot. */
        const val UNLOCK_FRIENDS = 1
        /** The server's emoji slots: slot id -> its emojis' codes. */
        val SLOTS = listOf(1 to listOf("smile", "heart", "wave", "hug"), 2 to listOf("party", "cake", "star", "gift"))
    }
}
