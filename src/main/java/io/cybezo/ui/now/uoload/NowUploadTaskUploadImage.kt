package io.cybezo.ui.now.uoload

import android.graphics.Bitmap

import com.blankj.utilcode.util.UriUtils

import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.net.UploadRepo
import io.cybezo.core.net.http.ApiResult

import java.io.File

// Saves the bitmap to a file, uploads it and returns the image id, or "" when the upload fails.
suspend fun uploadImageOnIo(
    image: Bitmap,
    task: NowUploadTask
): String {
    val currentPath = CameraXHelper.saveFile(image, false)
    // The saved file's path is turned into a URI string for the upload call.
    val uri = UriUtils.file2Uri(File(currentPath)).toString()
    // Any non-success result, or a missing data, img or imgId, gives "".
    return (UploadRepo.uploadImg(
        uri,
        UploadImageProgressListener(task)
    ) as? ApiResult.Success)?.data?.img?.imgId ?: ""
}
