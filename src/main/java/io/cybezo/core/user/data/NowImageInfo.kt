/*
 * Holds one user's image, text and video fields as a Serializable record, and isVideo classifies
 * it by emotionType alone.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class NowImageInfo(
    var selfImg: String,
    var bgImg: String,
    var text: String,
    var userId: Long,
    val videoCoverImgUrl: String,
    val videoUrl: String,
    val emotionType: Int,
    val emotionDataId: Long = 0L,
) : Serializable {

    /**
     * EmotionType 2:视频
     */
    fun isVideo(): Boolean {
        // Any other emotionType value returns false.
        return emotionType == 2
    }
}
