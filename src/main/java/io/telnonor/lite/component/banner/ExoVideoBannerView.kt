/*
 * Shows a horizontally swiping banner of looping videos with optional cover images, driving each
 * page's ExoPlayer from a lifecycle the view builds for itself. Window attach, detach, aggregated
 * visibility and window focus become events on a private LifecycleRegistry, whose observer pauses,
 * resumes or releases both the timed auto-advance and the adapter's players. Page selection and
 * drag state from the ViewPager2 callback tell the adapter which player to run. The adapter's
 * position-to-player map is what pause, resume and release act on, and each view holder checks it
 * to notice when its player was released elsewhere. Nothing plays until setVideoUrls builds the
 * adapter.
 */
package io.telnonor.lite.component.banner

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.ItemExoVideoBannerBinding
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BannerIndicatorView

/**
 * The suppression covers the whole-list notifyDataSetChanged calls in addData and removeAt.
 * Lifecycle events come from this view's own attach, visibility and focus state rather than from
 * an enclosing screen.
 */
@SuppressLint("NotifyDataSetChanged")
class ExoVideoBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * One banner page. A null or blank videoUrl means no player is built for that page; a null or
     * blank coverUrl hides the cover image.
     */
    data class VideoBannerItem(
        // 视频地址
        val videoUrl: String? = null,
        // 视频封面
        val coverUrl: String? = null
    )

    /**
     * Must run before the init block below, which calls lifecycle.addObserver; reading the
     * lateinit registry before it is assigned would throw.
     */
    init {
        initLifecycle()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var indicatorView: BannerIndicatorView
    private var autoPlayRunnable: Runnable? = null
    private var autoPlayInterval = 5000L // 默认5秒自动轮播
    private var bannerAdapter: ExoVideoBannerAdapter? = null
    private val videoUrlList: MutableList<VideoBannerItem> = mutableListOf()
    /**
     * Last page reported by onPageSelected; the auto-advance runnable counts from it.
     */
    private var currentPosition = 0
    /**
     * True while an auto-advance runnable is scheduled, not whether a video is playing;
     * startAutoPlay checks it so a second runnable is never scheduled.
     */
    private var isPlaying = false

    private var onPageSelected: ((position: Int) -> Unit)? = null

    private val viewPager: ViewPager2
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Both this and hasWindowFocus must be true for ON_RESUME; each change handler re-checks the
     * other flag.
     */
    private var isVisible = false
    private var hasWindowFocus = false
    private val lifecycleObserver: LifecycleEventObserver

    init {
        LayoutInflater.from(context).inflate(R.layout.exo_video_banner_view, this)
        viewPager = findViewById(R.id.view_pager)
        indicatorView = findViewById(R.id.indicatorView)
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Set up lifecycle observer to manage the player resources
        lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        pauseAutoPlay()
                        bannerAdapter?.pauseAllPlayers()
                    }

                    Lifecycle.Event.ON_RESUME -> {
                        startAutoPlay()
                        bannerAdapter?.resumeCurrentPlayer()
                    }

                    // stopAutoPlay already releases the players, so this second release finds an
                    // empty map and does nothing.
                    Lifecycle.Event.ON_DESTROY -> {
                        stopAutoPlay()
                        bannerAdapter?.releaseAllPlayers()
                    }

                    else -> {}
                }
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // Pauses the previous page's player and asks the holder at the new position to
                // play; if that holder isn't laid out yet, its player is prepared later on bind or
                // attach.
                bannerAdapter?.playCurrentPosition(position)
                onPageSelected?.invoke(position)
                indicatorView.changeIndicator(currentPosition)
            }

            // Players pause while the user drags and the current one resumes once scrolling is
            // IDLE; SETTLING changes nothing.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        bannerAdapter?.resumeCurrentPlayer()
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        bannerAdapter?.pauseAllPlayers()
                    }
                }
            }
        })
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The registry enters CREATED first; ON_RESUME is sent only when visible and focused, and the
     * registry then dispatches ON_START and ON_RESUME, so the observer starts auto-advance and the
     * current player.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        isVisible = visibility == VISIBLE
        hasWindowFocus = hasWindowFocus()
        if (isVisible && hasWindowFocus) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    /**
     * ON_DESTROY runs the observer's release path. A registry left in DESTROYED is not reused: a
     * fresh one gets the same observer, so a later reattach starts again from ON_CREATE.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        initLifecycle()
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * ON_PAUSE targets STARTED; sent from CREATED it would move the state up and dispatch
     * ON_START, hence the RESUMED check before pausing.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        val oldVisible = this.isVisible
        this.isVisible = isVisible
        if (oldVisible != isVisible) {
            if (isVisible && hasWindowFocus) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else if (!isVisible) {
                // Only handle ON_PAUSE if we've been resumed
                if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
        }
    }

    /**
     * Same logic as onVisibilityAggregated with focus and visibility swapped: a visible banner
     * whose window loses focus pauses, and resumes when focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val oldFocus = hasWindowFocus
        hasWindowFocus = hasFocus
        if (oldFocus != hasFocus) {
            if (hasFocus && isVisible) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else if (!hasFocus) {
                // Only handle ON_PAUSE if we've been resumed
                if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
            }
        }
    }

    fun setOnPageSelected(listener: ((position: Int) -> Unit)) {
        this.onPageSelected = listener
    }

    /**
     * Relies on ViewPager2 keeping its RecyclerView as the first child; the hard cast throws
     * otherwise.
     */
    fun getRecyclerView() = viewPager.getChildAt(0) as RecyclerView

    fun setTransformer(transformer: ViewPager2.PageTransformer) {
        viewPager.setPageTransformer(transformer)
    }

    fun getItemsSize() = videoUrlList.size

    fun setCurrentItem(position: Int, smoothScroll: Boolean = true) {
        viewPager.setCurrentItem(position, smoothScroll)
    }

    /**
     * The adapter reads this same list object, so notifying is enough to show the item. Before
     * setVideoUrls there is no adapter, and setVideoUrls clears the list, so items added earlier
     * are dropped.
     */
    fun addData(item: VideoBannerItem) {
        videoUrlList.add(item)
        bannerAdapter?.notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        if (position >= videoUrlList.size) {
            // 超出最大长度
            return
        }
        videoUrlList.removeAt(position)
        // Stopping auto-advance here keeps the runnable from computing a modulo by a size of zero.
        if (videoUrlList.isEmpty()) pauseAutoPlay()
        bannerAdapter?.notifyDataSetChanged()
    }

    /**
     * Example: two items with showIndicator true show the indicator; a single item hides it either
     * way. Each call builds a new adapter over the refilled list.
     */
    fun setVideoUrls(urls: List<VideoBannerItem>, showIndicator: Boolean = true) {
        if (urls.size > 1 && showIndicator) {
            indicatorView.visibility = View.VISIBLE
        } else {
            indicatorView.visibility = View.GONE
        }
        indicatorView.initIndicatorCount(urls.size)
        videoUrlList.clear()
        videoUrlList.addAll(urls)
        initAdapter()
    }

    fun setAutoPlayInterval(interval: Long) {
        this.autoPlayInterval = interval
        // Restarting removes the pending tick, so the new interval is measured from now.
        if (isPlaying) {
            restartAutoPlay()
        }
    }

    /**
     * The first advance fires one interval after the call, not at once. Each tick moves to
     * (currentPosition + 1) % size, so page 2 of 3 wraps to 0, then reposts itself.
     */
    fun startAutoPlay() {
        if (!isPlaying && videoUrlList.isNotEmpty()) {
            isPlaying = true
            autoPlayRunnable = object : Runnable {
                override fun run() {
                    if (isPlaying) {
                        val nextPosition = (currentPosition + 1) % videoUrlList.size
                        viewPager.setCurrentItem(nextPosition, true)
                        handler.postDelayed(this, autoPlayInterval)
                    }
                }
            }
            handler.postDelayed(autoPlayRunnable!!, autoPlayInterval)
        }
    }

    /**
     * The runnable object is kept, but startAutoPlay builds a new one anyway; only removing the
     * scheduled post matters.
     */
    fun pauseAutoPlay() {
        isPlaying = false
        autoPlayRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * Unlike pauseAutoPlay, also releases every player; holders notice through dropReleasedPlayer
     * and build new players when asked to prepare again.
     */
    fun stopAutoPlay() {
        pauseAutoPlay()
        autoPlayRunnable = null
        // Make sure to release all players when stopping auto play
        bannerAdapter?.releaseAllPlayers()
    }

    private fun restartAutoPlay() {
        pauseAutoPlay()
        startAutoPlay()
    }

    /**
     * Selecting position 0 sets currentPlayingPosition before any holder exists, so binding page 0
     * prepares its player even when the holder lookup here returns null.
     */
    private fun initAdapter() {
        bannerAdapter = ExoVideoBannerAdapter(videoUrlList)
        viewPager.adapter = bannerAdapter
        // Force initialization for the first item
        if (videoUrlList.isNotEmpty()) {
            bannerAdapter?.playCurrentPosition(0)
        }
    }

    /**
     * mediaItems is the view's own videoUrlList, not a copy. currentPlayingPosition starts at -1,
     * which has no map entry, so the first pause in playCurrentPosition does nothing.
     */
    inner class ExoVideoBannerAdapter(
        private val mediaItems: List<VideoBannerItem>
    ) : RecyclerView.Adapter<ExoVideoBannerAdapter.BannerViewHolder>() {

        private val playerMap = mutableMapOf<Int, ExoPlayer>()
        private var currentPlayingPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val binding = ItemExoVideoBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BannerViewHolder(binding, parent.context)
        }

        /**
         * A page made current before its holder was bound or attached gets its player prepared
         * here or on attach; preparing leaves playWhenReady false, so it starts only on a later
         * play or resume.
         */
        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bind(mediaItems[position], position)
            if (position == currentPlayingPosition) {
                holder.preparePlayer()
            }
        }

        override fun getItemCount(): Int = mediaItems.size

        override fun onViewAttachedToWindow(holder: BannerViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (holder.adapterPosition == currentPlayingPosition) {
                holder.preparePlayer()
            }
        }

        /**
         * Detaching only pauses, keeping the prepared player; recycling releases it and removes it
         * from playerMap.
         */
        override fun onViewDetachedFromWindow(holder: BannerViewHolder) {
            super.onViewDetachedFromWindow(holder)
            holder.pausePlayer()
        }

        override fun onViewRecycled(holder: BannerViewHolder) {
            super.onViewRecycled(holder)
            holder.releasePlayer()
        }

        /**
         * Example: moving from page 1 to 2 pauses player 1, then the holder for 2 plays; if that
         * holder has no player yet, play() only prepares it, and playback begins at the next
         * resumeCurrentPlayer, such as when scrolling goes IDLE.
         */
        fun playCurrentPosition(position: Int) {
            // Pause the previous player if exists
            playerMap[currentPlayingPosition]?.pause()

            // Update the current playing position
            currentPlayingPosition = position

            // Find the ViewHolder at this position and play
            val holder = getViewHolderAtPosition(position)
            holder?.play()
        }

        fun pauseAllPlayers() {
            playerMap.values.forEach { it.pause() }
        }

        fun resumeCurrentPlayer() {
            playerMap[currentPlayingPosition]?.play()
        }

        /**
         * Holders still reference these released players; dropReleasedPlayer clears them by
         * checking membership in the now empty map.
         */
        fun releaseAllPlayers() {
            playerMap.values.forEach { it.release() }
            playerMap.clear()
        }

        private fun getViewHolderAtPosition(position: Int): BannerViewHolder? {
            val recyclerView = viewPager.getChildAt(0) as? RecyclerView
            return recyclerView?.findViewHolderForAdapterPosition(position) as? BannerViewHolder
        }


        /**
         * currentPosition here is the bound adapter position, separate from the view's field of
         * the same name.
         */
        inner class BannerViewHolder(
            private val binding: ItemExoVideoBannerBinding,
            private val context: Context,
        ) : RecyclerView.ViewHolder(binding.root) {

            private var player: ExoPlayer? = null
            private var currentPosition: Int = -1


            /**
             * Unhooks the view from any player so a rebound page shows its cover until
             * preparePlayer attaches one.
             */
            fun bind(mediaItem: VideoBannerItem, position: Int) {
                this.currentPosition = position
                binding.playerView.player = null
                // Don't create player here, just prepare the UI
                binding.playerView.useController = false
                showCover(position)
            }

            private fun showCover(position: Int) {
                var urlNull = true
                if (position < mediaItems.size) {
                    if (!mediaItems[position].coverUrl.isNullOrBlank()) {
                        binding.coverImage.visibility = View.VISIBLE
                        binding.coverImage.url(mediaItems[position].coverUrl)
                        urlNull = false
                    }
                }
                if (urlNull) {
                    binding.coverImage.visibility = View.GONE
                }
            }

            /**
             * A held player missing from playerMap was released by releaseAllPlayers, so the
             * holder forgets it and the next prepare builds a fresh one.
             */
            private fun dropReleasedPlayer() {
                val p = player ?: return
                if (!playerMap.containsValue(p)) {
                    binding.playerView.player = null
                    player = null
                }
            }

            /**
             * Builds a player only when none is held and the URL isn't blank; a blank URL leaves
             * just the cover. The player loops its single item, is prepared with playWhenReady
             * false, is registered under the bound position, and hides the cover when it first
             * reports READY.
             */
            fun preparePlayer() {
                dropReleasedPlayer()
                val mediaItem = mediaItems[currentPosition].videoUrl
                val uri = if (!mediaItem.isNullOrBlank()) MediaItem.fromUri(mediaItem) else null
                if (player == null && uri != null) {
                    player = ExoPlayer.Builder(context).build().apply {
                        setMediaItem(uri)
                        repeatMode = Player.REPEAT_MODE_ONE
                        prepare()
                        playWhenReady = false
                    }
                    binding.playerView.player = player
                    playerMap[currentPosition] = player!!
                    player?.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            if (playbackState == Player.STATE_READY) {
                                binding.coverImage.visibility = View.GONE
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                        }
                    })
                }
            }

            fun play() {
                dropReleasedPlayer()
                if (player != null) {
                    if (!player!!.isPlaying) {
                        player?.play()
                    }
                } else {
                    preparePlayer()
                }
            }

            fun pausePlayer() {
                player?.pause()
            }

            /**
             * values.remove drops the first map entry holding this player, so later pause, resume
             * or release calls no longer reach it.
             */
            fun releasePlayer() {
                player?.let { playerMap.values.remove(it) }
                player?.release()
                player = null
                binding.playerView.player = null
            }
        }
    }
}
