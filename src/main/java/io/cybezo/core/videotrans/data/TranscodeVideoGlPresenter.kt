package io.cybezo.core.videotrans.data

import android.content.Context
import android.media.MediaFormat
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.TransformationOptions
import com.linkedin.android.litr.io.MediaExtractorMediaSource
import com.linkedin.android.litr.io.MediaRange
import com.linkedin.android.litr.utils.TranscoderUtils
import java.util.concurrent.TimeUnit

/**
 * Transcodes the video track of a source into H.264 through the GL renderer, in the size of the
 * target's video track; audio is copied as it is.
 */
class TranscodeVideoGlPresenter(
    private val context: Context,
    private val mediaTransformer: MediaTransformer
) : TransformationPresenter(context, mediaTransformer) {

    fun startTransformation(
        requestId: String,
        sourceMedia: SourceMedia,
        targetMedia: TargetMedia,
        trimConfig: TrimConfig,
        audioVolumeConfig: AudioVolumeConfig,
        listener: TransformationListener
    ) {
        if (targetMedia.targetFile.exists()) {
            targetMedia.targetFile.delete()
        }
        val videoTrack = targetMedia.tracks.firstOrNull { it is TargetVideoTrack && it.shouldInclude } as TargetVideoTrack?
        val targetVideoFormat = videoTrack?.takeIf { it.shouldTranscode }?.let { createVideoFormat(sourceMedia, it) }

        val range = if (trimConfig.enabled) {
            MediaRange(
                TimeUnit.MILLISECONDS.toMicros((trimConfig.range[0] * 1000).toLong()),
                TimeUnit.MILLISECONDS.toMicros((trimConfig.range[1] * 1000).toLong())
            )
        } else {
            MediaRange(0L, Long.MAX_VALUE)
        }
        val options = TransformationOptions.Builder()
            .setGranularity(100)
            .setSourceMediaRange(range)
            .build()

        mediaTransformer.transform(
            requestId,
            sourceMedia.uri,
            targetMedia.targetFile.path,
            targetVideoFormat,
            null, // audio passes through
            listener,
            options
        )
    }

    private fun createVideoFormat(sourceMedia: SourceMedia, track: TargetVideoTrack): MediaFormat {
        val format = track.trackFormat
        val mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, format.width, format.height)
        val bitrate = if (format.bitrate > 0) {
            format.bitrate
        } else {
            // The file states no bitrate: estimate it from the source's size and duration.
            val source = MediaExtractorMediaSource(context, sourceMedia.uri)
            try {
                TranscoderUtils.estimateVideoTrackBitrate(source, track.sourceTrackIndex)
            } finally {
                source.release()
            }
        }
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, if (format.keyFrameInterval > 0) format.keyFrameInterval else 5)
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, if (format.frameRate > 0) format.frameRate else 30)
        return mediaFormat
    }
}
