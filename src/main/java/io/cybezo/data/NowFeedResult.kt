/*
 * Wraps a feed response with an optional clicked item, a nullable list that defaults to empty, and
 * a count of zero.
 */
package io.cybezo.data

import io.telnonor.lite.now.data.NowLocationResult

data class NowFeedResult(
    val clickNow: NowLocationResult?,
    val nowList: ArrayList<NowLocationResult>? = arrayListOf(),
    val count: Int = 0
)
