package io.cybezo.view

import io.telnonor.lite.map.data.FriendLocationInfoResult

/**
 * The friend a keyboard page hands on: its user id and its map marker data.
 */
data class UserNameFRGBean(val userId: Long, val marker: FriendLocationInfoResult)
