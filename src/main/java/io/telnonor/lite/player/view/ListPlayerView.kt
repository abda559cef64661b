package io.telnonor.lite.player.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import io.cybezo.core.utils.ext.toPX

/**
 * The video player of lists and previews: a cover image under the video picture until the video
 * shows, with optional rounded corners.
 */
class ListPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    private val thumbView = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /** Corner radius in dp, from the last setVideoThumbUrl. */
    private var radius = 0f

    /** The view that holds the video picture; callers hide it until frames arrive. */
    val surfaceContainer: View?
        get() = mTextureViewContainer

    init {
        // Below the video picture, so it shows while that is hidden.
        addView(thumbView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setThumbImageView(thumbView)
    }

    /**
     * Shows the cover at url, its corners rounded by radius dp.
     */
    fun setVideoThumbUrl(url: String?, radius: Float = 0f) {
        this.radius = radius
        thumbView.visibility = View.VISIBLE
        val request = Glide.with(thumbView).load(url)
        if (radius > 0f) {
            request.transform(CenterCrop(), RoundedCorners(radius.toPX)).into(thumbView)
        } else {
            request.centerCrop().into(thumbView)
        }
    }

    /**
     * Clips the whole player, video included, to the corner radius of the cover.
     */
    fun showRadius() {
        if (radius <= 0f) return
        val radiusPx = radius.toPX.toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
            }
        }
        clipToOutline = true
    }

    fun play() {
        startPlayLogic()
    }

    fun pause() {
        if (isInPlayingState) {
            GSYVideoManager.onPause()
        }
    }

    fun resume() {
        if (isInPlayingState) {
            GSYVideoManager.onResume()
        }
    }
}
