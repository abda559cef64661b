/*
 * Holds a user's nickname, avatar, remark, status (default -1) and read-only userId.
 */
package io.telnonor.lite.data

class PopsUser
{
    val nickname: String = ""
    val avatar: String = "" //用户头像
    var remark: String = ""
    val status = -1 //状态, 默认 -1
    var userId: Long = 0
        private set
}
