/*
 * Upload progress listener whose onProgress is empty, so all progress reports are discarded.
 */
package io.cybezo.ui.im

import io.telnonor.lite.common.UploadFileRequestBody

class SendVoiceProgressListener : UploadFileRequestBody.ProgressListener {
    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {

    }
}
