/*
 * A PlayerView that owns its own ExoPlayer. init hides the built-in controls, fills the view and
 * attaches a new player. play loads URLs as a playlist and starts it. Detaching from the window
 * stops playback and, unless onDetachedFromWindowIsRelease is false, releases the player and sets
 * isRelease.
 */
package io.telnonor.lite.player

import android.content.Context
import android.util.AttributeSet

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.log.CTLog

class UTBasicPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PlayerView(context, attrs, defStyle) {
    var isRelease: Boolean = false
        private set
    lateinit var exoPlayer: ExoPlayer
    private val log = CTLog("BasicPlayer")

    init {
        init()
    }

    /**
     * Public and also run from the init block; it creates a new ExoPlayer and resets isRelease to
     * false.
     */
    fun init() {
        this.setUseController(false)
        exoPlayer = ExoPlayer.Builder(this.context).build()
        this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        this.player = exoPlayer
        isRelease = false
    }

    fun setRepeatPlay(){
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
    }

    /**
     * URLs play in the given order, and setMediaItems replaces any current playlist.
     */
    fun play(vararg urls: String) {
        val mediaItemList = ArrayList<MediaItem>(urls.size)
        for (url in urls) {
            val mediaItem = MediaItem.fromUri(url)
            mediaItemList.add(mediaItem)
        }
        exoPlayer.setMediaItems(mediaItemList)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    fun stop() {
        exoPlayer.stop()
        logi("exoPlayer stop", "UTBasicPlayer")
    }

    /**
     * Set to false to keep exoPlayer usable after detach; playback is stopped either way.
     */
    var onDetachedFromWindowIsRelease = true

    override fun onDetachedFromWindow() {
        stop()
        if (onDetachedFromWindowIsRelease) {
            exoPlayer.release()
            isRelease = true
        }
        super.onDetachedFromWindow()
    }
}
