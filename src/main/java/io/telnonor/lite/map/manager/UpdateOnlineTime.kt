/*
 * Writes the given time value as the user's online time in the local location table, keyed by the
 * result's userId.
 */
package io.telnonor.lite.map.manager

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.map.data.FriendLocationInfoResult

internal suspend fun updateOnlineTime(user: FriendLocationInfoResult, data: Long) {
    IMMgr.db.userLocationDao().run {
        updateOnlineTime(user.userId, data)
    }
}
