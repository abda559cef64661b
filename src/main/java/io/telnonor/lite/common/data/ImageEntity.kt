package io.telnonor.lite.common.data

/**
 * An uploaded image: its resource id and the address it can be loaded from.
 */
data class ImageEntity(
    var imgId: String? = null,
    var url: String? = null
)
