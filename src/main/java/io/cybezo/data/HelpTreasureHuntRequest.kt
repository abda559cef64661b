/*
 * Pairs the helping user's id with the activity id, both as Int.
 */
package io.cybezo.data

data class HelpTreasureHuntRequest(
    val helpUserId: Int,
    val helpActivityId: Int,
)
