package io.telnonor.lite.data

/**
 * All fields nullable without defaults, so each must be passed, even as null.
 */
data class FriendMemorialUser(
    /**
     * User ID */
    val userId: Long?,
    /**
     * nickname */
    val nickName: String?,
    /**
     * avatar */
    val avatar: String?,
    /**
     * chat room with this user */
    val roomId: String? = null,
)
