package io.telnonor.lite.component.kxt

/**
 * When imgId is set, text is unused and rainbow's first and last values become the space sizes
 * around the image.
 */
class SpanData(
    val text: String, //文字内容
    val rainbow: IntArray, // 彩虹色
    val horizontal: Boolean = true, // 是否是水平渐变
    val imgId: Int? = null // 图片的ID 如果是纯文本，那这个应该为空
)
