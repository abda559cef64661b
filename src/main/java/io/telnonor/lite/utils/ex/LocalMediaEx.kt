package io.telnonor.lite.utils.ex

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia

/**
 * The file path of a picked media item: its real path when known, else the path it was picked
 * with (a content uri on Android 10+).
 */
val LocalMedia.filePath: String
    get() = if (!realPath.isNullOrEmpty()) realPath else path

/**
 * The item as a Uri: a content uri as it is, a file path through the file provider.
 */
val LocalMedia.uri: Uri
    get() = path.toUri()

/**
 * The picked item as a File at its file path.
 */
fun LocalMedia.getFile(): java.io.File = java.io.File(filePath)
