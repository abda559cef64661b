package io.telnonor.lite.common

import android.annotation.SuppressLint
import android.content.Context
import io.telnonor.lite.net.CommonRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.md5
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Packs the xlog files CTLog writes under the app's external "log" folder into one zip and
 * uploads it to the resource server as a "log" file.
 */
class LogUploader private constructor(private val context: Context) {
    private val log = CTLog("LogUploader")
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Uploads every log file. [callback] gets the outcome on the main thread.
     */
    fun uploadLog(callback: ((Boolean) -> Unit)? = null) {
        upload("log", { true }, callback)
    }

    /**
     * Uploads only the error-level log files.
     */
    fun uploadErrLog(callback: ((Boolean) -> Unit)? = null) {
        upload("errlog", { it.name.contains("-error") }, callback)
    }

    private fun upload(name: String, filter: (File) -> Boolean, callback: ((Boolean) -> Unit)?) {
        scope.launch {
            val success = try {
                CTLog.flushLog()
                val files = context.getExternalFilesDir("log")?.listFiles()?.filter { it.isFile && filter(it) }
                if (files.isNullOrEmpty()) {
                    log.d("no $name files to upload")
                    false
                } else {
                    val zip = zip(files, File(context.cacheDir, "${name}_${System.currentTimeMillis()}.zip"))
                    try {
                        send(zip)
                    } finally {
                        zip.delete()
                    }
                }
            } catch (e: Exception) {
                log.e("upload $name failed", e)
                false
            }
            withContext(Dispatchers.Main) { callback?.invoke(success) }
        }
    }

    private fun zip(files: List<File>, target: File): File {
        ZipOutputStream(target.outputStream()).use { out ->
            files.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return target
    }

    private suspend fun send(file: File): Boolean {
        val timeStamp = System.currentTimeMillis()
        val result = CommonRepo.api.uploadFile(
            timeStamp,
            "log".toPart(),
            MultipartBody.Part.createFormData(
                "file", file.name, file.asRequestBody("application/zip".toMediaTypeOrNull())
            ),
            "$timeStamp;log;${file.length()}".md5().toPart(),
            "0".toPart(),
            "0".toPart()
        )
        log.d("upload ${file.name}: $result")
        return result is ApiResult.Success
    }

    private fun String.toPart(): RequestBody = toRequestBody("multipart/form-data".toMediaTypeOrNull())

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: LogUploader? = null

        fun getInstance(context: Context): LogUploader =
            instance ?: synchronized(this) {
                instance ?: LogUploader(context.applicationContext).also { instance = it }
            }
    }
}
