package io.telnonor.lite.im.conn.data.body

import io.cybezo.core.user.data.FriendRequestSource

/**
 * Content of a friend-request notification (also built from a push link): who asks, with which
 * message, and the request's id.
 */
class FriendRequestBody {
    var userId: Long? = null
    var nickname: String? = null
    var avatar: String? = null
    var requestMsg: String? = null
    var online: Boolean? = null
    var friendRequestId: Long? = null
    var userBlockType: Int = 0
    var star: Boolean = false
    var userStatus: Int = 0
    var friendRequestSource: FriendRequestSource? = null
}
