/*
 * Holds one overlay image's source, placement, size, scale and rotation.
 */
package io.cybezo.core.videotrans.data

import android.graphics.PointF
import android.net.Uri

data class VideoOverlay(
    val path: Uri,
    val position: PointF,
    val size: PointF,
    val scale: Float,
    val rotation: Float,
)
