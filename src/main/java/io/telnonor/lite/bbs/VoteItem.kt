/*
 * Holds an id, an editable name and an isDel flag that starts false.
 */
package io.telnonor.lite.bbs

data class VoteItem(
    val id: Int,
    var name: String,
    var isDel: Boolean = false
)
