package io.cybezo.core.videotrans.data

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.cybezo.core.log.CTLog
import java.io.File

/**
 * Hands a finished video to its reader. A public publish copies it into the shared gallery folder
 * DCIM/Telnonor (through MediaStore from Android 10, through the media scanner before) and
 * reports the gallery copy; otherwise the file stays where it is. Unless keepOriginal is set, the
 * source file is deleted once it has been copied.
 */
class SharedMediaStoragePublisher(private val context: Context) {

    interface MediaPublishedListener {
        fun onPublished(file: File, contentUri: Uri?)
    }

    private val log = CTLog("SharedMediaStoragePublisher")

    fun publish(file: File, keepOriginal: Boolean, listener: MediaPublishedListener, isPublic: Boolean = false) {
        if (!isPublic) {
            listener.onPublished(file, Uri.fromFile(file))
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                publishToMediaStore(file, keepOriginal, listener)
            } else {
                publishToPublicDirectory(file, keepOriginal, listener)
            }
        } catch (e: Exception) {
            // The gallery cannot take the copy: the caller still gets the finished file.
            log.e(e)
            listener.onPublished(file, Uri.fromFile(file))
        }
    }

    private fun publishToMediaStore(file: File, keepOriginal: Boolean, listener: MediaPublishedListener) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + FOLDER)
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("MediaStore refused ${file.name}")
        resolver.openOutputStream(uri)?.use { output ->
            file.inputStream().use { input -> input.copyTo(output) }
        }
        values.clear()
        values.put(MediaStore.Video.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)

        var published = file
        resolver.query(uri, arrayOf(MediaStore.Video.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(0)?.let { published = File(it) }
            }
        }
        if (!keepOriginal && published != file) {
            file.delete()
        }
        listener.onPublished(published, uri)
    }

    @Suppress("DEPRECATION")
    private fun publishToPublicDirectory(file: File, keepOriginal: Boolean, listener: MediaPublishedListener) {
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), FOLDER)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val published = File(directory, file.name)
        file.copyTo(published, overwrite = true)
        if (!keepOriginal) {
            file.delete()
        }
        MediaScannerConnection.scanFile(context, arrayOf(published.absolutePath), arrayOf("video/mp4")) { _, uri ->
            listener.onPublished(published, uri)
        }
    }

    private companion object {
        const val FOLDER = "Telnonor"
    }
}
