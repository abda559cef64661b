/*
 * Holds one non-null entry with text, media URLs, a weight, and a jump type and URL.
 */
package io.telnonor.lite.data

data class CommonBootPowerData(
    val id: Long,
    val title: String,
    val content: String,
    val type: Int,
    val imgUrl: String,
    val videoUrl: String,
    val weight: Int,
    val jumpType: Int,
    val jumpUrl: String
) : BaseBean()
