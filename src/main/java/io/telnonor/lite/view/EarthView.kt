/*
 * Plays a looping square video of the Earth from the app's assets, with a still image shown until
 * playback starts. Each of the three constructors repeats the same setup. It adds the player first
 * and the image second, so the image draws on top. A first-frame listener then hides the image.
 * The player is released when the view leaves the window, so a detached view can't resume
 * playback.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.Player
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.player.UTBasicPlayer

class EarthView : FrameLayout {
    /**
     * Non-null and assigned in every constructor before any other member uses it.
     */
    private var videoPlayer: UTBasicPlayer

    constructor(context: Context) : super(context) {
        videoPlayer = UTBasicPlayer(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(videoPlayer)
        val view = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.mipmap.ic_earth_launch)
        }
        // Added after the player, so it covers the video until the first frame renders.
        addView(view)
        // The safe call means that if the player is null, no listener is attached and the still
        // image stays visible.
        videoPlayer.player?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // Uses GONE rather than INVISIBLE, but the frame has no other layout to reflow,
                // since both children fill it.
                view.visibility = View.GONE
            }
        })
        // Looping is set before play, so the clip repeats from its first run.
        videoPlayer.setRepeatPlay()
        videoPlayer.play(EARTH_URL)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        videoPlayer = UTBasicPlayer(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(videoPlayer)
        val view = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.mipmap.ic_earth_launch)
        }
        addView(view)
        videoPlayer.player?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                view.visibility = View.GONE
            }
        })
        videoPlayer.setRepeatPlay()
        videoPlayer.play(EARTH_URL)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        videoPlayer = UTBasicPlayer(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
        addView(videoPlayer)
        val view = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.mipmap.ic_earth_launch)
        }
        addView(view)
        videoPlayer.player?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                view.visibility = View.GONE
            }
        })
        videoPlayer.setRepeatPlay()
        videoPlayer.play(EARTH_URL)
    }

    /**
     * The height spec is forced to EXACTLY the width's size. For example, a 300px-wide slot
     * measures 300×300 whatever height the parent offered.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // square view: height follows width
        val height = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMode)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After release the player can't be reused. Reattaching the same instance does not restart
        // the video, because playback starts only in the constructors.
        videoPlayer.player?.release()
    }

    companion object {
        private const val EARTH_URL = "asset:///video/earth.mp4"
    }
}
