/*
 * Immutable banner record: name, image, and a jump type with its target page.
 */
package io.telnonor.lite.data

data class TreasureHuntBanner(
    val id: Long,
    val bannerName: String,
    val imageUrl: String,
    val jumpType: Int,
    val jumpPage: String
)
