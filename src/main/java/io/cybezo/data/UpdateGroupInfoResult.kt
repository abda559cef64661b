/*
 * Reports whether a group update succeeded, along with an image URL that may be null.
 */
package io.cybezo.data

data class UpdateGroupInfoResult(
    val success: Boolean,
    val imgUrl: String?
)
