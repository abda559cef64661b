/*
 * Pairs an id with a visibility type given as a plain Int.
 */
package io.cybezo.data

data class UpdateNowPermission(
    val id: Long,
    val visibleType: Int
)
