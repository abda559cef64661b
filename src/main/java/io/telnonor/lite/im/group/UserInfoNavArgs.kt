package io.telnonor.lite.im.group

import io.cybezo.core.user.data.FriendRequestSource

/**
 * What a tap on a user row passes to the profile screen: the user, the source it was opened
 * from, and the source sent with a later friend request.
 */
data class UserInfoNavArgs(
    val uid: Long,
    val source: String,
    val friendRequestSource: FriendRequestSource? = null
)
