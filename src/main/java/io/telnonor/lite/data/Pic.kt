/*
 * Data class on BaseBean carrying a type code with image and video URLs.
 */
package io.telnonor.lite.data

data class Pic(
    val type: Int,
    val imgUrl: String,
    val videoUrl: String
) : BaseBean()
