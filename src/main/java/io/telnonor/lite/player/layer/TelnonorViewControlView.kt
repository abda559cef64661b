package io.telnonor.lite.player.layer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer
import io.telnonor.lite.player.IControl

/**
 * Player layer with a play mark: a tap on the player pauses or resumes it, the mark shows while it
 * is paused, and the plug-in action hears whether it is playing.
 */
class TelnonorViewControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IControl {

    private var player: ExoPlayer? = null

    private var plugInAction: ((Boolean?) -> Unit)? = null

    private val playMark = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
        visibility = GONE
    }

    init {
        addView(playMark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
    }

    fun setPlugInAction(action: (Boolean?) -> Unit) {
        plugInAction = action
    }

    override fun transferPlayer(player: ExoPlayer?) {
        this.player = player
    }

    override fun playerViewClick() {
        val p = player ?: return
        if (p.isPlaying) p.pause() else p.play()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playMark.visibility = if (isPlaying) GONE else VISIBLE
        plugInAction?.invoke(isPlaying)
    }

    override fun playerEnd() {
        playMark.visibility = VISIBLE
        plugInAction?.invoke(false)
    }

    fun release() {
        player = null
        plugInAction = null
    }
}
