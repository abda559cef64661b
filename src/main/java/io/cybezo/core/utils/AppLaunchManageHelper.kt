/*
 * Tells whether a launch is the first of the local calendar day, by comparing now against a
 * timestamp kept in MMKVUser.
 */
package io.cybezo.core.utils

import io.cybezo.core.utils.mmkv.MMKVUser
import java.time.Instant
import java.time.ZoneId

object AppLaunchManageHelper {
    fun onAppLaunch() {
    }

    fun isFirstLaunchOfDay(): Boolean {
        val isSame = isSameDay(System.currentTimeMillis(), MMKVUser.lastLauncherTimestamp)
        // Saved on every call, so a second call that day returns false.
        MMKVUser.lastLauncherTimestamp = System.currentTimeMillis()
        return !isSame
    }

    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val date1 = Instant.ofEpochMilli(timestamp1).atZone(ZoneId.systemDefault()).toLocalDate()
        val date2 = Instant.ofEpochMilli(timestamp2).atZone(ZoneId.systemDefault()).toLocalDate()
        return date1 == date2
    }

}
