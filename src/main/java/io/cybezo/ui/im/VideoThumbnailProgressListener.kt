/*
 * Accepts thumbnail upload progress callbacks and ignores every update, because onProgress is
 * empty.
 */
package io.cybezo.ui.im

import io.telnonor.lite.common.UploadFileRequestBody

class VideoThumbnailProgressListener : UploadFileRequestBody.ProgressListener {
    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {

    }
}
