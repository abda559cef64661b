/*
 * Hosts a media3 ExoPlayer inside a FrameLayout, drawing video on a TextureView wrapped in an
 * AspectRatioFrameLayout, with a dark image layered above it until playback is ready. The child
 * views are built in a runnable posted from init, so they exist only after the message queue runs
 * it. Each playVideo call releases the previous player and cache, builds a fresh SimpleCache under
 * filesDir/videos, and routes https URLs through a caching data source. Player events fan out to
 * every registered IControl layer in list order, and release runs again when the view leaves the
 * window.
 */
package io.telnonor.lite.player.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.player.IControl
import java.io.File

/**
 * A player surface that other views stack onto as control layers.
 */
class TelnonorPlayerView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var aspectRatioView: AspectRatioFrameLayout? = null
    private var displayImage: AppCompatImageView? = null
    private var surfaceView: TextureView? = null
    private var exoPlayer: ExoPlayer? = null
    private var cache: SimpleCache? = null
    /**
     * Callback order follows this list; addListener moves a re-added layer to the end.
     */
    private val layerControlList: MutableList<IControl> = mutableListOf()
    /**
     * Last non-zero volume, which setVolume restores when unmuting; starts at full volume.
     */
    private var currVolume = 1F

    /**
     * Receives each raw Player state after the shield visibility has been updated.
     */
    var onPlaybackState: ((Int) -> Unit)? = null

    val currPosition: Long
        get() {
            return exoPlayer?.currentPosition ?: 0L
        }

    /**
     * Keeps one entry per layer: with [A, B], adding A again gives [B, A].
     */
    fun addListener(mIControl: IControl) {
        val i = layerControlList.indexOf(mIControl)
        if (i == -1) {
            layerControlList.add(mIControl)
        } else {
            layerControlList.removeAt(i)
            layerControlList.add(mIControl)
        }
    }

    fun removeAllListener() {
        layerControlList.clear()
    }

    /**
     * Clickable so taps reach the click listener, which forwards them to every layer.
     */
    init {
        isClickable = true
        post {
            initView()
        }
        setOnClickListener {
            for (playerLayer in layerControlList) {
                playerLayer.playerViewClick()
            }
        }
    }

    private fun initView() {
        // The resize mode comes from XML attributes, defaulting to 0; the TypedArray is recycled
        // once read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TelnonorPlayerView)
        aspectRatioView = AspectRatioFrameLayout(context)
        aspectRatioView?.setResizeMode(
            typedArray.getInt(
                R.styleable.TelnonorPlayerView_player_resize_mode,
                0
            )
        )
        typedArray.recycle()

        // Full width with content height, centred; AspectRatioFrameLayout then sizes itself to the
        // ratio set in onVideoSizeChanged.
        aspectRatioView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        surfaceView = TextureView(context)
        surfaceView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        aspectRatioView?.addView(surfaceView)
        addView(aspectRatioView)
        // Added after the video container, so the shield draws above the video.
        addShieldView()
    }

    private fun addShieldView() {
        displayImage = AppCompatImageView(context)
        displayImage?.run {
            // This opaque dark background hides the surface until STATE_READY sets it to GONE.
            background = AppCompatResources.getDrawable(
                context, R.color.dark_100
            )
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(this, params)
        }
    }

    /**
     * Views implementing IControl are appended without addListener's duplicate check; returns this
     * so calls can be chained.
     */
    fun addViewLayer(vararg playerLayer: View): TelnonorPlayerView {
        for (item in playerLayer) {
            if (item is IControl) {
                layerControlList.add(item)
            }
            addView(item)
        }
        return this
    }

    /**
     * With clearCache set, release runs here and again inside the two-argument overload.
     */
    fun playVideo(
        url: String,
        isLoop: Boolean = false,
        clearCache: Boolean
    ) {
        if (clearCache) {
            release()
        }
        playVideo(url, isLoop)
    }

    fun playVideo(url: String, isLoop: Boolean = false) {
        // SimpleCache allows only one instance per folder, so the earlier player and its cache on
        // "videos" are released first.
        release()
        val cacheDir = File(context.filesDir, "videos")
        val maxSize = 1024 * 1024 * 1024.toLong() // 1GB
        val cacheEvictor = LeastRecentlyUsedCacheEvictor(maxSize)
        val databaseProvider = StandaloneDatabaseProvider(context)
        // A new cache over the same folder is opened on every call, after the release above.
        cache = SimpleCache(cacheDir, cacheEvictor, databaseProvider)

        val dataSourceFactory: DataSource.Factory = CacheDataSource.Factory()
            .setCache(cache!!)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())

        // Only URLs beginning with "https" use the caching factory; any other scheme uses the
        // builder's default source.
        if (url.startsWith("https")) {
            exoPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                .build()
        } else {
            exoPlayer = ExoPlayer.Builder(context).build()
        }
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        // With playWhenReady set, playback starts by itself as soon as prepare reaches the ready
        // state.
        exoPlayer?.playWhenReady = true
        exoPlayer?.setMediaItem(mediaItem)
        // Passing true lets the player request and manage audio focus itself.
        exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
        if (isLoop) {
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        }
        exoPlayer?.setVideoTextureView(surfaceView)
        exoPlayer?.addListener(eventListener)
        exoPlayer?.prepare()
        // Layers get the new player instance each time, since the earlier one was released.
        for (playerLayer in layerControlList) {
            playerLayer.transferPlayer(exoPlayer)
        }
    }

    private val eventListener: Player.Listener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // A 1920x1080 frame with square pixels gives 1.0 * 1920 / 1080 ≈ 1.78; a zero
            // dimension falls back to 1.
            val videoRatio: Float = if (videoSize.height == 0 || videoSize.width == 0) 1f else {
                videoSize.pixelWidthHeightRatio * videoSize.width / videoSize.height
            }
            aspectRatioView?.setAspectRatio(videoRatio)
            for (playerLayer in layerControlList) {
                // The player reports C.TIME_UNSET here while the duration is still unknown.
                playerLayer.videoDuration(exoPlayer?.duration ?: 0L)
                exoPlayer?.bufferedPosition
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            for (playerLayer in layerControlList) {
                playerLayer.onIsPlayingChanged(isPlaying)
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            for (playerLayer in layerControlList) {
                playerLayer.isLoadingSource(isLoading)
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Ready hides the shield, and idle shows it again, as after stop.
                ExoPlayer.STATE_READY -> {
                    displayImage?.visibility = View.GONE
                }

                ExoPlayer.STATE_IDLE -> {
                    displayImage?.visibility = View.VISIBLE
                }

                ExoPlayer.STATE_ENDED -> {
                    // Each layer is told that playback has ended; under REPEAT_MODE_ALL this state
                    // is not reached.
                    for (playerLayer in layerControlList) {
                        playerLayer.playerEnd()
                    }
                }
            }
            onPlaybackState?.invoke(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            for (playerLayer in layerControlList) {
                playerLayer.playerError(error)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun play() {
        exoPlayer?.play()
    }

    /**
     * Toggles mute: at volume 0.6 it stores 0.6, sets 0 and returns 0; the next call restores 0.6
     * and returns it.
     */
    fun setVolume(): Float {
        val volume = exoPlayer?.volume ?: 0F
        if (volume == 0F) {
            exoPlayer?.volume = currVolume
        } else {
            currVolume = volume
            exoPlayer?.volume = 0F
        }
        return exoPlayer?.volume ?: 0F
    }

    /**
     * Nulling both fields makes the later calls no-ops and makes currPosition report 0.
     */
    fun release() {
        exoPlayer?.stop()
        cache?.release()
        cache = null
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Unlike release, the player instance is kept, so layers still hold a usable reference.
     */
    fun stop() {
        exoPlayer?.stop()
        cache?.release()
        cache = null
    }

}
