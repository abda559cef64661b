/*
 * Uploads the picked local media and passes the returned image id to albumUpload on the album
 * view. The loading indicator stays up for the whole call and is hidden in finally, whatever the
 * result. A success without an image id, an API error, any other result, or an ordinary exception
 * each shows a toast instead.
 */
package io.cybezo.ui.mine.planet

import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import kotlin.coroutines.cancellation.CancellationException

suspend fun PlanetAlbumHeaderView.PlanetAlbumView.uploadImageRequest(
    localMedia: LocalMedia
) {
    try {
        ViewLoading.show(context)
        when (val result = UploadRepo.uploadImg(localMedia.availablePath, null)) {
            is ApiResult.Success<ImageRet> -> {
                // A successful upload whose image or imgId is null still counts as a failure.
                if (result.data.img?.imgId == null) {
                    "common_operation_failed_toast".i18n().toast()
                } else {
                    albumUpload(result.data.img?.imgId!!)
                }
            }
            is ApiResult.ApiError -> {
                // Only error code 10010 shows the rcp_txt_violation_toast message; every other
                // code shows the generic failure toast.
                if (result.code == 10010) {
                    "rcp_txt_violation_toast".i18n().toast()
                } else {
                    "common_operation_failed_toast".i18n().toast()
                }
            }
            else -> {
                "common_operation_failed_toast".i18n().toast()
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops, instead of being treated as a
        // failed upload.
        if (e is CancellationException) throw e
        // Other exceptions are printed and shown as the generic failure toast.
        e.printStackTrace()
        "common_operation_failed_toast".i18n().toast()
    } finally {
        ViewLoading.dismiss(context)
    }
}
