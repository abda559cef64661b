/*
 * Serializable set of image strings, any of which may be null; only avatar can be reassigned.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class ImgData(
    val lieDownImg: String?,
    val standImg: String?,
    var avatar: String?,
    val face: String?
): Serializable
