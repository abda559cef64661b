/*
 * Wraps one FriendInfo that outside code can read but only this class can assign.
 */
package io.cybezo.core.user.data

class FriendInfoRet {
    var friendInfo: FriendInfo? = null
        private set
}
