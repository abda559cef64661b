package io.telnonor.lite.common.data

/**
 * The answer of a file upload: img for an image, video for a video, fileId for other files (voice).
 */
data class ImageRet(
    val img: ImageEntity? = null,
    val video: VideoEntity? = null,
    val fileId: String? = null
)
