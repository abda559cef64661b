/*
 * Bundles friend, group and now location results, each defaulting to its own empty mutable list.
 */
package io.telnonor.lite.map.data

import io.telnonor.lite.now.data.NowLocationResult

data class MainLocationInfo(
    val friendResult: MutableList<FriendLocationInfoResult> = ArrayList(),
    val groupResult: MutableList<GroupForMapResult> = ArrayList(),
    val nowResult: MutableList<NowLocationResult> = ArrayList()
)
