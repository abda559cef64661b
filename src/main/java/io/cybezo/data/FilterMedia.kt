/*
 * Filter choice with icon id, path, name, selection flag and intensity defaulting to 0.8.
 */
package io.cybezo.data

data class FilterMedia(
    val icon: Int,
    val path: String,
    var isSelect: Boolean,
    val name: String,
    var intensity: Float = 0.8f
)
