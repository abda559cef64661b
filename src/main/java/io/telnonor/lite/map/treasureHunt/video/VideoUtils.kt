/*
 * Copies bundled assets into files and publishes a finished video to the device gallery.
 * saveVideoFromAssetsToCache streams an asset into a given file and returns its path, or null on
 * an IOException; THVirtualUtils uses it to stage the base clip before merging. saveVideoToGallery
 * returns nothing and reports through its succeed and fail callbacks instead.
 */
package io.telnonor.lite.map.treasureHunt.video

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object VideoUtils {
    
    fun saveVideoFromAssetsToCache(
        context: Context,
        outputFile: File,
        assetFileName: String
    ): String? {
        try {
            val inputStream: InputStream = context.assets.open(assetFileName)
            val outputStream = FileOutputStream(outputFile)

            val buffer = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at the end of the asset, which ends the loop; each pass writes only
            // the bytesRead bytes filled in the 1024-byte buffer.
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                outputStream.write(buffer, 0, bytesRead)
            }

            outputStream.flush()
            outputStream.close()
            inputStream.close()
            return outputFile.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun saveVideoToGallery(
        context: Context, outputPath: String,
        succeed: () -> Unit, fail: () -> Unit
    ) {
        // From Android Q a MediaStore entry is created under Movies and the file's bytes are
        // copied into it; older versions only ask the media scanner to index the file at its
        // current path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android Q 及以上
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                // Naming by the current time in milliseconds gives each saved copy its own display
                // name.
                put(MediaStore.Video.Media.DISPLAY_NAME, "Telnonor_${System.currentTimeMillis()}.mp4")
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES
                )
            }

            val videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            // insert returns null when the entry cannot be created, and that is the only case this
            // branch reports as fail.
            if (videoUri != null) {
                resolver.openOutputStream(videoUri)?.use { outputStream ->
                    val file = File(outputPath)
                    file.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri)
                context.sendBroadcast(scanFileIntent)
                succeed()
            } else {
                fail()
            }

        } else {
            // 使用 MediaScannerConnection 刷新媒体库
            MediaScannerConnection.scanFile(
                context,
                arrayOf(outputPath),
                arrayOf("video/mp4"),
            ) { _, uri ->
                if (uri != null) {
                    // Reaching here means the scanner indexed the file and returned its uri; a
                    // null uri goes to fail instead.
                    val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    context.sendBroadcast(scanFileIntent)
                    succeed()
                } else {
                    fail()
                }
            }
        }
    }

}
