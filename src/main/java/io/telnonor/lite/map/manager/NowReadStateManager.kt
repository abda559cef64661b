package io.telnonor.lite.map.manager

import java.util.concurrent.ConcurrentHashMap

/**
 * Which friends have a now the current user has not read yet, keyed by the friend's user id.
 */
object NowReadStateManager {
    private val unreadMap = ConcurrentHashMap<Long, Boolean>()

    fun setUnReadState(userId: Long, hasUnread: Boolean) {
        if (hasUnread) {
            unreadMap[userId] = true
        } else {
            unreadMap.remove(userId)
        }
    }

    fun hasUnReadState(userId: Long): Boolean = unreadMap[userId] == true

    fun clear() {
        unreadMap.clear()
    }
}
