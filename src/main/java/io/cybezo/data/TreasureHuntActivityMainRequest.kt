/*
 * Wraps one group id as an immutable value with generated equality.
 */
package io.cybezo.data

data class TreasureHuntActivityMainRequest(
    val groupId: Long  //群组id
)
