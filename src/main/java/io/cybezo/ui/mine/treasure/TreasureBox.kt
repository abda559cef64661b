/*
 * Holds one award record whose numeric fields can only be set from inside the class. The code and
 * the two id lists are fixed empty values here, and the companion holds five integer constants
 * numbered 1 to 5.
 */
package io.cybezo.ui.mine.treasure

class TreasureBox {
    var awardCnId = 0
        private set
    var awardId = 0
        private set
    var awardType = 0
        private set
    var id = 0
        private set
    /**
     * Unlike the other numbers, this is nullable and starts as null rather than 0.
     */
    var timeDurable: Int? = null
        private set
    var timeUnit = 0
        private set

    val code = ""
    val emotionIds: List<Int> = ArrayList<Int>()
    val stickerIds: List<String> = ArrayList<String>()

    companion object {
        const val EMOJI = 1

        const val TRAILING = 2
        const val STICK = 3
        const val ICON = 4
        const val SUPER = 5
    }
}
