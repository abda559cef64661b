/*
 * count and sumTotal have private setters, so outside code only reads them; both lists are
 * mutable.
 */
package io.cybezo.data

class EmojiReply {
    //记录总条数
    var count: Long = 0
        private set

    var sumTotal: Long = 0
        private set

    //表情类型id
    val emojiIds: MutableList<Int> = ArrayList()

    val list: MutableList<EmojiData> = ArrayList<EmojiData>()
}
