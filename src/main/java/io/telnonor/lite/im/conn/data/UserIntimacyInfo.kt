package io.telnonor.lite.im.conn.data

/**
 * The intimacy relation with another user (getIntimacy): relationShip is a RelationShip value and
 * requestStatus the state of a pending relation request.
 */
data class UserIntimacyInfo(
    val relationShip: Int = -1,
    val requestStatus: Int = 0
)
