/*
 * Saves the bitmap as a PNG into the named album and returns its absolute path, or null when no
 * file results.
 */
package io.cybezo.ui.im

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils

fun saveBitmapToAlbum(bitmap: Bitmap): String? {
    val file = ImageUtils.save2Album(bitmap, "Telnonor", Bitmap.CompressFormat.PNG)
    return file?.absolutePath
}
