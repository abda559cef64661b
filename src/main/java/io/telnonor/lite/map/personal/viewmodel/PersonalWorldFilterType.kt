/*
 * Defines eight single-bit filter flags, plus helpers that build masks from them and test a mask
 * for a flag.
 */
package io.telnonor.lite.map.personal.viewmodel

object PersonalWorldFilterType {
    const val TYPE_RUNNING: Int = 1 shl 0
    const val TYPE_AVATAR: Int = 1 shl 1
    const val TYPE_FOOTSTEP_POINT: Int = 1 shl 2
    const val TYPE_CHAT_BOARD: Int = 1 shl 3
    const val TYPE_PLACE = 1 shl 4
    const val TYPE_GATHER = 1 shl 5
    const val TYPE_NOW = 1 shl 6
    const val TYPE_FOOTSTEP = 1 shl 7

    fun hasFootstep(type: Int): Boolean = hasType(type, TYPE_FOOTSTEP)

    fun hasNow(type: Int): Boolean = hasType(type, TYPE_NOW)

    fun hasAvatar(type: Int): Boolean = hasType(type, TYPE_AVATAR)

    fun hasPlace(type: Int): Boolean = hasType(type, TYPE_PLACE)

    fun hasFootstepPoint(type: Int): Boolean = hasType(type, TYPE_FOOTSTEP_POINT)
    fun hasGather(type: Int): Boolean = hasType(type, TYPE_GATHER)
    fun hasChatBoard(type: Int): Boolean = hasType(type, TYPE_CHAT_BOARD)
    fun hasRunning(type: Int): Boolean = hasType(type, TYPE_RUNNING)


    /**
     * Sets all eight bits, giving 255.
     */
    fun allChoose() = TYPE_RUNNING or TYPE_GATHER or TYPE_PLACE or TYPE_FOOTSTEP or TYPE_NOW or TYPE_AVATAR or
            TYPE_CHAT_BOARD or TYPE_FOOTSTEP_POINT

    /**
     * Strangers get only gather, place, footstep and now (mask 240). Non-strangers also get
     * running, avatar and footstep point, and only self gets chat board.
     */
    fun defaultChoose(isStranger: Boolean, isSelf: Boolean): Int {
        var type = TYPE_GATHER or TYPE_PLACE or TYPE_FOOTSTEP or TYPE_NOW

        if (isSelf) {
            type = type or TYPE_CHAT_BOARD
        }
        if (!isStranger) {
            type = type or TYPE_RUNNING or TYPE_AVATAR or TYPE_FOOTSTEP_POINT
        }
        return type
    }

    /**
     * True when every bit of currType is already in totalType, so a currType of 0 always passes.
     */
    fun hasType(totalType: Int, currType: Int): Boolean {
        return (totalType or currType) == totalType
    }
}
