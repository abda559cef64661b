/*
 * Every field has a default, so ids, name and avatar may be null and missing coordinates read as
 * 0.0.
 */
package io.telnonor.lite.im.conn.data

data class FriendSosNotification(
    val userId: Long? = null,
    val userName : String? = null ,
    val avatar : String? = null ,
    val friendId : Long? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0)
