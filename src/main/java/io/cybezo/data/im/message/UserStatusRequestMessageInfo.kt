/*
 * Holds a mutable user id, status code and expiry time.
 */
package io.cybezo.data.im.message

data class UserStatusRequestMessageInfo(
    var id: Long,
    var status: Int,
    var expireTime: Long
)
