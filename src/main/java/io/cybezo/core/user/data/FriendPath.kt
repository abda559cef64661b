/*
 * Pairs an id with a longitude and latitude point, and is java.io.Serializable.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class FriendPath(val id: Long, val longitude: Double, val latitude: Double): Serializable
