/*
 * Converts the byte counts from a video upload into a 0–1 fraction and delivers it on the UI
 * thread to every callback in the task.
 */
package io.cybezo.ui.now.uoload

import com.blankj.utilcode.util.ThreadUtils

import io.telnonor.lite.common.UploadFileRequestBody

class UploadVideoProgressListener(private val task: NowUploadTask) : UploadFileRequestBody.ProgressListener {
    override fun onProgress(process: Long, total: Long, isFinish: Boolean) {
        // For example, 3000 of 12000 bytes gives 0.25; a total of 0 yields NaN or Infinity.
        val progress = process.toFloat() / total
        ThreadUtils.runOnUiThread {
            task.callBackList.forEach { callBack ->
                callBack.onProgress(progress)
            }
        }
    }
}
