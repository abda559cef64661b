/*
 * Wraps a lambda in a named class that implements the function type. invoke passes the success
 * flag and the task on unchanged.
 */
package io.cybezo.ui.im

import io.cybezo.core.videotrans.VideoTransPool

class VideoEncodeCallback (
    private val ret: (isSuccess: Boolean, taskResult: VideoTransPool.TransTask) -> Unit
) : (Boolean, VideoTransPool.TransTask) -> Unit {
    override fun invoke(isSuccess: Boolean, taskResult: VideoTransPool.TransTask) {
        ret(isSuccess, taskResult)
    }
}
