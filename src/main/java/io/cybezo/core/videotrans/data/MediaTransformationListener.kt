package io.cybezo.core.videotrans.data

import android.content.Context
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import io.cybezo.core.log.CTLog

/**
 * Keeps a [TransformationState] in step with the transformation whose id is [requestId]:
 * callbacks for other ids are ignored. When the job ends, the state's stats describe each track
 * (source and target format, codecs, duration) or the error.
 */
class MediaTransformationListener(
    private val context: Context,
    private val requestId: String?,
    private val transformationState: TransformationState,
    private val targetMedia: TargetMedia
) : TransformationListener {

    private val log = CTLog("MediaTransformationListener")

    override fun onStarted(id: String) {
        if (id != requestId) return
        transformationState.setState(TransformationState.STATE_RUNNING)
        transformationState.setProgress(0)
    }

    override fun onProgress(id: String, progress: Float) {
        if (id != requestId) return
        transformationState.setProgress((progress * 100).toInt())
    }

    override fun onCompleted(id: String, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {
        if (id != requestId) return
        transformationState.setState(TransformationState.STATE_COMPLETED)
        transformationState.setProgress(100)
        transformationState.setStats(describe(trackTransformationInfos))
        log.d("transformation $id completed: ${targetMedia.targetFile?.path}")
    }

    override fun onCancelled(id: String, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {
        if (id != requestId) return
        transformationState.setState(TransformationState.STATE_CANCELLED)
        transformationState.setStats(describe(trackTransformationInfos))
    }

    override fun onError(id: String, cause: Throwable?, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {
        if (id != requestId) return
        transformationState.setState(TransformationState.STATE_ERROR)
        transformationState.setStats("error: ${cause?.message}\n${describe(trackTransformationInfos)}")
        log.e("transformation $id failed", cause)
    }

    private fun describe(infos: List<TrackTransformationInfo>?): String =
        infos.orEmpty().joinToString("\n") { info ->
            "source=${info.sourceFormat} target=${info.targetFormat} " +
                "decoder=${info.decoderCodec} encoder=${info.encoderCodec} duration=${info.duration}"
        }
}
