/*
 * Upload progress listener whose onProgress discards every reported value.
 */
package io.cybezo.ui.im

import io.telnonor.lite.common.UploadFileRequestBody

class ReSendVoiceProgressListener internal constructor() : UploadFileRequestBody.ProgressListener {
    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {

    }
}
