package io.cybezo.core.videotrans.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Where transformation output goes, and the names it takes from its source.
 */
object TransformationUtil {

    /**
     * The app's own "transformations" folder (external app storage when mounted, else internal),
     * created if missing.
     */
    fun getTargetFileDirectory(context: Context): File {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        val directory = File(base, "transformations")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    /**
     * The display name a content uri's provider gives, or the last path segment of any other uri
     * (a file name for file paths); "" when neither is known.
     */
    fun getDisplayName(context: Context, uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) {
                        cursor.getString(index)?.let { return it }
                    }
                }
            }
        }
        return uri.lastPathSegment ?: ""
    }
}
