/*
 * Burns image overlays into a video, optionally trimmed, by turning each VideoOverlay into GL
 * filters and starting a LiTr transform. Both overloads clear the old output, store a fresh
 * request id in the shared TransformationState, build the filters and a source range, then
 * transform. The first wires its own MediaTransformationListener to that state and target. The
 * second uses the caller's listener and adds overlay filters only when the target has a video
 * track.
 */
package io.cybezo.core.videotrans.data

import android.content.Context
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.TransformationOptions
import com.linkedin.android.litr.filter.GlFilter
import com.linkedin.android.litr.io.MediaRange
import java.util.UUID
import java.util.concurrent.TimeUnit

/*
 * This is a helper class for presenting the transformation of a watermark to a video.
 */
class VideoWatermarkPresenter(
    private val context: Context,
    private val mediaTransformer: MediaTransformer
) : TransformationPresenter(context, mediaTransformer) {

    fun applyWatermark(
        sourceMedia: SourceMedia,
        targetMedia: TargetMedia,
        trimConfig: TrimConfig,
        transformationState: TransformationState,
        overlay: ArrayList<VideoOverlay>
    ) {
        // Removes any stale output first so the result is written from scratch; the delete result
        // is not checked.
        if (targetMedia.targetFile.exists()) {
            targetMedia.targetFile.delete()
        }
            // Stored before transform, so the state and the listener built next carry the id of
            // this request.
            transformationState.requestId = UUID.randomUUID().toString()
            val mediaTransformListener = MediaTransformationListener(
                context,
                transformationState.requestId,
                transformationState,
                targetMedia
            )
            // Overlays whose createGlFilters result is null add nothing, so an empty overlay list
            // gives a transform with no video filters.
            val filters = mutableListOf<GlFilter>().apply {
                overlay.forEach {
                    val overlayFilters = createGlFilters(it)
                    if (null != overlayFilters) {
                        addAll(overlayFilters)
                    }
                }
            }

            // Range values are in seconds: [1.5, 4.25] becomes 1,500,000 to 4,250,000
            // microseconds, and toLong truncates any fractional milliseconds.
            val range = if (trimConfig.enabled) {
                MediaRange(
                    TimeUnit.MILLISECONDS.toMicros((trimConfig.range[0] * 1000).toLong()),
                    TimeUnit.MILLISECONDS.toMicros((trimConfig.range[1] * 1000).toLong())
                )
            } else {
                // Long.MAX_VALUE as the end keeps the whole source.
                MediaRange(0L, Long.MAX_VALUE)
            }

            val options = TransformationOptions.Builder()
                .setGranularity(100)
                .setVideoFilters(filters)
                .setSourceMediaRange(range)
                .build()

            mediaTransformer.transform(
                transformationState.requestId,
                sourceMedia.uri,
                targetMedia.targetFile.path,
                null, // VideoTarget
                null, // AudioTarget
                mediaTransformListener,
                options
            )
    }

    /**
     * Same steps as the overload above, but progress and completion go to the given listener.
     */
    fun applyWatermark(
        sourceMedia: SourceMedia,
        targetMedia: TargetMedia,
        trimConfig: TrimConfig,
        transformationState: TransformationState,
        overlay: ArrayList<VideoOverlay>,
        listener: TransformationListener,
    ) {
        if (targetMedia.targetFile.exists()) {
            targetMedia.targetFile.delete()
        }
            transformationState.requestId = UUID.randomUUID().toString()
            val filters = mutableListOf<GlFilter>().apply {
                overlay.forEach {
                    // Without a TargetVideoTrack every overlay yields null, so no overlay filter
                    // is added.
                    val overlayFilters = if ((targetMedia.tracks.find { it is TargetVideoTrack })!=null) {
                        createGlFilters(it)
                    } else {
                        null
                    }
                    if (null != overlayFilters) {
                        addAll(overlayFilters)
                    }
                }
            }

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
                .setVideoFilters(filters)
                .setSourceMediaRange(range)
                .build()

            mediaTransformer.transform(
                transformationState.requestId,
                sourceMedia.uri,
                targetMedia.targetFile.path,
                null, // VideoTarget
                null, // AudioTarget
                listener,
                options
            )
    }
}
