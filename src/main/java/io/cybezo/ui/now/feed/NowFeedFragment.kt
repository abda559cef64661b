/*
 * Shows a vertical feed of now posts inside a modal, choosing one of three loading paths from its
 * arguments: a planet marker, a user's timeline, or a point on the main map.
 * NowFeedAdapterViewModel owns the list adapter and a play handler, NowFeedViewModel fills that
 * adapter and pages it, and MapPlaceViewModel resolves the place that the planet feed needs.
 * Event-bus observers patch adapter rows in place when posts are deleted, emojis are sent or
 * comments change, then notify with a payload so only that part of the row redraws. A back-stack
 * listener tracks whether this feed is on top, which gates emoji animations and pauses or resumes
 * video, and onDestroy unregisters it and clears pending handler work.
 */
package io.cybezo.ui.now.feed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFeedLayoutBinding
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mapnew.viewmodel.MapPlaceViewModel
import io.cybezo.ui.now.EmoteData
import io.cybezo.ui.now.adapter.EmojiCount
import io.cybezo.ui.now.adapter.UpdateComment
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.ui.now.comment.CommentWithEmojiAndTextFragment
import io.cybezo.ui.now.comment.FaceFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.view.FaceShowView
import kotlinx.coroutines.launch

@FragmentProvider(link = ["now/feed"])
class NowFeedFragment : BaseBindModalFragment<FragmentNowFeedLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {
    /**
     * Missing "uid" reads as 0; the value becomes viewModel.userId on the timeline path and is
     * passed to analyze on every path.
     */
    private val uid: Long by lazy {
        requireArguments().getLong("uid")
    }
    /**
     * -1 means no clicked post, and initView copies it to the view model only when it differs from
     * -1.
     */
    private val clickNowId: Long by lazy {
        requireArguments().getLong("id", -1)
    }
    private val topNowId: Long by lazy {
        requireArguments().getLong("top_id", -1)
    }
    /**
     * Origin tag for analytics, empty when absent; it is also handed to the adapter view model and
     * to each emoji event.
     */
    private val from: String by lazy {
        requireArguments().getString("autoFrom", "")
    }
    /**
     * ViewModelProvider(this) scopes all three view models to this fragment, so each opened feed
     * gets its own instances.
     */
    private val placeViewModel: MapPlaceViewModel by lazy {
        ViewModelProvider(this)[MapPlaceViewModel::class.java]
    }
    private val viewModel: NowFeedViewModel by lazy {
        ViewModelProvider(this)[NowFeedViewModel::class.java]
    }
    private val mNowFeedAdapterViewModel: NowFeedAdapterViewModel by lazy {
        ViewModelProvider(this)[NowFeedAdapterViewModel::class.java]
    }
    /**
     * Adds nothing to Handler's default message handling; it only carries the delayed
     * emoji-animation runnables and is cleared in onDestroy.
     */
    private val handle = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    /**
     * Written by onBackStackChanged and read inside the delayed emoji runnable, so the check uses
     * the stack state from 100 ms after the event.
     */
    private var isCanPlayEmoji = true

    companion object {
        const val PLANET_ID = "planet_id"
        const val BEAN = "bean"
        const val ZOOM = "zoom"
        /**
         * Puts no "lat" argument, so initView takes the planet branch because the marker bean is
         * present.
         */
        fun startForPlanet(
            fragment: BaseFragment,
            markerDataNew: MarkerDataNew,
            planetId: Long,
            zoom: Float,
            from: String
        ) {
            fragment.navToFrag(NowFeedFragment()) {
                putString("autoFrom", from)
                putParcelable(BEAN, markerDataNew)
                putLong(PLANET_ID, planetId)
                putFloat(ZOOM, zoom)
            }
        }
    }

    /**
     * False when the user's membership has run out (an expireTime that is set and past), so the
     * caller sends them to the membership page first. Users who never had one pass.
     */
    fun checkVip(): Boolean {
        // A missing user, profile or member collapses to 0, which the return treats the same as
        // never having a membership.
        val expireTime = UserCenter.getInstance(requireContext()).currUser?.profile?.member?.expireTime ?: 0L
        return expireTime <= 0L || expireTime > System.currentTimeMillis()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_now_feed_layout
    }

    override fun initView() {
        super.initView()
        // Must run first: every branch below reads mNowFeedAdapterViewModel.adapter and
        // playHandle.
        mNowFeedAdapterViewModel.init(this, binding.mRecyclerView, from, viewModel)
        val bean = requireArguments().getParcelable<MarkerDataNew?>(BEAN)
        val lat = requireArguments().getDouble("lat", 0.00)
        // Branch order matters: a marker bean wins whatever "lat" holds; otherwise a "lat" of
        // exactly 0.0, which is also the default when absent, means the user timeline; any other
        // latitude means the main-map feed.
        if (bean != null) {
            arguments?.let {
                val bean = it.getParcelable<MarkerDataNew>(BEAN)
                val planetId = it.getLong(PLANET_ID)
                val zoom = it.getFloat(ZOOM)
                viewModel.loadPlanetHead(bean, zoom, binding)
                // The feed itself does not load here; it waits for mapPlaceBean to emit and then
                // asks placeViewModel for the osm id and level at this zoom, and each later
                // emission reloads the feed.
                bean?.nowData?.let { data ->
                    placeViewModel.getMapCenterPlace(data.latitude, data.longitude, zoom)
                }
                placeViewModel.mapPlaceBean.observe(viewLifecycleOwner) {
                    bean?.nowData?.let { nowData ->
                        viewModel.loadPlanetNowFeed(
                            requireContext(),
                            nowData,
                            planetId,
                            placeViewModel.getOsmId(zoom),
                            placeViewModel.getLevel(zoom),
                            mNowFeedAdapterViewModel.adapter,
                            mNowFeedAdapterViewModel.playHandle
                        )
                    }
                }
                mNowFeedAdapterViewModel.adapter.loadMoreModule.setOnLoadMoreListener {
                    // Paging only fires once the adapter holds more than 10 rows; with 10 or fewer
                    // the listener does nothing.
                    if (mNowFeedAdapterViewModel.adapter.data.size > 10) {
                        viewModel.loadPlanetNowFeedLoadMore(
                            planetId,
                            placeViewModel.getOsmId(zoom),
                            placeViewModel.getLevel(zoom),
                            mNowFeedAdapterViewModel.adapter
                        )
                    }
                }
            }
        } else if (lat == 0.00) {
            // The load-more listener is registered before the first load, and both pass the same
            // adapter.
            mNowFeedAdapterViewModel.adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMoreNow(mNowFeedAdapterViewModel.adapter)
            }
            // Both ids are set before loadFeedNow so the first load already sees them.
            if (clickNowId != -1L) {
                viewModel.clickNowId = clickNowId
            }
            if (topNowId != -1L) {
                viewModel.topNowId = topNowId
            }
            viewModel.userId = uid
            viewModel.loadFeedNow(
                requireContext(),
                mNowFeedAdapterViewModel.adapter,
                mNowFeedAdapterViewModel.playHandle
            )
        } else {
            // On this path a missing "id" reads as 0, unlike clickNowId's default of -1.
            val isRader = requireArguments().getBoolean("radar")
            val latitude = requireArguments().getDouble("lat")
            val longitude = requireArguments().getDouble("lng")
            val id = requireArguments().getLong("id")
            mNowFeedAdapterViewModel.adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMoreNowByMainMap(
                    isRader,
                    latitude,
                    longitude,
                    id,
                    mNowFeedAdapterViewModel.adapter
                )
            }
            // The trailing lambda is empty, so nothing extra runs after this load.
            viewModel.loadFeedNowByMainMap(
                isRader,
                latitude,
                longitude,
                id,
                requireContext(),
                mNowFeedAdapterViewModel.adapter,
                mNowFeedAdapterViewModel.playHandle
            ) {

            }
        }
        // Runs after every branch, whichever path loaded the feed.
        viewModel.analyze(from, uid)
        viewModel.loadFirstEmoji()
        // Registered on the activity's fragment manager so it hears fragments pushed above this
        // modal; onDestroy removes it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Returns null when the row is not laid out on screen or the layout manager is not a
     * LinearLayoutManager, and callers then skip the animation.
     */
    private fun getNowItemViewByPosition(position: Int): View? {
        val lm = binding.mRecyclerView.layoutManager
        val lms = lm as? LinearLayoutManager
        return lms?.findViewByPosition(position)
    }

    override fun initListener() {
        super.initListener()
        // Removes every row whose emotionDataId equals the posted id, using the iterator so
        // removal is legal mid-traversal; a null id removes nothing but the list still fully
        // refreshes.
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(viewLifecycleOwner) {
            val iterator = mNowFeedAdapterViewModel.adapter.data.iterator()
            while (iterator.hasNext()) {
                val emotionId = iterator.next().emotionDataId
                if (it != null) {
                    if (emotionId == it) {
                        iterator.remove()
                    }
                }
            }
            mNowFeedAdapterViewModel.adapter.notifyDataSetChanged()
        }
        // For the matching row: records the emoji, and on a first like bumps likedCount (4 becomes
        // 5) and marks it liked, then redraws with the EmojiCount payload.
        LiveEventBus.get<EmoteData>("now_reply_emote_data").observe(viewLifecycleOwner) {
            mNowFeedAdapterViewModel.adapter.data.forEachIndexed { index, nowLocationResult ->
                if (nowLocationResult.emotionDataId == it.emotionId) {
                    nowLocationResult.lastEmojiId = it.emojiId.toLong()
                    if (it.firstLike) {
                        nowLocationResult.likedCount = nowLocationResult.likedCount + 1
                        nowLocationResult.liked = true
                    }
                    mNowFeedAdapterViewModel.adapter.notifyItemChanged(index, EmojiCount())
                    // The animation is posted 100 ms later, after the payload update, and plays
                    // only if the row's view exists then and isCanPlayEmoji is still true.
                    handle.postDelayed({
                        getNowItemViewByPosition(index)?.let { view ->
                            view.findViewById<FaceShowView>(R.id.mFaceShowView)?.let { faceShowView ->
                                if (isCanPlayEmoji) {
                                    faceShowView.showEmoji(it.emojiId)
                                    // The analytics event is sent only when the animation actually
                                    // plays.
                                    analyze(it.emojiId, index)
                                }
                            }
                        }
                    }, 100)
                }
            }
        }
        // Same row update as the event above but without animation or analytics.
        LiveEventBus.get<EmoteData>("now_reply_emote_data_1").observe(viewLifecycleOwner) {
            mNowFeedAdapterViewModel.adapter.data.forEachIndexed { index, nowLocationResult ->
                if (nowLocationResult.emotionDataId == it.emotionId) {
                    nowLocationResult.lastEmojiId = it.emojiId.toLong()
                    if (it.firstLike) {
                        nowLocationResult.likedCount = nowLocationResult.likedCount + 1
                        nowLocationResult.liked = true
                    }
                    mNowFeedAdapterViewModel.adapter.notifyItemChanged(index, EmojiCount())
                }
            }
        }
        // Adds one comment to the matching row, e.g. 3 becomes 4, and redraws only the comment
        // part via the UpdateComment payload.
        LiveEventBus.get<Long>("ADD_NOW_COMMENT").observe(viewLifecycleOwner) { id ->
            mNowFeedAdapterViewModel.adapter.data.forEachIndexed { index, nowLocationResult ->
                id?.let {
                    if (it == nowLocationResult.emotionDataId) {
                        mNowFeedAdapterViewModel.adapter.data[index].commentCount += 1
                        mNowFeedAdapterViewModel.adapter.notifyItemChanged(
                            index,
                            UpdateComment()
                        )
                    }
                }
            }
        }
        // Mirror of the add handler: the matching row's commentCount drops by one, e.g. 4 becomes
        // 3.
        LiveEventBus.get<Long>("DEL_NOW_COMMENT").observe(viewLifecycleOwner) { id ->
            mNowFeedAdapterViewModel.adapter.data.forEachIndexed { index, nowLocationResult ->
                id?.let {
                    if (id == nowLocationResult.emotionDataId) {
                        mNowFeedAdapterViewModel.adapter.data[index].commentCount += -1
                        mNowFeedAdapterViewModel.adapter.notifyItemChanged(
                            index,
                            UpdateComment()
                        )
                    }
                }
            }
        }
        // The pair's first value is the post id to match and its second is the Int passed to
        // viewModel.like together with that row.
        LiveEventBus.get<Pair<Long, Int>>("now_reply_emote_has_now_id")
            .observe(viewLifecycleOwner) { it ->
                mNowFeedAdapterViewModel.adapter.data.forEachIndexed { index, nowLocationResult ->
                    if (nowLocationResult.emotionDataId == it.first) {
                        viewModel.like(
                            it.second,
                            mNowFeedAdapterViewModel.adapter.data[index]
                        )
                    }
                }
            }
    }

    private fun analyze(emojiId: Int, index: Int) {
        // Reads the row at call time, so the index must still point at the row whose emoji just
        // played.
        val nowLocationResult = mNowFeedAdapterViewModel.adapter.data[index]
        launch {
            val result = mutableMapOf<String, Any>(
                "friend_type" to Analyze.getAnalyzeFriendType(nowLocationResult.userId),
                "from" to from,
                "page_name" to "timeline",
                "emoji_id" to emojiId
            )
            // A null plantId counts as 0, so planet_id is added only for a positive id.
            if ((nowLocationResult.plantId ?: 0) > 0) {
                result["planet_id"] = nowLocationResult.plantId ?: 0
            }
            Analyze.event("now_emoji", result)
        }
    }


    /**
     * Clearing both handlers stops delayed emoji runnables and play messages from running after
     * destruction; all videos are then released.
     */
    override fun onDestroy() {
        super.onDestroy()
        handle.removeCallbacksAndMessages(null)
        mNowFeedAdapterViewModel.playHandle.removeCallbacksAndMessages(null)
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackStackChanged() {
        val fragments = requireActivity().supportFragmentManager.fragments
        // The last entry in the activity manager's list is treated as the topmost screen.
        val fragment = fragments.last()
        val fragments1 = requireActivity().supportFragmentManager.fragments
        // Emoji animations only play while this feed, or a face picker directly above it, is on top
        isCanPlayEmoji =
            (fragment.javaClass.name == FaceFragment::class.java.name && fragments1[fragments1.size - 2].javaClass.name == NowFeedFragment::class.java.name)
                    || fragment.javaClass.name == NowFeedFragment::class.java.name
        // When this feed is back on top, video resumes and a what=0 message goes to the play
        // handler.
        if (fragment.javaClass.name == NowFeedFragment::class.java.name) {
            GSYVideoManager.onResume()
            val message = Message()
            message.what = 0
            mNowFeedAdapterViewModel.playHandle.sendMessage(message)
        } else if (fragment.javaClass.name != CommentWithEmojiAndTextFragment::class.java.name && fragment.javaClass.name != CommentFragment::class.java.name && fragment.javaClass.name != FaceFragment::class.java.name && fragment.javaClass.name != NowPreviewFragmentV110::class.java.name) {
            GSYVideoManager.onPause()
        }
    }

    override val mBaseModalStyle: Int = 4
}
