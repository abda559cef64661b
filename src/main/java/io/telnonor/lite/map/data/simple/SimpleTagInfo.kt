/*
 * Pairs a uid with a tag avatar, name and name color, each nullable.
 */
package io.telnonor.lite.map.data.simple

data class SimpleTagInfo(
    val uid: Long,
    val tagAvatar: String?,
    val tagName: String?,
    val tagNameColor: String?,
)
