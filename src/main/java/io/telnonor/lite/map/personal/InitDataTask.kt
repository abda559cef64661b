/*
 * Suspends for 16 ms, then passes the given location to the fragment's initData within the same
 * coroutine.
 */
package io.telnonor.lite.map.personal

import android.location.Location

import kotlinx.coroutines.delay

class InitDataTask(
    private val fragment: PersonalWorldFragment,
    private val location: Location,
) {

    suspend fun run() {
        delay(16L)
        fragment.initData(location)
    }

}
