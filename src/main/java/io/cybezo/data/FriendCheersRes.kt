/*
 * Holds a user's id with a longitude and latitude pair as doubles.
 */
package io.cybezo.data

data class FriendCheersRes(
    val userId: Long,
    val longitude: Double,
    val latitude: Double,
)
