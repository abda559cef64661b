/*
 * Sticker record: fixed names, URL and icon; mutable selection, path and loading flags.
 */
package io.cybezo.data

data class CameraSticker(
    val cnName: String,
    val hint: String,
    val name: String,
    val url: String,
    val icon: String,
    var isSelect: Boolean = false,
    var path: String? = "",
    var isLoading: Boolean = false,
)
