/*
 * Codes a user's standing in a group: 0 normal, 1 quit, 2 kicked out.
 */
package io.telnonor.lite.im.msghub.db.entity

enum class GroupUserStatus(val status: Int) {
    NORMAL(0),
    QUIT_GROUP(1),
    KICK_OUT(2)//被踢出
}
