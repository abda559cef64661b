/*
 * Shows a modal, swipeable sheet of guide pages from the passed-in list. Each page has a title,
 * text, and either an image or, for type 2, a looping video with the image as its cover. Selecting
 * a page records its id through CommonBootPowerTools, moves the indicator, restarts playback on
 * that page and sends an analytics event. The bottom button closes the sheet and then opens the
 * current item's jump target. The shared index field ties the pager, button and close event to one
 * item, and playback pauses while another fragment is on top.
 */
package io.telnonor.lite.map.boot

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.CommonBootPowerData
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapCommonBootPowerLayoutBinding
import io.telnonor.lite.modules.map.databinding.MapItemCommonBootPowerLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.BannerIndicatorView
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.UTButton

@FragmentProvider(link = ["map/common_boot_power"])
class CommonBootPowerFragment :
    BaseBindModalFragment<MapCommonBootPowerLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Filled from the link parameter; pages appear in this list's order, and it is passed to the
     * adapter once in initView.
     */
    @Param(name = "map/common_boot_power/data")
    var data = ArrayList<CommonBootPowerData>()

    /**
     * Position of the current page, updated on each page selection and read by the button,
     * playback and close event; starting at 0, the pager opens on the first page.
     */
    var index = 0

    private lateinit var indicatorView: BannerIndicatorView

    override var isScreen: Boolean = false

    /**
     * 70% of the screen height, truncated by toInt, e.g. a 2000 px screen gives a 1400 px sheet.
     */
    override var customHeight: Int = (ScreenUtils.getScreenHeight() * 0.7).toInt()

    /**
     * One builder shared by every bound page; each video bind reconfigures it with that item's URL
     * before building onto the item's own player view.
     */
    private val gsyBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Acts only when the reported slide offset is exactly 1.
        if (slideOffset == 1F) {
            binding.mPowerNestedScrollView.changeHeight(binding.mRootView)
        }
    }

    override fun initView() {
        super.initView()
        // Must run first: it assigns the lateinit indicatorView used below and in the page
        // callback.
        initBnt()
        // Registered here and removed in onDestroy, so back stack changes can pause or resume
        // playback.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                index = position
                // Marks this page's id as seen, so getShowList filters it out later.
                CommonBootPowerTools.show(adapter.data[position].id)
                indicatorView.changeIndicator(position)
                // Runs after index is updated, since playCurrVideo reads index to find the page to
                // play.
                playCurrVideo()

                Analyze.event(
                    "general_guide_view",
                    mapOf(
                        "choice" to "${data[position].id}"
                    )
                )
            }
        })
        binding.mPowerNestedScrollView.init(binding.mRootView)
        indicatorView.initIndicatorCount(data.size)
        adapter.addData(data)
        // The page indicator is only shown when there is more than one page
        val showIndicator = data.size > 1
        if (showIndicator != (indicatorView.visibility == View.VISIBLE)) {
            indicatorView.visibility = if (showIndicator) View.VISIBLE else View.GONE
        }

        binding.viewPager.currentItem = index

        // Joins all ids with commas for the pop event, e.g. ids 3 and 7 build "3,7," and the
        // trailing comma is then removed to give "3,7".
        val sb = StringBuilder()
        data.forEach {
            sb.append("${it.id},")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        Analyze.event(
            "general_guide_pop",
            mapOf(
                "choice" to sb.toString()
            )
        )
    }

    override fun getLayout(): Int =
        R.layout.map_common_boot_power_layout

    override val mBaseModalStyle: Int
        get() = 6

    val adapter by lazy {
        BaseBindAdapter<CommonBootPowerData, MapItemCommonBootPowerLayoutBinding>(
            R.layout.map_item_common_boot_power_layout, ArrayList()
        ).apply {
            onBind { binding, item ->
                binding.mNestedScrollView.isNestedScrollingEnabled = true
                // A recycled view may still have its cover hidden by an earlier video's progress
                // callback, so the cover is shown again on every bind.
                if (binding.imageView.visibility != View.VISIBLE) {
                    binding.imageView.visibility = View.VISIBLE
                }

                // Type 2 pages are video pages: the image is a fit-center cover until playback
                // advances, and the player loops with touch, auto-rotate and fullscreen handling
                // switched off.
                if (item.type == 2) {
                    binding.imageView.url(item.imgUrl, radius = 24F, imageScaleType = ImageScaleType.FitCenter)
                    binding.bootPlay.apply {
                        // Unmutes the global player manager, so the video plays with sound.
                        GSYVideoManager.instance().setNeedMute(false)
                        gsyBuilder
                            .setIsTouchWiget(false)
                            .setUrl(item.videoUrl)
                            .setCacheWithPlay(true)
                            .setRotateViewAuto(false)
                            .setLooping(true)
                            .setLockLand(false)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(false)
                            .setGSYVideoProgressListener { progress, _, _, _ ->
                                // Hide the cover image once the video has started playing
                                if (progress > 0) {
                                    showRadius()
                                    if (binding.imageView.visibility == View.VISIBLE) {
                                        binding.imageView.visibility = View.GONE
                                    }
                                }

                            }.build(this)
                    }
                } else {
                    // Any other type shows only the image, without the fit-center scale type.
                    binding.imageView.url(item.imgUrl, radius = 24F)
                    if (binding.imageView.visibility != View.VISIBLE) {
                        binding.imageView.visibility = View.VISIBLE
                    }
                }

                // titleView
                binding.titleView.text = item.title
                // A null or empty title hides the title view; visibility is only written when it
                // actually changes.
                val showTitle = !item.title.isNullOrEmpty()
                if (showTitle != (binding.titleView.visibility == View.VISIBLE)) {
                    binding.titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
                }
                // content
                binding.subTitleView.text = item.content
            }
        }
    }

    private fun initBnt() {
        // Inflated without a parent and handed to addCustomBottomView, so the button and indicator
        // sit outside the pager.
        val bntLayout = LayoutInflater.from(requireContext()).inflate(
            R.layout.map_common_boot_power_bnt_layout, null
        )
        indicatorView = bntLayout.findViewById(R.id.indicatorView)
        val bntView = bntLayout.findViewById<UTButton>(R.id.bntView)
        bntView.forbidSimulateClick()
        bntView.setOnClickListener {
            // Ignore repeated clicks within 800 ms
            val currentTime = System.currentTimeMillis()
            // A Checkable button skips the time check; otherwise clicks at 1000 ms and 1500 ms are
            // 500 ms apart, so the second is dropped.
            if (currentTime - bntView.lastClickTime > 800 ||
                bntView is Checkable
            ) {
                bntView.lastClickTime = currentTime
                val item = adapter.data[index]

                Analyze.event(
                    "general_guide_click",
                    mapOf(
                        "choice" to "${data[index].id}"
                    )
                )

                // The sheet closes before the jump is handed to JumpPageManager, which uses the
                // item read above.
                finish()
                JumpPageManager.handleJumpPageData(item.jumpUrl, item.jumpType)
            }
        }
        addCustomBottomView(bntLayout)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports which page was current when the view went away, whether the sheet was closed by
        // the button or dismissed.
        Analyze.event(
            "general_guide_close",
            mapOf(
                "choice" to "${data[index].id}"
            )
        )
    }

    override fun initListener() {
        super.initListener()
    }

    private fun playCurrVideo() {
        // Stops every player first so that only the selected page plays.
        GSYVideoManager.releaseAllVideos()
        val item = adapter.data[index]
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; if the
        // selected page has no view holder yet, nothing starts.
        val rv = binding.viewPager.getChildAt(0) as RecyclerView
        rv.findViewHolderForAdapterPosition(index)?.apply {
            if (item.type == 2) {
                itemView.findViewById<ListPlayerView>(R.id.bootPlay).startPlayLogic()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        // Undoes the registration made in initView.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume act on the global GSY manager, so they affect whichever video is
        // current.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onBackStackChanged() {
        // Failures, such as requireActivity throwing once the fragment is detached, are caught and
        // only printed.
        try {
            val fragments = requireActivity().supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // The last fragment in the activity's manager is treated as the top one.
                val topFragment: Fragment = fragments[fragments.size - 1]
                ("topFragment = " + topFragment.javaClass.name).logi("PostFragment")
                // Identity is compared by hashCode; when this sheet is on top again, the current
                // page restarts only if nothing is already playing, and any other top fragment
                // pauses playback.
                if (topFragment.hashCode() == this.hashCode()) {
                    if (!GSYVideoManager.instance().isPlaying) {
                        playCurrVideo()
                    }
                } else {
                    GSYVideoManager.onPause()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
