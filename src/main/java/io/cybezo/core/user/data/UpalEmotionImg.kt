package io.cybezo.core.user.data

/**
 * @Title: UpalEmotionImg
 * 用户情绪照片
 */
data class UpalEmotionImg(
    var emotionDataId: Long? = 0,

    var selfImg: String? = "",
    var bgImg: String? = "",
    var text: String? = "",
    var originalText: String? = "",
    var timestamp: Long? = 0,
    var longitude: Double? = 0.0,
    var latitude: Double? = 0.0,
    var addressData: PGAddress? = null,
    var emotionForbidden: Boolean? = false,
)
