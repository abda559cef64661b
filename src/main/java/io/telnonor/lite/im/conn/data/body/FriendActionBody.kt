package io.telnonor.lite.im.conn.data.body

/**
 * Content of a friend-added notification: the new friend, the request it answers and the remark.
 */
class FriendActionBody {
    var userId: Long? = null
    var nickname: String? = null
    var avatar: String? = null
    var online: Boolean? = null
    var friendRequestId: Long = 0
    var remark: String? = null
    var userStatus: Int = 0
}
