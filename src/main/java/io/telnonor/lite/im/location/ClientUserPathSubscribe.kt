/*
 * Holds a user id, a subscribe-or-unsubscribe flag and an expiry timestamp.
 */
package io.telnonor.lite.im.location

data class ClientUserPathSubscribe(
    val userId: Long,
    val subscribe: Boolean,
    // 订阅过期时间 Unix 时间戳
    val timestamp: Long
)
