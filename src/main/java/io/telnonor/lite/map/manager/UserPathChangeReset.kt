/*
 * Clears a user's moving state after a delay. It zeroes the speed on the path and on the cached
 * friend entry, notifies the all-user listeners and this user's own listeners, and then removes
 * the user's pending reset job.
 */
package io.telnonor.lite.map.manager

import io.telnonor.lite.im.location.ClientUserPath

import kotlinx.coroutines.delay

internal suspend fun resetUserPathChange(
    manager: UserLocationManager,
    data: ClientUserPath,
    userId: Long,
    userEvents: List<IEvent>
) {
    // The delay can be cancelled, so cancelling the coroutine during these 10 seconds skips the
    // reset and leaves the move state as it was.
    delay(10_000)
    data.speed = .0
    (manager.friendsMap[userId])?.apply {
        move = false
        speed = .0
    }
    manager.log.d("reset move status：uid==${userId}data==$data")
    manager.eventSet.forEach {
        it.allUserLocation?.invoke(data)
    }
    userEvents.forEach {
        it.userLocation?.invoke(data)
    }
    manager.moveResetJobMap.remove(userId)
}
