/*
 * Holds one vote option's label for a post being composed.
 */
package io.telnonor.lite.bbs.release

data class TaskBbsModelVote(
    val itemName: String
)
