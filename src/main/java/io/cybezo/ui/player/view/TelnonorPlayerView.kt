/*
 * Plays one URL with ExoPlayer onto a TextureView held in an AspectRatioFrameLayout, with a dark
 * cover image drawn over the video until the player reports the ready state. Overlay views that
 * implement IControl are collected in layerControlList, where they receive the player instance,
 * playback events and clicks on this view. Each playVideo call first releases the previous player
 * and disk cache and then builds new ones, so one view holds at most one of each. Leaving the
 * window releases them as well.
 */
package io.cybezo.ui.player.view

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
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import io.telnonor.lite.player.IControl
import io.telnonor.lite.sinkmodule.R
import java.io.File

class TelnonorPlayerView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var exoPlayer: ExoPlayer? = null

    private var cache: SimpleCache? = null

    private var surfaceView: TextureView? = null

    private var currVolume: Float = 1f

    private var layerControlList: MutableList<IControl> = mutableListOf()

    private var displayImage: AppCompatImageView? = null

    private var aspectRatioView: AspectRatioFrameLayout? = null

    var onPlaybackState: ((Int) -> Unit)? = null

    init {
        isClickable = true
        post { initView() }
        setOnClickListener {
            layerControlList.forEach {
                it.playerViewClick()
            }
        }
    }

    /**
     * Keeps each listener once; adding one that is already present moves it to the end of the
     * list, so it is notified after the others.
     */
    fun addListener(mIControl: IControl) {
        if(layerControlList.indexOf(mIControl) == -1) layerControlList.add(mIControl) else {
            val index = layerControlList.indexOf(mIControl)
            layerControlList.removeAt(index)
            layerControlList.add(mIControl)
        }
    }

    fun removeAllListener(){
        layerControlList.clear()
    }

    /**
     * Reads the resize mode from the styled attributes (0 when unset) and recycles the TypedArray
     * right after reading, as Android requires. The TextureView fills the centred aspect frame,
     * which sizes itself from the ratio set in onVideoSizeChanged.
     */
    private fun initView() {
        val array = context.obtainStyledAttributes(attrs, R.styleable.TelnonorPlayerView)
        aspectRatioView =
            AspectRatioFrameLayout(context).apply {
                resizeMode =
                    array.getInt(R.styleable.TelnonorPlayerView_player_resize_mode, 0)

                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    .apply { gravity = Gravity.CENTER }
            }
        array.recycle()

        surfaceView =
            TextureView(context)
                .apply { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) }

        aspectRatioView?.addView(surfaceView)

        addView(aspectRatioView)

        addShieldView()
    }


    /**
     * Added after the video frame so that it draws over the texture; onPlaybackStateChanged hides
     * it on ready and shows it again on idle.
     */
    private fun addShieldView() {
        displayImage = AppCompatImageView(context)
            .apply {
                background = AppCompatResources.getDrawable(context,R.color.dark_100)
            }

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )

        addView(displayImage, layoutParams)
    }

    /**
     * Adds each view as a child drawn over the earlier ones and registers those implementing
     * IControl, without the duplicate check that addListener does; returns this so callers can
     * keep the reference.
     */
    fun addViewLayer(vararg views: View): TelnonorPlayerView{
        views.forEach {
            if(it is IControl) layerControlList.add(it)
            addView(it)
        }
        return this
    }


    /**
     * Delegates to the two-argument playVideo, with one extra release first when clearCache is
     * true.
     */
    fun playVideo(
        url: String,
        isLoop: Boolean = false,
        clearCache: Boolean
    ) {

        if (clearCache) release()

        playVideo(url, isLoop)
    }

    fun playVideo(
        url: String,
        isLoop: Boolean = false
    ) {

        val mediaSourceFactory: MediaSource.Factory

        // Frees the previous player and cache first, because SimpleCache allows only one open
        // instance per directory.
        release()

        val file = File(context.filesDir, "videos")

        // 新建缓存目录
        val evictor = LeastRecentlyUsedCacheEvictor((1024L * 1024L * 1024L)) // 1GiB

        cache = SimpleCache(file, evictor, StandaloneDatabaseProvider(context))

        // 当有视频资源播放请求的时候，这里会建一个实例
        val cacheDataSourceFactory =
            CacheDataSource.Factory()
                .setCache(cache!!)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())

        mediaSourceFactory = DefaultMediaSourceFactory(cacheDataSourceFactory)

        // Only https URLs get the cache-backed source factory; other URLs use ExoPlayer's default
        // sources and do not go through the cache.
        exoPlayer = if (url.startsWith("https")) {
            ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
        } else {
            ExoPlayer.Builder(context).build()
        }

        val mediaItem = MediaItem.fromUri(Uri.parse(url))

        // playWhenReady makes playback start by itself once prepare has loaded enough; the true
        // flag lets the player manage audio focus.
        exoPlayer?.playWhenReady = true
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
        if (isLoop) exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer?.setVideoTextureView(surfaceView)
        exoPlayer?.addListener(eventListener)
        exoPlayer?.prepare()
        // Only layers registered at this point receive the new player, and only after prepare;
        // layers added later get it on the next playVideo.
        layerControlList.forEach {
            it.transferPlayer(exoPlayer)
        }
    }

    private val eventListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // The ratio is width times the pixel aspect over height, so 1920x1080 with square
            // pixels gives about 1.78; if either dimension is zero the ratio stays 1.
            var ratio = 1f
            if (videoSize.height != 0 && videoSize.width != 0) {
                ratio =
                    videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height.toFloat()
            }
            aspectRatioView?.setAspectRatio(ratio)
            layerControlList.forEach {
                it.videoDuration(exoPlayer?.duration ?: 0)
                exoPlayer?.bufferedPosition
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            layerControlList.forEach {
                it.onIsPlayingChanged(isPlaying)
            }
        }

        override fun onIsLoadingChanged(loading: Boolean) {
            layerControlList.forEach {
                it.isLoadingSource(loading)
             }
        }
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Idle shows the cover and ready hides it. Ended notifies the layers, buffering
            // changes nothing here, and every state is still passed to onPlaybackState.
            when (playbackState) {
                Player.STATE_IDLE -> {
                    displayImage?.setVisibility(View.VISIBLE)
                }
                Player.STATE_ENDED -> {
                    layerControlList.forEach {
                        it.playerEnd()
                    }
                }
                Player.STATE_READY -> {
                    displayImage?.visibility = View.GONE
                }
            }
            onPlaybackState?.invoke(playbackState)
        }

        override fun onPlayerError(error: PlaybackException) {
            layerControlList.forEach {
                it.playerError(error)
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

    fun getCurrPosition(): Long {
        return exoPlayer?.currentPosition ?: 0
    }

    fun getBufferedPosition(): Long {
        return exoPlayer?.bufferedPosition ?: 0
    }

    /**
     * Toggles mute and returns the new volume: at 0.6 it stores 0.6 and sets 0, and the next call
     * restores 0.6. Starting from mute restores currVolume (1 by default), and with no player the
     * result is 0.
     */
    fun setVolume(): Float {
        val volume = exoPlayer?.volume ?: 0f
        if (volume == 0f) {
            exoPlayer?.volume = currVolume
        } else {
            currVolume = volume
            exoPlayer?.volume = 0f
        }
        return exoPlayer?.volume ?: 0f
    }

    /**
     * Stops playback, then releases the cache and the player and nulls both, so repeat calls or
     * calls with no player do nothing.
     */
    fun release() {
        exoPlayer?.stop()
        cache?.release()
        cache = null
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Unlike release, this keeps the player object, which stays idle until it is prepared again.
     */
    fun stop(){
        exoPlayer?.stop()
        cache?.release()
        cache = null
    }
}
