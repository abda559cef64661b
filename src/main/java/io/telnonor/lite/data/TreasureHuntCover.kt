/*
 * Cover record whose value accessors turn a missing image or video URL into an empty string.
 */
package io.telnonor.lite.data

data class TreasureHuntCover(
    val type: Int,
    val imgUrl: String? = null,
    val videoUrl: String? = null,
    val videoDuration: Long,
) {
    fun imgUrlValue(): String {
        return this.imgUrl ?: ""
    }

    fun videoUrlValue(): String {
        return this.videoUrl ?: ""
    }
}
