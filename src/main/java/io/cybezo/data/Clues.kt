package io.cybezo.data

/**
 * All three maps are keyed by Int; texts nests one String map per key.
 */
data class Clues(
    val videos: Map<Int, VideoClues>,
    val images: Map<Int, String>, // 图片 -> URL
    val texts: Map<Int, Map<String, String>>, // 眉脚 -> 文本
)
