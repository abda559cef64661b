/*
 * Re-encodes a source video into a target file through LiTr, running every GlFilter registered so
 * far on its frames. Filters collect in a list through addVideoFilter, and applyFilter hands the
 * whole list to the transformer, whose listener receives progress and completion.
 */
package io.cybezo.core.videotrans.data

import android.content.Context
import com.linkedin.android.litr.MediaTransformer
import com.linkedin.android.litr.TransformationListener
import com.linkedin.android.litr.TransformationOptions
import com.linkedin.android.litr.filter.GlFilter
import java.util.UUID

class VideoFiltersPresenter(
    private val context: Context,
    private val mediaTransformer: MediaTransformer
) : TransformationPresenter(context, mediaTransformer) {

    /**
     * Grows across calls, so each applyFilter passes every filter added before it.
     */
    private val videoFilters = mutableListOf<GlFilter>()

    fun addVideoFilter(filter: GlFilter) {
        videoFilters.add(filter)
    }

    fun applyFilter(
        sourceMedia: SourceMedia,
        targetMedia: TargetMedia,
        transformationListener: TransformationListener
    ) {
        if (targetMedia.targetFile.exists()) {
            targetMedia.targetFile.delete()
        }
        val options = TransformationOptions.Builder()
            .setGranularity(100)
            .setVideoFilters(videoFilters)
            .build()

        // Each call gets a fresh random request id, which is not kept.
        mediaTransformer.transform(
            UUID.randomUUID().toString(),
            sourceMedia.uri,
            targetMedia.targetFile.path,
            null, // VideoTarget
            null, // AudioTarget
            transformationListener,
            options
        )
    }
}
