/*
 * Holds one card's item type, user and optional fetched places.
 */
package io.cybezo.ui.mine.view

import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserPlace

class WorldCardData(
    val type: Int,
    val friendInfo: FriendInfo,
    val userPlace: UserPlace?
)
