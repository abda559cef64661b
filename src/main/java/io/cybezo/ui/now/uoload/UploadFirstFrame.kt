/*
 * Extracts the video's first frame and reports its path to the task through onStart. It then
 * uploads the frame and returns the resulting image id, or an empty string when the upload fails
 * or no id is returned.
 */
package io.cybezo.ui.now.uoload

import com.blankj.utilcode.util.UriUtils

import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ex.isUri
import io.cybezo.core.net.http.ApiResult

import java.io.File

internal suspend fun uploadFirstFrameOnIo(model: NowUploadTaskModel, task: NowUploadTask): String {
    val path = model.video!!.path
    val firstFrameFromVideo = CameraXHelper.getFirstFrameFromVideo(path) ?: ""
    task.onStart(firstFrameFromVideo)

    // Anything that is not already a Uri is treated as a local file path and turned into a file
    // Uri string first.
    val uploadImage = if (!firstFrameFromVideo.isUri()) {
        //本地图片上传
        val uri = UriUtils.file2Uri(File(firstFrameFromVideo))
        val uploadImg =
            UploadRepo.uploadImg(uri.toString())
        uploadImg
    } else {
        val uploadImg = UploadRepo.uploadImg(firstFrameFromVideo)
        uploadImg
    }
    return if (uploadImage is ApiResult.Success) {
        val coverImgData = uploadImage.data
        coverImgData.img?.imgId ?: ""
    } else {
        ""
    }
}
