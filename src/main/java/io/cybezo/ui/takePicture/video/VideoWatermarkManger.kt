/*
 * Produces a watermarked copy of a chosen video. setVideo reads the source media, keeps its full
 * duration and all its tracks, and picks the output file. addWatermark renders each text gesture
 * view to a PNG in the app cache and records it as an overlay placed relative to the frame.
 * startWatermark passes the source, target, trim and overlays to VideoWatermarkPresenter, then
 * publishes the finished file to shared storage and returns it as a LocalMedia on the UI thread.
 * setVideo must be called before any overlay is added, and the overlay list only grows between
 * calls.
 */
package io.cybezo.ui.takePicture.video

import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Environment

import androidx.appcompat.widget.AppCompatTextView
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
import io.cybezo.ui.takePicture.edit.BaseEditGestureView

import java.io.File

class VideoWatermarkManger private constructor(private val fragmentActivity: FragmentActivity) {
    companion object {
        /**
         * The constructor is private, so instances come only from this factory.
         */
        fun create(fragmentActivity: FragmentActivity): VideoWatermarkManger {
            return VideoWatermarkManger(fragmentActivity)
        }
    }

    private val videoWatermarkPresenter: VideoWatermarkPresenter =
        VideoWatermarkPresenter(fragmentActivity, MediaTransformer(fragmentActivity))
    private var video:LocalMedia?=null
    private val sourceMedia: SourceMedia = SourceMedia()
    private val trimConfig: TrimConfig = TrimConfig()
    private val targetMedia: TargetMedia = TargetMedia()
    /**
     * Overlays keep the order in which views were added, and nothing in this class removes them.
     */
    private val overlayList = arrayListOf<VideoOverlay>()
    fun setVideo(video: LocalMedia):VideoWatermarkManger{
        this.video=video
        // The duration and tracks read on the next lines come from sourceMedia after this update.
        SourceMedia.updateSourceMedia(sourceMedia, Uri.parse(video.path), fragmentActivity)
        // The trim end is set to the whole duration, so the output is not shortened.
        trimConfig.trimEnd = sourceMedia.duration
        val tempFileDir =
            PathUtils.getExternalStoragePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Telnonor"
        // The output name is a fixed prefix followed by the source's display name, in the
        // transformer's target directory.
        val targetFile = File(TransformationUtil.getTargetFileDirectory(fragmentActivity.applicationContext), "telnonor_watermark_video${TransformationUtil.getDisplayName(fragmentActivity,sourceMedia.uri)}")

        logi("targetFile=${targetFile.absolutePath}  tempFileDir=${tempFileDir}", "setVideo")
        targetMedia.targetFile = targetFile
        // The target keeps every source track.
        targetMedia.setTracks(sourceMedia.tracks)
        val transformationState = TransformationState()
        transformationState.state = 0
        transformationState.stats = null
        return this
    }
    /**
     * Only views whose content is an AppCompatTextView with non-blank text become overlays, and
     * others are skipped without notice. The missing-video exception is thrown only when at least
     * one view passes this filter.
     */
    fun addWatermark(bitmapView:List<BaseEditGestureView<*>>,frameSize:Pair<Int,Int>):VideoWatermarkManger{
        bitmapView.forEach {
            val view=it.mContentView
            if(view !is AppCompatTextView)return@forEach
            val text=(it.mContentView as AppCompatTextView).text
            if(text.isNullOrBlank())return@forEach
            addWatermark(it,frameSize)
        }
        return this
    }
    private fun addWatermark(bitmapView:BaseEditGestureView<*>,frameSize:Pair<Int,Int>):VideoWatermarkManger{
        if(video==null){
           throw RuntimeException("请先调用setVideo")
        }
        val cachePath=PathUtils.getExternalAppCachePath()+File.separator+"cache"+File.separator+System.currentTimeMillis()+".png"
        // The other views are hidden while the bitmap is captured, so only the content appears in
        // it. They are shown again right after.
        bitmapView.hideOtherView()
        val bitmap=ImageUtils.view2Bitmap(bitmapView)
        bitmapView.showOtherView()
        // If saving the PNG fails, no overlay is added and the call still returns normally.
        if(ImageUtils.save(bitmap, cachePath, Bitmap.CompressFormat.PNG)){
        val width=frameSize.first
        val height=frameSize.second
        // Position is the view location as a fraction of the frame plus 0.5, so a location of 0
        // maps to 0.5. For example, x = -270 on a 1080 width gives 0.25. Size is the bitmap as a
        // fraction of the frame times the view scale, so a 540 px bitmap on 1080 at scale 2 gives
        // 1.0. The rotation is negated.
        val i=
            VideoOverlay(path = UriUtils.file2Uri(File(cachePath)),
                position = PointF(bitmapView.getMineLocationX()/width.toFloat() + 0.5f,bitmapView.getMineLocationY()/height.toFloat() + 0.5f),
                size = PointF(bitmap.width/width.toFloat()*bitmapView.getMineScale(),bitmap.height/height.toFloat()*bitmapView.getMineScale()),
                rotation =-bitmapView.getMineRotation(),
                scale = bitmapView.getMineScale())
        overlayList.add(i)
        }
        return this
    }
    /**
     * A new TransformationState is used on each call. isPublic is passed only to the publisher.
     */
    fun startWatermark(listener: VideoAddWatermarkListener,isPublic: Boolean = false){
        videoWatermarkPresenter.applyWatermark(sourceMedia,targetMedia,trimConfig,TransformationState(), overlayList,object : TransformationListener{
            override fun onStarted(id: String) {
                listener.onStart(id)
            }

            override fun onProgress(id: String, progress: Float) {
                listener.onProgress(id,progress)
            }

            override fun onCompleted(
                id: String,
                trackTransformationInfos: MutableList<TrackTransformationInfo>?
            ) {
                // When transformation finishes, the target file is published before the caller
                // hears of completion.
                val sharedMediaStoragePublisher =
                    SharedMediaStoragePublisher(fragmentActivity)
                sharedMediaStoragePublisher.publish(targetMedia.targetFile, false,
                    object : SharedMediaStoragePublisher.MediaPublishedListener {
                        override fun onPublished(file: File, contentUri: Uri?) {
                            val media=LocalMedia.generateLocalMedia(fragmentActivity,file.absolutePath)
                            ThreadUtils.runOnUiThread {
                                // The `!!` throws if no LocalMedia can be generated from the
                                // published file.
                                listener.onCompleted(media!!)
                            }
                        }
                    }, isPublic)

            }

            override fun onCancelled(
                id: String,
                trackTransformationInfos: MutableList<TrackTransformationInfo>?
            ) {
                // Cancel and error callbacks are forwarded on the thread they arrive on, without
                // switching to the UI thread.
                listener.onCancelled(id,trackTransformationInfos)
            }

            override fun onError(
                id: String,
                cause: Throwable?,
                trackTransformationInfos: MutableList<TrackTransformationInfo>?
            ) {
                listener.onError(id,cause,trackTransformationInfos)
            }

        })
    }
}
