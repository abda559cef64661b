package io.telnonor.lite.player.layer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.media3.common.PlaybackException
import io.telnonor.lite.player.IControl

/**
 * Player layer that shows a spinner while the player is loading its source.
 */
class TelnonorLoadingBarVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IControl {

    private val progressBar = ProgressBar(context)

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        })
    }

    override fun isLoadingSource(isLoading: Boolean) {
        visibility = if (isLoading) VISIBLE else GONE
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) visibility = GONE
    }

    override fun playerEnd() {
        visibility = GONE
    }

    override fun playerError(error: PlaybackException) {
        visibility = GONE
    }
}
