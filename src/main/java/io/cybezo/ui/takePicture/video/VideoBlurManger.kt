/*
 * Runs a blur filter over one local video, publishes the result to shared media storage and opens
 * it in a video player. A manager comes from create. setVideo then loads the source's metadata and
 * tracks into sourceMedia and points targetMedia at an output file in the directory
 * TransformationUtil reports. startWatermark hands those two holders to the filter presenter, so
 * they are the state that carries over between the calls. Results reach the caller through
 * VideoAddWatermarkListener, with completion delivered on the UI thread.
 */
package io.cybezo.ui.takePicture.video

import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.videotrans.data.SharedMediaStoragePublisher
import io.cybezo.core.videotrans.data.SourceMedia
import io.cybezo.core.videotrans.data.TargetMedia
import io.cybezo.core.videotrans.data.TransformationState
import io.cybezo.core.videotrans.data.TrimConfig
import io.cybezo.core.videotrans.data.VideoFiltersPresenter
import io.cybezo.core.videotrans.filter.video.gl.BlurFilter
import io.cybezo.core.videotrans.utils.TransformationUtil
import java.io.File

class VideoBlurManger private constructor(private val fragmentActivity: FragmentActivity){

    private var video: LocalMedia? = null

    /**
     * Each manager builds one presenter, with its own MediaTransformer bound to the activity, and
     * every startWatermark call reuses it.
     */
    private val videoFiltersPresenter=VideoFiltersPresenter(fragmentActivity, MediaTransformer(fragmentActivity))

    private val sourceMedia = SourceMedia()

    private val trimConfig = TrimConfig()

    private val targetMedia = TargetMedia()

    companion object {
        fun create(fragmentActivity: FragmentActivity): VideoBlurManger {
            return VideoBlurManger(fragmentActivity)
        }
    }

    fun setVideo(video: LocalMedia): VideoBlurManger {
        this.video = video
        // sourceMedia has to be filled first, because the trim end and the target tracks below are
        // both read from it.
        SourceMedia.updateSourceMedia(sourceMedia, Uri.parse(video.path), fragmentActivity)
        trimConfig.setTrimEnd(sourceMedia.duration)
        val tempFileDir = PathUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Telnonor"

        // The output name is a fixed prefix joined to the source's display name, so exporting the
        // same source twice produces the same path.
        val targetFile = File(
            TransformationUtil.getTargetFileDirectory(fragmentActivity.applicationContext),
            "telnonor_watermark_video" + TransformationUtil.getDisplayName(fragmentActivity, sourceMedia.uri)
        )
        logi("targetFile=${targetFile.absolutePath}  tempFileDir=${tempFileDir}", "setVideo")

        targetMedia.setTargetFile(targetFile)
        targetMedia.setTracks(sourceMedia.tracks)
        TransformationState().apply {
            setState(0)
            setStats(null)
        }
        return this
    }


    /**
     * setVideo must run first, since sourceMedia and targetMedia are filled only there. A null
     * listener is allowed. Completion, error and cancel reach the caller; start and progress are
     * ignored here.
     */
    fun startWatermark(
        listener: VideoAddWatermarkListener?) {
        // Each call hands a new BlurFilter to the presenter just before the filter is applied from
        // sourceMedia into targetMedia.
        videoFiltersPresenter.addVideoFilter(BlurFilter(30, PointF(5f,5f)))
        videoFiltersPresenter.applyFilter(sourceMedia, targetMedia, object : TransformationListener {
            override fun onStarted(id: String) {
            }

            override fun onProgress(id: String, progress: Float) {
            }

            override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {

                // Publishing starts only after the transformer reports success, so the
                // shared-storage entry refers to a target file the transformer has finished
                // writing.
                val publisher = SharedMediaStoragePublisher(fragmentActivity)
                publisher.publish(targetMedia.targetFile,
                    false, object : SharedMediaStoragePublisher.MediaPublishedListener {
                        override fun onPublished(file: File, contentUri: Uri?) {
                            // The LocalMedia is built from the published file's absolute path, not
                            // from its content URI.
                            val video = LocalMedia.generateLocalMedia(fragmentActivity, file.absolutePath)

                            // Both steps run on the UI thread in this order, so the listener hears
                            // of completion before the viewer is launched.
                            ThreadUtils.runOnUiThread {
                                if (listener != null) {
                                    listener.onCompleted(video!!)
                                }

                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                // This falls back to a plain file URI when publishing produced no
                                // content URI. The read-grant flag lets the receiving player open
                                // either one.
                                val data = contentUri ?: Uri.fromFile(file)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                intent.setDataAndType(data, "video/*")
                                fragmentActivity.startActivity(intent)
                            }
                        }
                    }, true)
            }

            // Errors and cancellation are passed straight through with the transformer's id and
            // track info, without switching threads.
            override fun onError(id: String, cause: Throwable?, trackTransformationInfos: List<TrackTransformationInfo>?) {
                listener?.onError(id, cause, trackTransformationInfos)
            }

            override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                listener?.onCancelled(id, trackTransformationInfos)
            }
        })
    }
}
