/*
 * Queues video transcoding jobs and runs them one at a time through a presenter that wraps a LiTr
 * MediaTransformer. startTrans probes the source into a SourceMedia, appends a TransTask to a FIFO
 * queue and, when no drain is active, posts taskRunnable to the main looper. The runnable starts
 * each head task, then removes it once startTransformation returns or throws. Outcomes arrive
 * later through the listener, which sets the task status and invokes its callback. isRunning is
 * shared by startTrans and the runnable so that only one drain is posted at a time.
 */
package io.cybezo.core.videotrans

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.linkedin.android.litr.utils.MediaFormatUtils
import com.linkedin.android.litr.utils.TranscoderUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.SingletonHolder
import io.cybezo.core.videotrans.data.AudioTrackFormat
import io.cybezo.core.videotrans.data.AudioVolumeConfig
import io.cybezo.core.videotrans.data.GenericTrackFormat
import io.cybezo.core.videotrans.data.SourceMedia
import io.cybezo.core.videotrans.data.TargetMedia
import io.cybezo.core.videotrans.data.TargetVideoTrack
import io.cybezo.core.videotrans.data.TranscodeVideoGlPresenter
import io.cybezo.core.videotrans.data.TrimConfig
import io.cybezo.core.videotrans.data.VideoTrackFormat
import java.io.File
import java.util.LinkedList
import java.util.UUID

class VideoTransPool private constructor(val context: Context) {

    /**
     * Instances are obtained only through this companion, which builds one from a Context via the
     * private constructor.
     */
    companion object : SingletonHolder<VideoTransPool, Context>(::VideoTransPool)


    /**
     * Set true by startTrans before posting and cleared by the runnable once the queue is empty;
     * volatile so the write is seen across threads.
     */
    @Volatile
    private var isRunning = false
    /**
     * The transformer gets the application context, while the presenter gets the context passed
     * in.
     */
    private val transcodeVideoGlPresenter =
        TranscodeVideoGlPresenter(context, MediaTransformer(context.applicationContext))

    /**
     * The head element is the task currently being started; the runnable removes it.
     */
    private val taskQueue = LinkedList<TransTask>()


    /**
     * Runs on the main thread, so startTransformation is called there for every queued task.
     */
    private val taskRunnable = Runnable {
        while (taskQueue.size > 0) {
            val item = taskQueue.first
            log.d("process task")
            try {
                item.status = TransTask.TaskStatus.Processing
                val targetMedia = TargetMedia()
                // The output reuses the source track list, so the recorded output size and
                // rotation come from the TargetVideoTrack entries that setTracks yields; if there
                // are several, the last one wins.
                targetMedia.setTracks(item.sourceMedia!!.tracks)
                // Only the Uri's path is used, so destUri must be a file-path Uri; a failure here
                // lands in the catch below.
                targetMedia.setTargetFile(File(item.outputUri!!.path))
                targetMedia.tracks.forEach {
                    if (it is TargetVideoTrack) {
                        log.d("target video track width:${it.trackFormat.width} height:${it.trackFormat.height} rotation:${it.trackFormat.rotation}")
                        item.outWidth = it.trackFormat.width
                        item.outHeight = it.trackFormat.height
                        item.rotation = it.trackFormat.rotation
                    }
                }
                log.d("start trans")

                // reqId is passed as the transformation id, and default trim and volume configs
                // are used.
                transcodeVideoGlPresenter.startTransformation(item.reqId, item.sourceMedia!!,targetMedia, TrimConfig(), AudioVolumeConfig(), object : TransformationListener {

                    override fun onStarted(id: String) {
                        log.d("trans started")
                    }

                    override fun onCompleted(id: String, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {
                        log.d("trans completed")
                        item.status = TransTask.TaskStatus.Finish
                        // Only completion reports true; cancellation and error both report false
                        // with a distinct status.
                        item.cb?.invoke(true, item)
                    }

                    override fun onProgress(id: String, progress: Float) {
                        log.d("trans id:$id progress:$progress")
                    }

                    override fun onCancelled(id: String, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {
                        log.d("trans canclled")
                        item.status = TransTask.TaskStatus.CANCEL
                        item.cb?.invoke(false, item)
                    }

                    override fun onError(id: String, cause: Throwable?, trackTransformationInfos: MutableList<TrackTransformationInfo>?) {

                        log.e("trans error:$cause")
                        item.status = TransTask.TaskStatus.ERROR
                        item.cb?.invoke(false, item)
                    }

                })

            } catch (e: Exception) {
                // A failure while setting up reports false but leaves status as Processing.
                log.e(e)
                item.cb?.invoke(false, item)
            } finally {
                // Removing the head even on failure keeps one bad task from stalling the loop.
                taskQueue.removeFirst()
            }
        }
        isRunning = false
    }


    /**
     * Returns false without invoking cb when the extractor cannot read the source; an exception
     * while reading the duration propagates to the caller.
     */
    fun startTrans(sourceUri: Uri, destUri: Uri, cb: (Boolean, TransTask) -> Unit): Boolean {
        val item = createTransTask(sourceUri)

        if (item.sourceMedia == null) {
            log.d("create task failed")
            return false
        }
        log.d("create task success")
        taskQueue.add(item.apply {
            this.cb = cb
            this.outputUri = destUri
        })
        // Posting only when idle means new tasks added during a drain are picked up by the running
        // loop.
        if (!isRunning) {
            isRunning = true
            Handler(Looper.getMainLooper()).post(taskRunnable)
        }

        return true
    }

    /**
     * Pending tasks are dropped without their callbacks being invoked.
     */
    fun clearQueue() {
        taskQueue.clear()
    }

    private fun createTransTask(uri: Uri): TransTask {
        val result = TransTask()
        result.inputUri = uri
        result.sourceMedia = createSourceMedia(uri)
        return result
    }

    /**
     * Missing keys yield defaultValue, which is -1 unless given; rotation passes 0.
     */
    private fun getInt(mediaFormat: MediaFormat, key: String, defaultValue: Int = -1): Int {
        return if (mediaFormat.containsKey(key)) {
            mediaFormat.getInteger(key)
        } else {
            defaultValue
        }
    }

    private fun getLong(mediaFormat: MediaFormat, key: String): Long {
        return if (mediaFormat.containsKey(key)) {
            mediaFormat.getLong(key)
        } else {
            -1L
        }
    }

    /**
     * Duration is turned from milliseconds into seconds, e.g. 12345 ms becomes 12.345f. Tracks
     * without a MIME type are skipped, but each kept track keeps its extractor index i. Returns
     * null if the extractor throws, and the extractor is always released.
     */
    private fun createSourceMedia(uri: Uri): SourceMedia? {
        val result = SourceMedia()
        result.uri = uri
        result.size = TranscoderUtils.getSize(context, uri)
        result.duration = getMediaDuration(uri) / 1000.0f
        val mediaExtractor = MediaExtractor()
        try {
            mediaExtractor.setDataSource(context, uri, null)
            result.tracks = ArrayList(mediaExtractor.trackCount)
            for (i in 0 until mediaExtractor.trackCount) {
                val mediaFormat = mediaExtractor.getTrackFormat(i)
                val mimeType = mediaFormat.getString(MediaFormat.KEY_MIME)
                if (mimeType != null) {
                    if (mimeType.startsWith("video")) {
                        val trackFormat = VideoTrackFormat(i, mimeType)
                        trackFormat.width = getInt(mediaFormat, MediaFormat.KEY_WIDTH)
                        trackFormat.height = getInt(mediaFormat, MediaFormat.KEY_HEIGHT)
                        trackFormat.duration = getLong(mediaFormat, MediaFormat.KEY_DURATION)
                        // The frame rate is truncated by toInt, e.g. 29.97 becomes 29; -1 means
                        // unknown.
                        trackFormat.frameRate = MediaFormatUtils.getFrameRate(mediaFormat, -1).toInt()
                        trackFormat.keyFrameInterval = MediaFormatUtils.getIFrameInterval(mediaFormat, -1).toInt()
                        trackFormat.rotation = getInt(mediaFormat, "rotation-degrees", 0)
                        trackFormat.bitrate = getInt(mediaFormat, MediaFormat.KEY_BIT_RATE)
                        log.d("source media track width:${trackFormat.width} height:${trackFormat.height} rotation:${trackFormat.rotation}")
                        result.tracks.add(trackFormat)
                    } else if (mimeType.startsWith("audio")) {
                        val trackFormat = AudioTrackFormat(i, mimeType)
                        trackFormat.channelCount = getInt(mediaFormat, MediaFormat.KEY_CHANNEL_COUNT)
                        trackFormat.samplingRate = getInt(mediaFormat, MediaFormat.KEY_SAMPLE_RATE)
                        trackFormat.duration = getLong(mediaFormat, MediaFormat.KEY_DURATION)
                        trackFormat.bitrate = getInt(mediaFormat, MediaFormat.KEY_BIT_RATE)
                        result.tracks.add(trackFormat)
                    } else {
                        result.tracks.add(GenericTrackFormat(i, mimeType))
                    }
                }
            }
            return result
        } catch (ex: Exception) {
            log.e(ex)
            return null
        } finally {
            mediaExtractor.release()
        }
    }

    /**
     * Returns the container duration in milliseconds; a missing value throws through the non-null
     * assertion, and the retriever is released either way.
     */
    private fun getMediaDuration(uri: Uri): Long {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, uri)
            return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Holds one job's input, probed source, destination, output video geometry, status and result
     * callback.
     */
    class TransTask {

        /**
         * Each status carries an integer code from 0 for Wait to 4 for CANCEL.
         */
        enum class TaskStatus(val status: Int) {
            Wait(0),
            Processing(1),
            Finish(2),
            ERROR(3),
            CANCEL(4)
        }

        /**
         * A random id per task, passed as the transformation id.
         */
        val reqId = UUID.randomUUID().toString()
        var sourceMedia: SourceMedia? = null
        var inputUri: Uri? = null
        var outputUri: Uri? = null

        /**
         * These stay 0 until the runnable copies them from the target video track.
         */
        var outWidth = 0
        var outHeight = 0
        var rotation = 0

        var status: TaskStatus = TaskStatus.Wait

        /**
         * Invoked with true and the task on completion, or false on cancellation, error or a setup
         * failure.
         */
        var cb: ((result: Boolean, item: TransTask) -> Unit)? = null
    }

    /**
     * Tag used for every log line in this class.
     */
    internal val log = CTLog("VideoTransPool")
}
