/*
 * Downloads a video URL over the app's shared HTTP client into the internal cache, then hands the
 * file to the fragment's saveLocalFile. On a non-success status or any exception, it switches to
 * the main thread to dismiss the loading view and show a failure toast.
 */
package io.cybezo.ui.im

import com.blankj.utilcode.util.PathUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

suspend fun IMWhatsUpPreviewFragment.downLoadVideoBlock(url: String) {
    try {
        val request = Request.Builder()
            .url(url)
            .build()
        // execute() blocks, so the caller's coroutine must run on a dispatcher that allows
        // blocking I/O; only the failure paths switch to Main.
        val response = TelnonorRepo.getHttpClient().newCall(request).execute()
        if (response.isSuccessful) {
            // A null body throws here and is handled by the catch below as a failure.
            val body = response.body!!
            val inputStream = body.byteStream()
            // The Telnonor cache folder must exist before FileOutputStream can create a file inside
            // it.
            val externalFile = File(PathUtils.getInternalAppCachePath() + "/Telnonor")
            if (!externalFile.exists()) {
                externalFile.mkdirs()
            }
            // The millisecond timestamp gives each download its own name, such as
            // <millis>-video.mp4.
            val file = File(
                PathUtils.getInternalAppCachePath() + "/Telnonor/"
                        + System.currentTimeMillis() + "-video.mp4"
            )
            inputStream.use {
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        // Only bytesRead bytes are written, so a short final read of 1000 out of
                        // 4096 does not copy stale buffer bytes.
                        outputStream.write(buffer, 0, bytesRead)
                    }
                }
            }
            saveLocalFile(file)

        } else {
            response.close()
            withContext(Dispatchers.Main) {
                ViewLoading.dismiss(context)
                i18n("common_operation_failed_toast").toast()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            ViewLoading.dismiss(context)
            i18n("common_operation_failed_toast").toast()
        }
    }
}
