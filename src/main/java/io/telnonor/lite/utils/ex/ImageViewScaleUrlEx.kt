package io.telnonor.lite.utils.ex

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import io.cybezo.core.log.CTLog
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.utils.glide.TransformationManager

/**
 * Image loading by scale type.
 * url: a url, resource id, file or uri.
 * scaleType: how the image fills the view.
 * cornerRadius: corner radius in dp, 0 for square corners.
 * override / overrideSize: when override is set, the image is decoded at overrideSize by
 * overrideSize instead of the view's size (Int.MAX_VALUE keeps the source size).
 */
fun ImageView.url(
    url: Any?,
    scaleType: ImageScaleType,
    cornerRadius: Float = 0f,
    override: Boolean = false,
    overrideSize: Int = 0,
) {
    val transformation = TransformationManager.createTransformation(
        radius = cornerRadius,
        imageScaleType = scaleType
    )
    try {
        Glide.with(this)
            .load(url)
            .apply {
                optionalTransform(MultiTransformation(transformation))
                if (override) override(overrideSize)
            }
            .into(this)
    } catch (err: Exception) {
        CTLog.e(err.toString())
    }
}
