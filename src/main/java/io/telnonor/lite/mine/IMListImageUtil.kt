package io.telnonor.lite.mine

import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl

/**
 * The url by which the chat list shows an image message: the image at the size the list draws it,
 * the longer side 180dp and the shorter one by the picture's ratio (at least 80dp); a square when
 * the size is unknown.
 */
object IMListImageUtil {
    private val maxSize = 180.dp
    private val minSize = 80.dp

    fun getImageListUrl(url: String, width: Int, height: Int): String {
        var showWidth = maxSize
        var showHeight = maxSize
        if (width > 0 && height > 0) {
            if (width >= height) {
                showHeight = (maxSize * height / width).coerceAtLeast(minSize)
            } else {
                showWidth = (maxSize * width / height).coerceAtLeast(minSize)
            }
        }
        return url.getSizeUrl(showHeight, showWidth)
    }
}
