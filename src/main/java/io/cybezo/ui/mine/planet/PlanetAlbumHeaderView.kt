package io.cybezo.ui.mine.planet

import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.camera.core.CameraXHelper
import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ex.isUri
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import java.io.File

class PlanetAlbumHeaderView {


    class PlanetAlbumView() {
        /**
         * Uploads the video and its first-frame cover. albumVideoUpload runs only when both
         * uploads succeed; any other outcome shows a toast.
         */
        private suspend fun uploadVideo(localMedia: LocalMedia) {
            ViewLoading.show(context)
            try {
                val videoUpload = UploadRepo.uploadVideo(localMedia.path, localMedia.size, localMedia.duration)
                var cover = CameraXHelper.getFirstFrameFromVideo(localMedia.path)
                // The cover is passed on as a URI string, so a plain file path from the frame grab
                // is converted first.
                if (!cover.isUri()) {
                    cover = UriUtils.file2Uri(File(cover)).toString()
                }
                val coverUpload = UploadRepo.uploadImg(cover, null)
                if(videoUpload is ApiResult.Success && coverUpload is ApiResult.Success) {
                    val video = videoUpload.data as ImageRet
                    val coverData = coverUpload.data as ImageRet
                    albumVideoUpload(video, coverData)
                } else if (videoUpload is ApiResult.ApiError) {
                    // 10010 marks content rejected as a violation
                    when (videoUpload.code) {
                        10010 -> i18n("rcp_txt_violation_toast").toast()
                        else -> i18n("common_operation_failed_toast").toast()
                    }
                } else {
                    // Reached when the video failed without an ApiError, or when only the cover
                    // upload failed.
                    i18n("common_operation_failed_toast").toast()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                i18n("common_operation_failed_toast").toast()
            } finally {
                // Runs after success, failure or a thrown exception, so the loading view is always
                // dismissed.
                ViewLoading.dismiss(context)
            }
        }

    }




}
