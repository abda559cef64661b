package io.telnonor.lite.map.data

import io.telnonor.lite.now.data.NowLocationResult

/**
 * One user's Now posts.
 */
data class NowListFromUser(
    val imageInfos: ArrayList<NowLocationResult> = arrayListOf()
)
