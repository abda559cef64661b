/*
 * Immutable serializable record of a video cover URL, a video URL and an integer emotionType.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class ImageInfos(
    val videoCoverImgUrl: String,
    val videoUrl: String,
    val emotionType: Int
) : Serializable
