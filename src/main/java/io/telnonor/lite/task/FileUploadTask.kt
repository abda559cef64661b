/*
 * Uploads a local image or video as a multipart form to the repository URL plus a fixed path, on
 * the IO dispatcher. Images are first re-encoded to a JPEG in the app cache, and every later field
 * describes that converted file. The form carries the file, an md5 sign, width, height, type,
 * video size and duration for videos, and then any extra formData. A successful response body is
 * parsed as JSON into ImageRet with Gson. The temporary JPEG is deleted once the request ends,
 * whatever the outcome.
 */
package io.telnonor.lite.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.common.UploadFileRequestBody
import io.telnonor.lite.common.data.ImageRet
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.task.core.SimpleTask
import io.cybezo.core.task.core.TaskResult
import io.cybezo.core.utils.ext.md5
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploadTask(
    val file: File,
    val fileType: FileType,
    val formData: Map<String, String>? = null
) : SimpleTask<ImageRet>() {

    companion object {
        private val repo by lazy {
            object : MainRepository() {}
        }
        private val client by lazy {
            repo.buildHttpClient(60)
        }
    }

    /**
     * Wrapped together with the file body, so it must be set before execute is called to receive
     * upload progress.
     */
    var progressListener: UploadFileRequestBody.ProgressListener? = null


    override suspend fun execute(): TaskResult<ImageRet> = withContext(Dispatchers.IO) {
        // A missing file fails at once, before any conversion or network call.
        if (!file.exists()) {
            return@withContext TaskResult.failed(null)
        }
        // Conversion runs before the try, so an exception thrown here leaves execute instead of
        // becoming a failed result.
        val uploadFile = when (fileType) {
            FileType.IMG -> transitionImageToJPEG(file)
            else -> file
        }
        return@withContext try {
            val body = UploadFileRequestBody(
                uploadFile.asRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                ), progressListener
            )
            val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", uploadFile.name, body)
            // One timestamp feeds both the sign and the timeStamp header, so the two always carry
            // the same value.
            val currentTimeMillis = System.currentTimeMillis()
            // For millis 1000 and a 2048-byte JPEG, the sign is the md5 of "1000;img;2048"; the
            // length is that of the uploaded file, not the original.
            val sign = when (fileType) {
                FileType.IMG -> {
                    "${currentTimeMillis};img;${uploadFile.length()}".md5()
                }
                FileType.VIDEO -> {
                    "$currentTimeMillis;video;${uploadFile.length()}".md5()
                }
            }
            bodyBuilder.addFormDataPart(
                "sign", null, sign.toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            )
            // Dimensions and duration are read from the file actually sent, which is the JPEG for
            // images.
            val localMedia = LocalMedia.generateLocalMedia(
                BaseApplication.appContext,
                uploadFile.absolutePath
            )
            bodyBuilder.addFormDataPart(
                "width", null, localMedia.width.toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            )
            bodyBuilder.addFormDataPart(
                "height", null, localMedia.height.toString().toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            )
            bodyBuilder.addFormDataPart(
                "type", null, when (fileType) {
                    FileType.IMG -> "img"
                    FileType.VIDEO -> "video"
                }.toRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
            )
            // video.size repeats the same byte length that went into the sign.
            if (fileType == FileType.VIDEO) {
                bodyBuilder.addFormDataPart(
                    "video.size",
                    null,
                    uploadFile.length().toString().toRequestBody(
                        "multipart/form-data".toMediaTypeOrNull()
                    )
                )
                bodyBuilder.addFormDataPart(
                    "video.duration", null, localMedia.duration.toString().toRequestBody(
                        "multipart/form-data".toMediaTypeOrNull()
                    )
                )
            }
            // Extra fields go last and are added as further parts, even when a key matches an
            // earlier field name.
            formData?.forEach {
                bodyBuilder.addFormDataPart(
                    it.key, null, it.value.toRequestBody(
                        "multipart/form-data".toMediaTypeOrNull()
                    )
                )
            }
            val bodyPart = bodyBuilder.run {
                build()
            }

            val builder = Request.Builder()
                .url(repo.getUrl() + "/app/resource/file/upload")
                .post(bodyPart)
                .addHeader("timeStamp", currentTimeMillis.toString())//添加表头时间戳
                .build()
            val response = client.newCall(builder).execute()
            if (response.isSuccessful) {
                // The body is read fully into a string before the response is closed.
                val result = response.body?.string()
                response.close()
                // A null body gives failed(null).
                result?.let {
                    TaskResult.success(Gson().fromJson(it, ImageRet::class.java))
                } ?: kotlin.run {
                    TaskResult.failed(null)
                }
            } else {
                response.close()
                TaskResult.failed(null)
            }
        } catch (e: Exception) {
            TaskResult.failed(null, e)
        } finally {
            // File equality compares paths, so only the converted JPEG is deleted; the caller's
            // original file is kept.
            if (uploadFile != file) uploadFile.delete()
        }
    }

    /**
     * Decodes the file into a Bitmap, writes it as a JPEG at quality 90 into the cache folder, and
     * returns the new file.
     */
    private suspend fun transitionImageToJPEG(outputFileResults: File): File =
        withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(outputFileResults.absolutePath)
            val path = "${PathUtils.getExternalAppCachePath()}${File.separator}Telnonor"
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
            // The JPEG name comes from the current time in milliseconds, inside the app's external
            // cache "Telnonor" folder.
            val jpegImgPath = "${path}/${System.currentTimeMillis()}.jpeg"
            ImageUtils.save(bitmap, jpegImgPath, Bitmap.CompressFormat.JPEG, 90, false)
            return@withContext File(jpegImgPath)
        }

    /**
     * Both when expressions above branch on this enum without an else branch, so adding a value
     * makes them fail to compile until the new value has a sign and a type string.
     */
    enum class FileType {
        IMG, VIDEO
    }
}
