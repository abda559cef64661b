/*
 * Callback contract for a watermark or blur export. Only onCompleted and onError must be
 * implemented, and start, progress and cancel do nothing by default.
 */
package io.cybezo.ui.takePicture.video

import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia

interface VideoAddWatermarkListener {

    fun onCompleted(media: LocalMedia)

    fun onStart(id: String) {}

    fun onProgress(id: String, progress: Float) {}

    fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {}

    fun onError(
        id: String,
        cause: Throwable?,
        trackTransformationInfos: List<TrackTransformationInfo>?
    )
}
