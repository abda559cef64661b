/*
 * Accepts image upload progress callbacks and ignores them, because onProgress is empty.
 */
package io.cybezo.ui.im

import io.telnonor.lite.common.UploadFileRequestBody

class ImageUploadProgressListener : UploadFileRequestBody.ProgressListener {
    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {

    }

}
