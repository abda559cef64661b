/*
 * Describes one ad item; every field is nullable and defaults to null, so any may be absent.
 */
package io.cybezo.data

data class AdItemInfo(
    val id: Long? = null,
    val adName: String? = null,
    val type: Int? = null,
    val imgUrl: String? = null,
    val videoUrl: String? = null,
    val weight: Int? = null,
    val jumpType: Int? = null,
    val jumpLink: String? = null
)
