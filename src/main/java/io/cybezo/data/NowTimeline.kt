/*
 * Pairs a list that is empty by default with an optional clicked NowLocationResult that has no
 * default.
 */
package io.cybezo.data

import io.telnonor.lite.now.data.NowLocationResult

data class NowTimeline(
    val nowList: ArrayList<NowLocationResult> = arrayListOf(),
    val clickNow: NowLocationResult?
)
