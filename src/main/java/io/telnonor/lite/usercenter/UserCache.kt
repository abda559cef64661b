/*
 * Process-wide in-memory cache of FriendInfo keyed by user id, holding at most 50 entries.
 */
package io.telnonor.lite.usercenter

import android.util.LruCache

import io.cybezo.core.user.data.FriendInfo

object UserCache {
    private val lruCache = object : LruCache<Long, FriendInfo>(50) {
        // A size of 1 per entry makes the 50 an entry count, so the least recently used user is
        // evicted once there are 50.
        override fun sizeOf(key: Long, value: FriendInfo): Int {
            return 1
        }
    }

    fun put(userId: Long, user: FriendInfo) {
        lruCache.put(userId, user)
    }

    fun get(userId: Long): FriendInfo? = lruCache.get(userId)

    fun remove(userId: Long) {
        lruCache.remove(userId)
    }

    fun clear() {
        lruCache.evictAll()
    }
}
