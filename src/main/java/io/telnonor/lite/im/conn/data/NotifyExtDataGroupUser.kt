/*
 * Holds a required join flag, plus nullable group user details, tag and tag category; none of the
 * four has a default, so every constructor call must pass all of them.
 */
package io.telnonor.lite.im.conn.data

import io.telnonor.lite.im.conn.data.resp.GroupRet

data class NotifyExtDataGroupUser(
    val join: Boolean,
    var users: MutableList<GroupRet.GroupUserDetails>?,
    var tag: NotifyExtTagCategory?,
    var tagCategory: NotifyExtTagParent?
)
