/*
 * Codes a group's state as integers: 0 for normal, 1 for banned.
 */
package io.telnonor.lite.im.msghub.db.entity

enum class GroupStatus(val status: Int) {
    NORMAL(0),
    BANNED(1),//封禁
}
