/*
 * Carries a user id together with two non-null flags, friend and member.
 */
package io.telnonor.lite.im.conn.data

data class UserVisitNotification (
    var userId: Long,
    var friend: Boolean,
    var member: Boolean,
)
