/*
 * Holds a privately set count, starting at 0, and a mutable location-result list.
 */
package io.telnonor.lite.data

import io.telnonor.lite.now.data.NowLocationResult

class NowData {

    var count: Int = 0
        private set

    val list = mutableListOf<NowLocationResult>()
}
