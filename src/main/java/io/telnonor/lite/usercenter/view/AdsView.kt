/*
 * Fills a user-center ad slot. On attach, it reads the aggregated ad config and either shows a
 * third-party banner or fetches operation ads into a ViewPager2 carousel. When that request fails
 * or returns nothing and the config allows it, it falls back to the banner. In a carousel of two
 * or more pages, a Timer advances the page every 4 seconds, pausing while the user drags. Video
 * items share one ExoPlayer backed by a disk cache; the view creates both lazily and releases them
 * on detach.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.telnonor.lite.ad.ADDataItem
import io.telnonor.lite.ad.ADRepo
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BannerIndicator
import io.telnonor.lite.view.BaseView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.lifecycleOwner
import io.cybezo.data.AdItemInfo
import io.cybezo.net.TelnonorRepo
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class AdsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context,attrs) {

    init {
        inflate(context, R.layout.view_user_center_ads, this)
    }

    var viewPager: ViewPager2? = null
    var indicator: BannerIndicator? = null
    var adView :LinearLayout? = null

    val ad = ItemAdapter()

    private var timer:Timer? = null

    private var cache: SimpleCache? = null

    private var activity:BaseTelnonorActivity?  = null

    private var size: Int = 0

    private var task:TimerTask? = null

    private var isAdd = false

    private var bannerCreated = false

    init {
        viewPager = findViewById(R.id.page2)
        indicator = findViewById(R.id.adsIndicator)
        adView = findViewById(R.id.adView)
        viewPager?.setRoundRect(16f.dp)
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Rebinding the selected page restarts its video, because onBindViewHolder hands
                // the shared player to that page's TextureView.
                ad.notifyItemChanged(position)
                indicator?.setPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE){
                    // A cancelled TimerTask cannot be scheduled again, so produceTask builds a
                    // fresh one each time dragging stops. When the carousel has one page, timer is
                    // null and nothing is scheduled.
                    timer?.schedule(produceTask(), 4000L,4000L)
                } else {
                    // Auto-advance stops while the user drags; purge drops the cancelled task from
                    // the timer's queue.
                    task?.cancel()
                    timer?.purge()
                }
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showAd()
    }

    fun showAd() {
        val adConfig = ADRepo.adConfig
        // last aggregated ad config of category 4
        val item = adConfig?.aggAdsData?.lastOrNull { it.category == ADDataItem.CATEGORY_USER_INFO }
        // A missing item goes to adList with null, which fetches operation ads but never falls
        // back to a banner.
        if (item?.isOnlyShowAggregation == true) showAd(item) else adList(item)
    }

    private fun showAd(adDataItem: ADDataItem?){
        if (adDataItem == null) {
            CTLog.e("adDataItem is null")
            return
        }
        // The size depends on MapConstVal.isNotCN(): 320 by 50 versus 300 by 75 before toPX.
        val width = if (MapConstVal.isNotCN()) 320f.toPX else 300f.toPX
        val height = if (MapConstVal.isNotCN()) 50f.toPX else 75f.toPX
        // A banner created under the current owner is kept across detach and re-attach.
        if (bannerCreated) return
        val ad = ServiceLoader.adService.createAd(context,adDataItem.category,
            ADType.BANNER, width, height)

        // bannerCreated is set only when an owner exists. ON_DESTROY destroys the ad and clears
        // the flag, so a later owner can create a new banner.
        lifecycleOwner?.let { owner ->
            bannerCreated = true
            val listener = LifecycleEventObserver { source, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        ad.destroy()
                        bannerCreated = false
                    }
                    else -> {

                    }
                }
            }
            owner.lifecycle.addObserver(listener)
            val liveData = ad.isReady
            // The observer removes itself after the first true, so the banner is inserted only
            // once per readiness signal.
            liveData.observe(owner, object: Observer<Boolean?> {
                override fun onChanged(value: Boolean?) {
                    if (value == true) {
                        ad.adView?.let {
                            (it.parent as? ViewGroup)?.removeView(it)
                            // The banner takes the slot's place: the carousel is hidden and the ad
                            // container shown.
                            viewPager?.visibility = GONE
                            adView?.visibility = VISIBLE
                            isAdd = true
                            val layoutParams = LinearLayout.LayoutParams(width, height)
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                            adView?.addView(it, layoutParams)
                        }
                    }
                    if (value == true) {
                        liveData.removeObserver(this)
                    }
                }

            })
        }
    }

    private fun adList(adConfig: ADDataItem?) {
        // state stays false for any result that is not ApiResult.Success, so a failed request and
        // an empty list are handled alike.
        launch {
            var state = false
            val result = TelnonorRepo.api.adList()

            if (result is ApiResult.Success) state = showOperationAd(result.data)
            if (!state && adConfig?.isFirstShowOperation == true) showAd(adConfig)
        }
    }

    private fun showOperationAd(data:List<AdItemInfo>?):Boolean{
        return if (!data.isNullOrEmpty()) {
            ad.setData(data)
            adView?.visibility = VISIBLE
            // setAdView must come before initPlayer, because initPlayer reaches createCache
            // through adsView; without it, no player is created.
            ad.setAdView(this)
            ad.initPlayer()
            size = data.size
            // For example, three items show three indicator dots and start the timer, with the
            // first advance after 4 seconds. A single item hides the indicator and leaves timer
            // null.
            if (size <= 1) {
                indicator?.visibility = GONE
            } else {
                indicator?.setNumber(size)
                timer = Timer()
                timer?.schedule(produceTask(), 4000L, 4000L)
            }
            // The adapter is attached after the player exists, so the first bind of a video item
            // already receives it.
            viewPager?.adapter = ad
            // activity is used only by produceTask to post page changes, since TimerTask runs on
            // the Timer's own thread.
            val ct  = viewPager?.context
            // Hilt wraps a fragment's context in FragmentContextWrapper, so it is unwrapped to
            // reach the activity. Any host other than BaseTelnonorActivity fails the cast.
            activity = if (ct is ViewComponentManager.FragmentContextWrapper) {
                ct.baseContext as BaseTelnonorActivity
            } else ct as BaseTelnonorActivity
            true
        } else false
    }

    private fun produceTask(): TimerTask {
        val task = object : TimerTask(){
            override fun run() {
                activity?.runOnUiThread{
                    viewPager?.let {
                        // With size 3 and currentItem 2, (2 + 1) % 3 gives 0, so the carousel
                        // wraps to the first page with a smooth scroll.
                        it.setCurrentItem((it.currentItem + 1) % size,true)
                    }
                }
            }
        }
        // The latest task is kept so that dragging and stopAll can cancel it.
        this.task = task
        return task
    }

    private fun createCache():SimpleCache {
        if (cache == null) {
            // When MeFragment.alreadyExists, a new directory named by the current time is used.
            // SimpleCache allows only one instance per folder at a time.
            val file = if (MeFragment.alreadyExists) File(context.filesDir, "${System.currentTimeMillis()}/adVideos") else File(context.filesDir, "adVideos")
            // The LRU evictor caps the cache at 1024 × 1024 × 1024 bytes, that is 1 GiB.
            cache = SimpleCache(
                file,
                LeastRecentlyUsedCacheEvictor(1024L * 1024 * 1024),
                StandaloneDatabaseProvider(context)
            )
        }
        return cache as SimpleCache
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        task?.cancel()
        // A cancelled Timer cannot be reused, so it is nulled; a later showOperationAd creates a
        // new one.
        timer?.cancel()
        timer = null
        // The player is released before the cache it reads from. Both are nulled so that
        // initPlayer and createCache rebuild them.
        ad.exoPlayer?.release()
        ad.exoPlayer = null
        cache?.release()
        cache = null
    }

    /**
     * stopAll and resumeAll form a pair for the host. They pause and resume auto-advance and video
     * without releasing anything.
     */
    fun stopAll() {
        task?.cancel()
        timer?.purge()
        ad.exoPlayer?.pause()
    }

    fun resumeAll() {
        // Does nothing to the carousel when timer is null, that is after detach or with a single
        // page.
        timer?.schedule(produceTask(),4000L,4000L)
        ad.exoPlayer?.play()

    }
    /**
     * Holds the page data and the single shared ExoPlayer. It reads the cache from its owning
     * AdsView.
     */
    class ItemAdapter:RecyclerView.Adapter<ItemViewHolder>() {
        var adsView:AdsView? = null
        var exoPlayer: ExoPlayer? = null
        var adData:List<AdItemInfo>? = null

        fun setData(adData: List<AdItemInfo>? = null){
            this.adData = adData
        }

        /**
         * The player is built once and reused. If adsView is null, there is no cache and no
         * player, and video pages bind with a null player, so showAdVideo does nothing.
         */
        fun initPlayer() {
            val cache = adsView?.createCache()
            if (cache != null) {
                val cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                val mediaSourceFactory =
                    DefaultMediaSourceFactory(cacheDataSourceFactory)
                if (exoPlayer == null) {
                    exoPlayer = adsView?.context?.let{
                        ExoPlayer.Builder(it)
                            .setMediaSourceFactory(mediaSourceFactory)
                            .build()
                    }
                }
            }
        }

        fun setAdView(adsView: AdsView?) {
            this.adsView = adsView
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.ads_item_view,parent,false)
            return ItemViewHolder(view, adsView)
        }

        override fun getItemCount(): Int {
            return adData?.size ?: 0
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Every bind logs a show event, including rebinds triggered by page selection. A
            // missing link, jump type or id defaults to an empty string, -1 or -1L.
            adData?.get(position)?.let {
                Analyze.event("user_card_ad_show", mapOf("id" to it.id))
                holder.setRound()
                holder.addClick(it.jumpLink ?:"",it.jumpType ?:-1, it.id ?:-1L)
                holder.setAdForImage(it.imgUrl ?: "")
                // Type 2 items load their image and also attach the video.
                if (it.type == 2) {
                    holder.showAdVideo(it.videoUrl ?: "", exoPlayer)
                }
            }
        }

    }

    /**
     * Binds one page: its rounded corners, click target, image and optional video.
     */
    class ItemViewHolder(itemView: View, val adsView:AdsView? = null):RecyclerView.ViewHolder(itemView) {

        private val adImage:ImageView? = itemView.findViewById(R.id.adsIm)
        var play:TextureView? = itemView.findViewById(R.id.player)

        fun setRound() {
            itemView.setRoundRect(16f.dp)
        }

        fun addClick(jumpUri:String, jumpType:Int, l: Long) {
            itemView.forbidSimulateClick()
            // The listener is replaced on each bind, so a recycled holder carries only the current
            // item's link, type and id.
            itemView.setOnClickListener(SingleClickListener(itemView, 800L, jumpUri, jumpType, l))
        }

        fun setAdForImage(uri:String) {
            adImage?.load(uri)
        }

        fun showAdVideo(url: String, exoPlayer: ExoPlayer? = null) {
            // Stopping and clearing drops the video left by the page bound before, since the one
            // player serves every page.
            exoPlayer?.stop()
            exoPlayer?.clearMediaItems()
            exoPlayer?.setMediaItem(MediaItem.fromUri(url))
            // Passing true lets ExoPlayer manage audio focus itself.
            exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            exoPlayer?.playWhenReady = true
            // REPEAT_MODE_ONE loops the clip. The player is prepared only after all settings and
            // the TextureView are in place.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer?.setVideoTextureView(play)
            exoPlayer?.prepare()
        }
    }
}
