/*
 * Visitor record defaulting to 0, empty strings or -1; only remark is writable outside.
 */
package io.telnonor.lite.data

class Visitor {
    var userId: Long = 0L
        private set
    val nickname: String = ""//访客昵称
    val avatar: String = "" // 	访客头像地址
    var remark: String = "" //访客备注昵称
    val status: Int = -1 //状态
    val viewNum: Int = -1 //该访客看过多少次我

    val showName: String
        get() {
            // A remark of only spaces still replaces the nickname.
            return if (remark.isEmpty()) nickname else remark
        }
}
