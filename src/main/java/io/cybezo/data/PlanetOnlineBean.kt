/*
 * Wraps a single integer online count and has no other fields.
 */
package io.cybezo.data

data class PlanetOnlineBean(
    val onlineCount: Int,
)
