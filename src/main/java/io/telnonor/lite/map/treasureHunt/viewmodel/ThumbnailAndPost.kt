package io.telnonor.lite.map.treasureHunt.viewmodel

import io.telnonor.lite.common.data.ImageRet
import io.cybezo.core.task.core.TaskResult
import kotlin.jvm.internal.Ref

/**
 * The result is posted even when its data is null; a thumbnail is set only when a video is
 * present.
 */
private inline fun setThumbnailAndPost(it: TaskResult<ImageRet>, thumbnail: Ref.ObjectRef<String?>, model: THViewModel) {
    val uploadImagRet = it.data
    uploadImagRet?.video?.thumbnail = thumbnail.element//setthumbnail
    model.uploadVideo.postValue(uploadImagRet)
}

/**
 * Posts the video upload result with the uploaded first frame as its thumbnail.
 */
internal fun uploadVideoResult(result: TaskResult<ImageRet>, thumbnail: String?, model: THViewModel) {
    val ref = Ref.ObjectRef<String?>()
    ref.element = thumbnail
    setThumbnailAndPost(result, ref, model)
}
