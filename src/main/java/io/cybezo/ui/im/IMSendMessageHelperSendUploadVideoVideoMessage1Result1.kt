/*
 * Implements an upload progress listener that ignores every progress report it receives.
 */
package io.cybezo.ui.im

import io.telnonor.lite.common.UploadFileRequestBody

class IMSendMessageHelperSendUploadVideoVideoMessage1Result1 :
    UploadFileRequestBody.ProgressListener {
    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {

    }

}
