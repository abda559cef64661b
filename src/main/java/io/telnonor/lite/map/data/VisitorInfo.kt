/*
 * Plain holder of visitor fields, each nullable and defaulting to null.
 */
package io.telnonor.lite.map.data

data class VisitorInfo(
    val userId: Long? = null,
    val visitUserId: Long? = null,
    val visitName: String? = null,
    val avatar: String? = null,
    val isFriend: Boolean? = null
)
