/*
 * Kinds of group system messages, each tied to an integer type code.
 */
package io.telnonor.lite.im.conn.data.resp

/**
 * The type values run from 1 to 16 without gaps, in declaration order.
 */
enum class GroupSysMsgType(val type: Int) {
    ADD_OR_QUIT_GROUP(1),
    CHANGE_GROUP(2),
    CHANGE_GROUP_MEMBERS(3),
    GROUP_BANNED(4),
    REMOVE_GROUP_MEMBERS(5),
    QUIT_GROUP(6),
    DISBAND_GROUP(7),
    CHANGE_GROUP_AVATAR(8),
    GROUP_AVATAR_BANNED(9),
    JOIN_GROUP_REQUEST(10),
    OPEN_JOIN_GROUP_AUDITING(11),
    OPEN_GROUP_LABEL(12),
    CLOSE_GROUP_LABEL(13),
    UPDATE_GROUP_LABEL(14),
    SETTING_GROUP_LABEL(15),
    LOSE_PERSONAL_GROUP_LABEL(16),
}
