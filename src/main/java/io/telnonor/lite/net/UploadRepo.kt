package io.telnonor.lite.net

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.common.UploadFileRequestBody
import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.utils.ex.isUri
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.md5
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads images, videos and voice files to the resource server through CommonService.
 * A path may be a file path or a content uri. The sign is md5("timeStamp;type;length") and the
 * timeStamp header carries the same time.
 */
object UploadRepo {

    suspend fun uploadImg(
        path: String,
        listener: UploadFileRequestBody.ProgressListener? = null
    ): ApiResult<ImageRet> = withContext(Dispatchers.IO) {
        val file = toFile(path)
        val timeStamp = System.currentTimeMillis()
        val media = LocalMedia.generateLocalMedia(BaseApplication.appContext, file.absolutePath)
        CommonRepo.api.uploadFile(
            timeStamp,
            "img".toPart(),
            filePart(file, listener),
            "$timeStamp;img;${file.length()}".md5().toPart(),
            media.width.toString().toPart(),
            media.height.toString().toPart()
        )
    }

    suspend fun uploadVideo(
        path: String,
        size: Long,
        duration: Long,
        listener: UploadFileRequestBody.ProgressListener? = null
    ): ApiResult<ImageRet> = withContext(Dispatchers.IO) {
        val file = toFile(path)
        val timeStamp = System.currentTimeMillis()
        val media = LocalMedia.generateLocalMedia(BaseApplication.appContext, file.absolutePath)
        CommonRepo.api.uploadVideoFile(
            timeStamp,
            "video".toPart(),
            filePart(file, listener),
            "$timeStamp;video;${file.length()}".md5().toPart(),
            size.toString().toPart(),
            duration.toString().toPart(),
            media.width.toString().toPart(),
            media.height.toString().toPart()
        )
    }

    suspend fun uploadVoice(
        path: String,
        listener: UploadFileRequestBody.ProgressListener? = null
    ): ApiResult<ImageRet> = withContext(Dispatchers.IO) {
        val file = toFile(path)
        val timeStamp = System.currentTimeMillis()
        CommonRepo.api.uploadVoiceFile(
            timeStamp,
            "voice".toPart(),
            filePart(file, listener),
            "$timeStamp;voice;${file.length()}".md5().toPart()
        )
    }

    private fun toFile(path: String): File {
        return if (path.isUri()) {
            UriUtils.uri2File(Uri.parse(path)) ?: File(path)
        } else {
            File(path)
        }
    }

    private fun filePart(
        file: File,
        listener: UploadFileRequestBody.ProgressListener?
    ): MultipartBody.Part {
        val body = UploadFileRequestBody(
            file.asRequestBody("multipart/form-data".toMediaTypeOrNull()),
            listener
        )
        return MultipartBody.Part.createFormData("file", file.name, body)
    }

    private fun String.toPart(): RequestBody = toRequestBody("multipart/form-data".toMediaTypeOrNull())
}
