/*
 * Contract for a location source: streamed updates, one-shot fixes and start/stop control.
 */
package io.telnonor.lite.map.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

interface ILocationManage {

    fun locFlow(): Flow<Location>

    fun getLastLoc(): Location?

    suspend fun getCurrentLoc(timeout: Int = 30000, autoSubmit: Boolean = true): Location?

    suspend fun getLastKnownLoc(): Location?

    suspend fun forceGetOneLoc(timeout: Int = 5000): Location? {
        // Tries a fresh fix without auto-submit, then getLastKnownLoc, then getLastLoc, and yields
        // null only if all three do.
        return (getCurrentLoc(timeout, false) ?: getLastKnownLoc()
        ?: getLastLoc())
    }

    fun startLocationInApp()

    fun startLocation()

    fun stopLocation()

    fun changeInterval(interval: Long)
}
