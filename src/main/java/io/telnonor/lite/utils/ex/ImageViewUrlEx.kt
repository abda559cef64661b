package io.telnonor.lite.utils.ex

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.cybezo.core.R
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.log.CTLog
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * Image loading for map markers.
 * url: a url, resource id, file or uri.
 * isLogo: a logo or icon, shown whole (fit center) and never cropped.
 * isFade: cross-fade from the previous image.
 * scale / sizeMultiplier: the request size relative to the view's size.
 * placeholder, error, placeDrawable, errDrawable: drawable resource ids, 0 for none.
 * corner / radius: corner radius in dp; roundPx: corner radius in px.
 * needStroke: a round image with a white border.
 * ivPadding: padding around the image in dp; isNeedBgColor: the avatar background colour behind it.
 */
fun ImageView.url(
    url: Any?,
    isLogo: Boolean = false,
    isFade: Boolean = false,
    scale: Float = 1f,
    placeholder: Int = 0,
    error: Int = 0,
    corner: Float = 0f,
    centerCrop: Boolean = false,
    roundPx: Float = 0f,
    fitCenter: Boolean = false,
    skipMemoryCache: Boolean = false,
    sizeMultiplier: Float = 1f,
    radius: Float? = 0f,
    isCircle: Boolean? = false,
    needStroke: Boolean = false,
    placeDrawable: Int = 0,
    errDrawable: Int = 0,
    ivPadding: Float = 0f,
    isNeedBgColor: Boolean = false,
) {
    // An avatar drawn inside a padded, coloured disc (the share cards' marker).
    if (ivPadding > 0f) ivPadding.toPX.let { setPadding(it, it, it, it) }
    if (isNeedBgColor) setBackgroundResource(R.color.avatar_11)
    val transformList = mutableListOf<Transformation<Bitmap>>()
    if (isLogo || fitCenter) {
        transformList.add(FitCenter())
    } else if (centerCrop) {
        transformList.add(CenterCrop())
    }
    val strokeWidth = if (needStroke) 1f.toPX else 0
    val cornerPx = when {
        roundPx > 0f -> roundPx.toInt()
        corner > 0f -> corner.toPX
        (radius ?: 0f) > 0f -> (radius ?: 0f).toPX
        else -> 0
    }
    if (needStroke) {
        // Stroked images (avatars, footprints on cluster markers) are round with a white border.
        transformList.add(CropCircleWithBorderTransformation(strokeWidth, Color.WHITE))
    } else if (isCircle == true) {
        transformList.add(CircleCrop())
    } else if (cornerPx > 0) {
        transformList.add(RoundedCorners(cornerPx))
    }
    try {
        Glide.with(this)
            .load(url)
            .apply {
                if (transformList.isNotEmpty()) transform(MultiTransformation(transformList))
                if (isFade) transition(DrawableTransitionOptions.withCrossFade())
                if (skipMemoryCache) skipMemoryCache(true)
                val holder = if (placeholder != 0) placeholder else placeDrawable
                if (holder != 0) placeholder(holder)
                val err = if (error != 0) error else errDrawable
                if (err != 0) error(err)
                val multiplier = scale * sizeMultiplier
                if (multiplier != 1f && width > 0 && height > 0) {
                    override((width * multiplier).toInt(), (height * multiplier).toInt())
                } else if (multiplier != 1f) {
                    sizeMultiplier(multiplier.coerceIn(0f, 1f))
                }
            }
            .into(this)
    } catch (err: Exception) {
        CTLog.e(err.toString())
    }
}
