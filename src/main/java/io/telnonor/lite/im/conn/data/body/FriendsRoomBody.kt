package io.telnonor.lite.im.conn.data.body

/**
 * Notification body of the avatar-room notices (invite, unlock, door opened, medal won): who, which
 * room, which medal.
 */
data class FriendsRoomBody(
    val userName: String? = null,
    val roomName: String? = null,
    val medalName: String? = null
)
