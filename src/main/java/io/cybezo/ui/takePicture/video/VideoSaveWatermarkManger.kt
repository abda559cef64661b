/*
 * Burns image overlays into a local video and publishes the result to shared media storage.
 * setVideo loads the source into sourceMedia, sets the trim end and aims targetMedia at a
 * timestamped file. Each addWatermark call saves a view or bitmap as a PNG in the app cache and
 * appends a VideoOverlay whose size is a fraction of the video's width and height. startWatermark
 * passes source, target, trim settings and the gathered overlays to the watermark presenter and
 * relays its callbacks. addWatermark throws unless setVideo ran first.
 */
package io.cybezo.ui.takePicture.video

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UriUtils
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
import io.cybezo.core.videotrans.data.VideoOverlay
import io.cybezo.core.videotrans.data.VideoWatermarkPresenter
import io.cybezo.core.videotrans.utils.TransformationUtil
import java.io.File

/**
 * @Description: 导出视频水印帮助类
 */
class VideoSaveWatermarkManger private constructor(private val fragmentActivity: FragmentActivity){

    private var video: LocalMedia? = null

    private val videoWatermarkPresenter=VideoWatermarkPresenter(fragmentActivity, MediaTransformer(fragmentActivity))

    private val sourceMedia = SourceMedia()

    private val trimConfig = TrimConfig()

    private val targetMedia = TargetMedia()

    /**
     * Overlays gather here across addWatermark calls. Nothing in this class removes them, so a
     * second startWatermark on the same manager reuses every earlier overlay.
     */
    private val overlayList = ArrayList<VideoOverlay>()

    companion object {
        fun create(fragmentActivity: FragmentActivity): VideoSaveWatermarkManger {
            return VideoSaveWatermarkManger(fragmentActivity)
        }
    }

    fun setVideo(video: LocalMedia): VideoSaveWatermarkManger {
        this.video = video
        SourceMedia.updateSourceMedia(sourceMedia, Uri.parse(video.path), fragmentActivity)
        // trimConfig is passed to applyWatermark later, so its end comes from the duration that
        // updateSourceMedia has just read.
        trimConfig.setTrimEnd(sourceMedia.duration)
        val tempFileDir = PathUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Telnonor"
        // The output is a millisecond-timestamped file named "<millis>-video.mp4" under DCIM/Telnonor
        // on external storage.
        val targetFile = File(tempFileDir + File.separator + System.currentTimeMillis() + "-video.mp4")
        val targetFile1 = File(
            TransformationUtil.getTargetFileDirectory(fragmentActivity.applicationContext),
            "telnonor_watermark_video" + TransformationUtil.getDisplayName(fragmentActivity, sourceMedia.uri)
        )
        logi("targetFile=${targetFile.absolutePath}  targetFile1=${targetFile1}", "setVideo")

        targetMedia.setTargetFile(targetFile)
        targetMedia.setTracks(sourceMedia.tracks)
        TransformationState().apply {
            setState(0)
            setStats(null)
        }
        return this
    }


    /**
     * The size divides by the LocalMedia width and height in Float arithmetic, so a zero dimension
     * yields Infinity or NaN instead of throwing.
     */
    fun addWatermark(bitmapView: View, position: PointF, isScale:Boolean = true): VideoSaveWatermarkManger {
        if (video == null)throw RuntimeException("请先调用setVideo")
        // The PNG is named by the current time in milliseconds and saved in a cache subfolder of
        // the app's external cache.
        val filePath = PathUtils.getExternalAppCachePath() + File.separator + "cache" + File.separator + System.currentTimeMillis() + ".png"
        // If the PNG cannot be saved, no overlay is added and the call still returns normally.
        if (ImageUtils.save(ImageUtils.view2Bitmap(bitmapView), filePath, Bitmap.CompressFormat.PNG)) {
            if(isScale){
                // The view's pixel size is scaled by 0.54545456 and then divided by the video's
                // size. For example, a 220 px-wide view gives 220 × 0.54545456 ≈ 120, and on a
                // 1080 px-wide video that is 120 / 1080 ≈ 0.111 of the frame width.
                overlayList.add(VideoOverlay(UriUtils.file2Uri(File(filePath)),
                    PointF(position.x, position.y), PointF((bitmapView.width * 0.54545456f) / video!!.width, (bitmapView.height * 0.54545456f) / video!!.height),1f,0f))
            }else{
                // Without scaling the ratio is direct: a 540 × 200 view on a 1080 × 1920 video
                // gives a size of 0.5 × about 0.104.
                overlayList.add(VideoOverlay(UriUtils.file2Uri(File(filePath)),
                    position, PointF(bitmapView.width.toFloat() / video!!.width,
                        bitmapView.height.toFloat() / video!!.height),1f,0f))
            }

        }
        return this
    }

    fun addWatermark(bitmapView: Bitmap, position: PointF, isScale:Boolean = true): VideoSaveWatermarkManger {
        if (video == null)throw RuntimeException("请先调用setVideo")
        val filePath = PathUtils.getExternalAppCachePath() + File.separator + "cache" + File.separator + System.currentTimeMillis() + ".png"
        if (ImageUtils.save(bitmapView, filePath, Bitmap.CompressFormat.PNG)) {
            if(isScale){
                // Bitmaps use a factor of 0.6666667 instead. A 300 px-wide bitmap gives 300 ×
                // 0.6666667 ≈ 200, and on a 1080 px-wide video that is 200 / 1080 ≈ 0.185.
                overlayList.add(VideoOverlay(UriUtils.file2Uri(File(filePath)),
                    PointF(position.x, position.y), PointF((bitmapView.width * 0.6666667f) / video!!.width, (bitmapView.height * 0.6666667f) / video!!.height),1f,0f))
            }else{
                overlayList.add(VideoOverlay(UriUtils.file2Uri(File(filePath)),
                    position, PointF(bitmapView.width.toFloat() / video!!.width, bitmapView.height.toFloat() / video!!.height),1f,0f))
            }

        }
        return this
    }

    fun startWatermark(listener: VideoAddWatermarkListener) {
        // Each call gets a fresh TransformationState, while the overlay list is the one the
        // manager keeps.
        videoWatermarkPresenter.applyWatermark(sourceMedia, targetMedia, trimConfig, io.cybezo.core.videotrans.data.TransformationState(), overlayList, object : TransformationListener {
            override fun onStarted(id: String) {
                listener.onStart(id)
            }

            // Start and progress are forwarded on whatever thread the transformer calls them from.
            // Only completion is posted to the UI thread.
            override fun onProgress(id: String, progress: Float) {
                listener.onProgress(id, progress)
            }

            override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                val publisher = SharedMediaStoragePublisher(fragmentActivity)
                publisher.publish(targetMedia.targetFile,
                    false, object : SharedMediaStoragePublisher.MediaPublishedListener {
                        override fun onPublished(file: File, contentUri: Uri?) {
                            // The content URI from publishing is stored on targetMedia. Its string
                            // form, not the file path, is what builds the LocalMedia.
                            targetMedia.setContentUri(contentUri)

                            val video = LocalMedia.generateLocalMedia(fragmentActivity, "${targetMedia.getContentUri()}")
                            ThreadUtils.runOnUiThread {
                                listener.onCompleted(video!!)
                            }
                        }
                    })
            }

            // Cancellation and errors pass through unchanged with the transformer's id and track
            // info.
            override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                listener.onCancelled(id, trackTransformationInfos)
            }

            override fun onError(id: String, cause: Throwable?, trackTransformationInfos: List<TrackTransformationInfo>?) {
                listener.onError(id, cause, trackTransformationInfos)
            }
        })

    }
}
