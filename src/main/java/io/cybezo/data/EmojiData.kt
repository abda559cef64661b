/*
 * Mutable record of one user's emoji use; showName picks which of the user's names to display.
 */
package io.cybezo.data

class EmojiData {
    //表情记录id
    var id: Int = 0

    //表情id
    var emojiId: Int = 0

    //用户id
    var userId: Long = 0

    //用户昵称
    var nickname: String = ""

    //用户头像图片
    var avatar: String = ""

    //用户备注名
    var remark: String = ""

    //表情使用时间(时间戳)
    var createTime: Long = 0

    /**
     * Returns remark when it has text, so an empty remark falls back to nickname.
     */
    fun showName(): String {
        if (remark.isNullOrEmpty()) return nickname
        return remark
    }
}
