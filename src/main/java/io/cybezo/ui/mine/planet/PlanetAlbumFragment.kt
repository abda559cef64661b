/*
 * Shows one user's album for a planet: a header view with album details above a feed list, and a
 * tag bar with two tabs whose highlight follows how far the list has scrolled. initView reads the
 * arguments and attaches the header and a footer to the feed adapter. It then loads the album into
 * the header, and after a 300 ms pause it asks PlanetAlbumViewModel for the feed pages.
 * totalScrollDistance is shared by the scroll listener, the tab taps and the header-height
 * callback, and each of them rewrites it. onBackStackChanged pauses or resumes video and emoji
 * playback depending on which fragment is on top.
 */
package io.cybezo.ui.mine.planet

import android.os.Message
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.data.PlanetAlbum
import io.telnonor.lite.data.PlanetName
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetAlbumBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.ui.now.comment.CommentWithEmojiAndTextFragment
import io.cybezo.ui.now.comment.FaceFragment
import io.cybezo.ui.now.feed.FeedNow
import io.cybezo.ui.now.feed.NowFeedAdapterViewModel
import io.cybezo.ui.now.feed.NowFeedViewModel
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Implements FeedNow by supplying the list, the feed view models, a source string and the emoji
 * flag; initNowFeed and onDestroyNow receive this fragment to wire and unwire the feed.
 */
class PlanetAlbumFragment : BaseBindFragment<FragmentPlanetAlbumBinding>(), FeedNow {
    override fun getLayout() = R.layout.fragment_planet_album
    /**
     * Created in initView before initScrollListener and loadData run, because both read it.
     */
    lateinit var headerView: PlanetAlbumHeaderView
    /**
     * Comes from the arguments and is 0 when none was passed.
     */
    var userId = 0L
    private var isSelf = false

    var planetName = PlanetName()
    private val viewModel: PlanetAlbumViewModel by lazy {
        ViewModelProvider(this)[PlanetAlbumViewModel::class.java]
    }
    override fun getNowListView(): RecyclerView = mBinding.recyclerView

    /**
     * ViewModelProvider(this) returns the same instance for this fragment on every call, so
     * repeated calls share one adapter and one playHandle.
     */
    override fun getNowFeedViewModel(): NowFeedViewModel =
        ViewModelProvider(this)[NowFeedViewModel::class.java]

    override fun getNowFeedAdapterViewModel(): NowFeedAdapterViewModel =
        ViewModelProvider(this)[NowFeedAdapterViewModel::class.java]

    override fun getFrom(): String = "albumn"

    override fun getCanPlayEmoji(): Boolean = isCanPlayEmoji

    /**
     * Rewritten on every back-stack change and read through getCanPlayEmoji.
     */
    private var isCanPlayEmoji = true

    override fun initView() {
        super.initView()
        val imgBack = mBinding.imgBack
        imgBack.forbidSimulateClick()
        // Ignores repeated taps within 800 ms
        imgBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgBack.lastClickTime > 800L || imgBack is Checkable) {
                imgBack.lastClickTime = currentTimeMillis
                finish()
            }
        }
        // open always writes these keys; without the planet argument the cast below throws instead
        // of yielding null.
        userId = arguments?.getLong(KEY_USER_ID, 0) ?: 0L
        planetName = arguments?.getSerializable(KEY_PLANET) as PlanetName

        // Passed to the header's setData, and set to -1 once the header has triggered its
        // automatic scroll.
        tagId = arguments?.getInt(KEY_TAG_ID, 0) ?: 0
        initNowFeed(this, false)
        mBinding.tvName.text = planetName.plantName
        headerView = PlanetAlbumHeaderView(requireContext())
        // The header takes adapter position 0, so feed items start at position 1; the slide2 tap
        // relies on this.
        getNowFeedAdapterViewModel().adapter.setHeaderView(headerView)
        //查看后续是否有底部留白
        getNowFeedAdapterViewModel().adapter.setFooterView(FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                16f.getDp().toInt()
            )
        })
        // The album request completes before the feed request begins, with a 300 ms pause between
        // them; load-more is registered only after the first feed page has been requested.
        launch {
            loadData()
            delay(300)
            viewModel.loadFeedNow(userId, planetName, headerView, getNowFeedAdapterViewModel().adapter, getNowFeedAdapterViewModel().playHandle)
            getNowFeedAdapterViewModel().adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMoreNow(userId, planetName, getNowFeedAdapterViewModel().adapter)
            }
        }

        // Reloads only the album details in the header, not the feed.
        LiveEventBus.get<Boolean>("key_update_planet_album").observe(this) {
            launch {
                loadData()
            }
        }

        initScrollListener()
        // Fetches the album again and opens the badge page with the fresh data; a failed request
        // opens nothing.
        LiveEventBus
            .get<Any>("key_atlas_title_complete")
            .observe(this) {
                launch {
                    val result = TelnonorRepo.discoverApi.listTagAlbum(userId, planetName.plantId)
                    if (result is ApiResult.Success) {
                        PlanetBadgeFragment.open(this@PlanetAlbumFragment, userId, result.data, planetName.plantId)
                    }
                }
            }
    }

    private var tagId = 0
    private fun initScrollListener() {
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sums dy since the last reset to track how far the list has scrolled; the value
                // is set back to 0 whenever the list can no longer scroll up.
                totalScrollDistance += dy
                // 检测是否已滑动到最上方
                if (!recyclerView.canScrollVertically(-1)) {
                    // 在顶部重置滑动距离
                    totalScrollDistance = 0
                }
                // Three bands: before the tag top the bar is hidden, between the tag top and the
                // header top slide1 is highlighted, and beyond that slide2 is; with tag top 300
                // and header top 900, a distance of 500 highlights slide1 and 1000 highlights
                // slide2.
                if (totalScrollDistance < headerView.getTagTop()) {
                    mBinding.itemTag.isGone = true
                } else if (totalScrollDistance < headerView.getHeaderTop()) {
                    mBinding.itemTag.isVisible = true
                    mBinding.slide1.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_100))
                    mBinding.slide2.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_60))
                } else {
                    mBinding.itemTag.isVisible = true
                    mBinding.slide1.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_60))
                    mBinding.slide2.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_100))
                }
            }
        })

        var ref = 0
        headerView.post {
            val locationOnScreen = IntArray(2)
            headerView.getLocationOnScreen(locationOnScreen)
            ref = locationOnScreen[1]
        }

        val slide1 = mBinding.slide1
        slide1.forbidSimulateClick()
        slide1.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - slide1.lastClickTime > 800L || slide1 is Checkable) {
                slide1.lastClickTime = currentTimeMillis
            }
        }
        val slide2 = mBinding.slide2
        slide2.forbidSimulateClick()
        // Scrolls so the feed section comes into view, choosing how to do it by the number of feed
        // items, and sets totalScrollDistance to the offset it applied.
        slide2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - slide2.lastClickTime > 800L || slide2 is Checkable) {
                slide2.lastClickTime = currentTimeMillis
                if (getNowFeedAdapterViewModel().adapter.data.size == 0) {
                    // No feed items: aligns the header's bottom with the list's bottom; with a
                    // header of 2000 px and a list of 1500 px, the offset is -500 and the distance
                    // becomes 500.
                    val heightTag =
                        headerView.height - mBinding.recyclerView.height

                    (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        0,
                        -heightTag
                    )
                    totalScrollDistance = heightTag
                }
                if (getNowFeedAdapterViewModel().adapter.data.size == 1) {
                    val layoutManager =
                        mBinding.recyclerView.layoutManager as LinearLayoutManager

                    // Uses the height of the view at adapter position 1, the feed item after the
                    // header (0 if it is not laid out), plus the 16dp footer.
                    val heightNow =
                        (mBinding.recyclerView.findViewHolderForAdapterPosition(1)?.itemView?.height
                            ?: 0) + 16f.getDp().toInt()
                    // With a 2000 px header, a 600 px item, a 48 px footer and a 1500 px list,
                    // height is 1148, so the list scrolls to offset -1148.
                    val height =
                        headerView.height + heightNow - mBinding.recyclerView.height
                    layoutManager.scrollToPositionWithOffset(
                        0,
                        -height
                    )
                    totalScrollDistance = height
                    mBinding.slide1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.light_60
                        )
                    )
                    mBinding.slide2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.light_100
                        )
                    )
                    return@setOnClickListener
                }
                // Two or more items: puts the first feed item at the top and records the header
                // height as the distance scrolled.
                if (getNowFeedAdapterViewModel().adapter.data.size > 1) {
                    (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        1,
                        0
                    )
                    mBinding.slide1.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.light_60
                        )
                    )
                    mBinding.slide2.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.light_100
                        )
                    )
                    totalScrollDistance = headerView.height
                    return@setOnClickListener
                }
            }
        }
    }

    /**
     * A failed request leaves the header and counters as they were.
     */
    suspend fun loadData() {
        when (val result = TelnonorRepo.discoverApi.listTagAlbum(userId, planetName.plantId)) {
            is ApiResult.Success -> {
                val planetAlbum = result.data
                handleAlbumCount(planetAlbum)
                handleAlbumData(headerView, planetAlbum)
            }

            is ApiResult.Failure -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the feed release what initNowFeed set up.
        onDestroyNow(this)
    }

    private fun handleAlbumCount(planetAlbum: PlanetAlbum = PlanetAlbum()) {
        mBinding.lytHeaderTitle.isVisible = true
        // The owner sees the badge only when completeTask is set; other viewers always see it,
        // with the image chosen by completeTask. In both cases a tap opens the badge page with
        // this album.
        if (UserCenter.getInstance(requireContext()).isSelf(userId)) {
            if (planetAlbum.completeTask) {
                mBinding.imgBadge.isVisible = true
                val imgBadge = mBinding.imgBadge
                imgBadge.forbidSimulateClick()
                imgBadge.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - imgBadge.lastClickTime > 800L || imgBadge is Checkable) {
                        imgBadge.lastClickTime = currentTimeMillis
                        PlanetBadgeFragment.open(this@PlanetAlbumFragment, userId, planetAlbum, planetName.plantId)
                    }
                }
            } else mBinding.imgBadge.isGone = true
        } else {
            mBinding.imgBadge.isVisible = true
            if (planetAlbum.completeTask) mBinding.imgBadge.setImageResource(R.drawable.ic_me_planet_badge_1)
            else mBinding.imgBadge.setImageResource(R.drawable.ic_me_planet_badge_0)

            val imgBadge = mBinding.imgBadge
            imgBadge.forbidSimulateClick()
            imgBadge.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - imgBadge.lastClickTime > 800L || imgBadge is Checkable) {
                    imgBadge.lastClickTime = currentTimeMillis
                    PlanetBadgeFragment.open(this@PlanetAlbumFragment, userId, planetAlbum, planetName.plantId)
                }
            }
        }


        // A join time of 0 shows 0 days. Otherwise the whole-day span from the join time to now is
        // made positive and 1 is added, so the join day counts as day 1; joining 50 hours ago
        // gives a span of 2 and shows 3.
        if (planetAlbum.joinPlantTime == 0L) {
            mBinding.tvDays.text = "common_home_days".i18nArgs(0)
        } else {
            val diffTimeMs = TimeUtils.getTimeSpanByNow(planetAlbum.joinPlantTime, TimeConstants.DAY)
            mBinding.tvDays.text = "common_home_days".i18nArgs(abs(diffTimeMs) + 1)
        }

        // Shows the album's photo count.
        mBinding.tvPic.text = "planet_photo_number".i18nArgs(planetAlbum.count)

    }

    private fun handleAlbumData(headerView: PlanetAlbumHeaderView, planetAlbum: PlanetAlbum) {
        // The callback receives a height from the header; only when it exceeds the list height
        // does the list scroll, by the difference, so with 2400 px against 1600 px the offset is
        // -800.
        headerView.setData(
            this@PlanetAlbumFragment, userId, planetName.plantId, planetAlbum, tagId
        ) {
            CTLog.d("alex-height", it.toString())
            if (it > mBinding.recyclerView.height) {
                CTLog.d("alex-recyclerView-height", mBinding.recyclerView.height.toString())
                val scrollTo = it - mBinding.recyclerView.height
                (mBinding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    -scrollTo
                )
                // Setting the distance to the tag top puts the bar in the slide1 band, matching
                // the colours set next.
                totalScrollDistance = headerView.getTagTop()
                mBinding.slide1.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.light_100
                    )
                )
                mBinding.slide2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.light_60
                    )
                )
                tagId = -1
            }
        }
    }

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_PLANET = "key_planet"
        private const val KEY_TAG_ID = "key_tag_id"
        /**
         * tagId defaults to 0; the planet is stored as a Serializable and read back with a cast in
         * initView.
         */
        fun open(fragment: BaseFragment, userId: Long, planetName: PlanetName, tagId: Int = 0) {
            fragment.navToFrag(PlanetAlbumFragment()) {
                putLong(KEY_USER_ID, userId)
                putInt(KEY_TAG_ID, tagId)
                putSerializable(KEY_PLANET, planetName)
            }
        }
    }

    /**
     * Decides playback from the topmost fragment, so the manager's fragment list must not be
     * empty.
     */
    override fun onBackStackChanged() {
        val lastFragment = requireActivity().supportFragmentManager.fragments.last()
        val fragments = requireActivity().supportFragmentManager.fragments
        // Emoji may play when this fragment is on top, or when FaceFragment is on top directly
        // above it; the check for the entry below runs only after FaceFragment has been found on
        // top.
        isCanPlayEmoji =
            lastFragment.javaClass.name == FaceFragment::class.java.name && fragments[fragments.size - 2].javaClass.name == this.javaClass.name || lastFragment.javaClass.name == this.javaClass.name
        // Back on top: video resumes and playHandle gets message 0.
        if (lastFragment.javaClass.name == this.javaClass.name) {
            GSYVideoManager.onResume()
            getNowFeedAdapterViewModel().playHandle.sendMessage(Message().apply { what = 0 })

        } else {
            // With a comment, face or preview fragment on top, playback is left as it is; any
            // other fragment on top pauses video.
            if (lastFragment.javaClass.name == CommentWithEmojiAndTextFragment::class.java.name || lastFragment.javaClass.name == CommentFragment::class.java.name || lastFragment.javaClass.name == FaceFragment::class.java.name || lastFragment.javaClass.name == NowPreviewFragmentV110::class.java.name) {

            } else {
                GSYVideoManager.onPause()
            }


        }
    }

    /**
     * Approximate vertical scroll offset used to pick the tag-bar band, rewritten by the tab taps
     * and the header callback as well as by scrolling.
     */
    var totalScrollDistance = 0
}
