/*
 * Shows picture and video posts as pages of a ViewPager2, loaded in one of three ways: a single
 * post by id, a tagged album fetched from the discover API, or a ready-made list passed in. The
 * three companion start overloads record the route under KEY_TYPE, and loadDate reads it back.
 * Every page is bound by adapterChild, whose onBind runs initChildAdapterView and its init helpers
 * for one item. getCurrItemNowData and getCurrItemView locate the selected item and its view
 * holder. Two main-thread handlers share the timing: handler starts the selected video, and
 * otherHandler replays the item's last emoji. Both are re-armed on page change and on back-stack
 * return, and cleared in onDestroyView.
 */
package io.cybezo.ui.mine.planet

import android.animation.ValueAnimator
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.Album
import io.telnonor.lite.data.TagAlbum
import io.telnonor.lite.data.TagAlbumEx
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.im.IMEmojiReceive
import io.telnonor.lite.im.ShowEmojiStatus
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.player.view.ListPlayerView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetPerviewLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType
import io.cybezo.data.ShowCommentData
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.EmoteData
import io.cybezo.ui.now.LikeListFragment
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.ui.now.v110.MaxLineOmitPreDrawListener
import io.cybezo.ui.now.comment.FaceFragment
import io.cybezo.ui.now.v110.NowPreviewViewModelV110
import io.cybezo.ui.now.view.FaceShowView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Also listens to the activity's back stack, so that playback can restart when this screen comes
 * back to the top. initListener registers that listener and onDestroyView removes it.
 */
class PlanetPreviewFragment : BaseTelnonorFragment<FragmentPlanetPerviewLayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {

    override fun getLayout(): Int = R.layout.fragment_planet_perview_layout
    /**
     * These three ids are filled in only by the album route of loadDate; the other routes leave
     * them at 0. userId is also read when uploadLog builds its analytics event.
     */
    internal var userId = 0L
     var planetId = 0
     var tagId = 0
    /**
     * Gate for uploadLog: once it is set, later calls return at once, so the view event is sent at
     * most once per fragment instance.
     */
    private var isPrint = false
    /**
     * Created on first access and scoped to this fragment. initChildEvent uses it to wire
     * long-press, zoom and pager gestures for every bound page.
     */
    internal val viewModel: NowPreviewViewModelV110 by lazy {
        ViewModelProvider(this)[NowPreviewViewModelV110::class.java]
    }

    //判断静音
    internal var isNeedMute = false

    //记录父龾播放的是哪个Item
    private var currentParentIndex = 0

    /**
     * One builder is shared by every video page. Each bind overwrites its URL, callbacks and
     * options before calling build on that page's player.
     */
    private val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }


    /**
     * Present only when the single-post start overload was given comment data. When it is null,
     * checkOpenComment does nothing and onDestroyView skips dismissing the loading view.
     */
    private val showCommentData: ShowCommentData? by lazy {
        requireArguments().getSerializable(IS_SHOW_COMMENT_BY_DATA) as? ShowCommentData
    }

    /**
     * Reads 0 when no emoji id was passed in. Zero both disables checkEmoji and lets otherHandler
     * replay the item's own last emoji.
     */
    private val emojiId: Int by lazy {
        requireArguments().getInt(EMOJI_ID, 0)
    }

    /**
     * Holds the emotionDataId of the last item whose emoji animation otherHandler played, so that
     * the same item is not animated twice in a row. 0 means none.
     */
    private var playEmojiId = 0L

    /**
     * Read lazily from the arguments and only set by the single-post start overload. It is null on
     * the other two routes.
     */
    internal val msgId: String? by lazy {
        requireArguments().getString("msgId")
    }

    /**
     * Album state filled by the album route of loadDate: paging marker, tag id, tag name and the
     * converted item list that becomes the adapter's data.
     */
    internal var tagAlbumEx = TagAlbumEx()


    /**
     * Built when the fragment is constructed, before any view exists. Its lambdas capture the
     * fragment, so they read isNeedMute and the binding when they run, not when they are defined.
     */
    private val adapterChild: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding> =
        BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>(
            R.layout.item_now_perview_layout,
            arrayListOf()
        ).apply {
            // Binding is split: initChildAdapterView sets up the page synchronously from the item,
            // then loadAlbumDetail runs in a coroutine with the same item, binding and adapter.
            onBind { binding, data ->

                initChildAdapterView(binding, data, this)

                launch { loadAlbumDetail(data, binding, this@apply) }
            }

            // Asks loadNextPage for more items when the adapter signals preload. loadDate clears
            // this hook for the single-post and whole-list routes, so only the album route pages
            // further.
            onPreload = {
                launch { loadNextPage(this@apply) }
            }

            // Partial refresh touches only the sound button icon, so a mute toggle can redraw it
            // without rebinding the whole page and restarting its media.
            onPartialRefresh { itemBinding, item, payloads ->
                logi(
                    "adapterChild 局部刷新   index= ${this.data.indexOf(item)}",
                    "sdsadasdas"
                )
                (payloads.first() as? String)?.let {
                    // Runs only when the first payload is a String; any other payload type leaves
                    // the item untouched. The icon mirrors isNeedMute in the same way as
                    // initChildAdapterView.
                    if (isNeedMute) {
                        itemBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
                    } else {
                        itemBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
                    }
                }
            }

        }

    /**
     * Handles only what == 1, posted 500 ms after a page change or a back-stack return. It plays
     * the selected item's last emoji once per visit, unless an emoji id was passed in at launch.
     */
    private val otherHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                val data = getCurrItemNowData() ?: return
                // Example: item A is liked with emotionDataId 5, so playEmojiId goes 0 to 5 and
                // the emoji plays. Swiping to unliked item B (id 6) resets it to 0, so returning
                // to A plays again. A repeat message on A finds 5 == 5 and does nothing.
                if (data.liked && playEmojiId != data.emotionDataId && emojiId == 0) {
                    playEmojiId = data.emotionDataId
                    getCurrItemView()
                        ?.findViewById<FaceShowView>(R.id.faceShowView)
                        ?.showEmoji(data.lastEmojiId.toInt())
                } else if (playEmojiId != data.emotionDataId) {
                    // Clearing this mark whenever the shown item differs from the last animated
                    // one lets that item animate again when the user comes back to it.
                    playEmojiId = 0L
                }
            }

        }
    }

    /**
     * The start overloads write the bundle keys below; loadDate and the lazy fields read them back
     * after the fragment is created.
     */
    companion object {

        /**
         * Route selectors stored under KEY_TYPE and matched in loadDate: one post, a fetched
         * album, or a list handed in whole.
         */
        private const val TYPE_SINGLE = 1
        private const val TYPE_ALBUM = 2
        private const val TYPE_ALL = 3

        /**
         * KEY_ID carries the post id and is read only on the TYPE_SINGLE route.
         */
        private const val KEY_TYPE = "key_type"
        private const val KEY_ID = "key_id"

        /**
         * Public keys, so other screens can read or build these arguments. They are read back
         * through the lazy emojiId and showCommentData fields.
         */
        const val EMOJI_ID = "PlanetPreviewFragment_EMOJI_ID"
        const val IS_SHOW_COMMENT_BY_DATA = "PlanetPreviewFragment_IS_SHOW_COMMENT_BY_DATA"


        /**
         * Opens the album route. loadDate reads these values and fetches the album list itself;
         * the serialized tagAlbum is read there but only cast.
         */
        fun start(
            fragment: BaseFragment,
            userId: Long,
            planetId: Int,
            tagId: Int,
            tagAlbum: TagAlbum
        ) {
            fragment.navToFrag(PlanetPreviewFragment()) {
                putInt(KEY_TYPE, TYPE_ALBUM)
                putLong("userId", userId)
                putInt("planetId", planetId)
                putInt("tagId", tagId)
                putSerializable("tagAlbum", tagAlbum)
            }
        }

        /**
         * Opens one post by id. msgId, comment data and emoji id are added only when non-null, so
         * that their lazy readers fall back to null or 0.
         */
        fun start(
            fragment: BaseFragment,
            id: Int,
            msgId: String?,
            mShowCommentData: ShowCommentData? = null,
            emojiId: Int? = null
        ) {
            fragment.navToFrag(PlanetPreviewFragment()) {
                putInt(KEY_TYPE, TYPE_SINGLE)
                putInt(KEY_ID, id)
                msgId?.let {
                    putString("msgId", msgId)
                }
                mShowCommentData?.let {
                    putSerializable(IS_SHOW_COMMENT_BY_DATA, it)
                }
                emojiId?.let {
                    putInt(EMOJI_ID, it)
                }
            }
        }

        /**
         * Opens a list already held by the caller. loadDate sets it as adapter data without a
         * fetch and jumps to index without animation.
         */
        fun start(
            fragment: BaseFragment,
            tagAlbumEx: TagAlbumEx,
            index: Int = 0
        ) {
            fragment.navToFrag(PlanetPreviewFragment()) {
                putInt(KEY_TYPE, TYPE_ALL)
                putSerializable("tagAlbumEx", tagAlbumEx)
                putInt("index", index)
            }
        }

    }


    /**
     * 检查Emoji
     */
    private fun checkEmoji() {
        // A launch emoji id above 0 is shown once, 500 ms after initView, by which time the first
        // page has normally been laid out.
        if (emojiId > 0) {
            otherHandler.postDelayed({
                // If the adapter is still empty when the delay runs out, nothing is shown; the
                // animation is not retried later.
                getCurrItemNowData() ?: return@postDelayed
                getCurrItemView()?.findViewById<FaceShowView>(R.id.faceShowView)
                    ?.showEmoji(emojiId)

            }, 500)
        }
    }

    /**
     * 打开评论框
     */
    private fun checkOpenComment() {
        // Opens the comment panel for the comment named in the launch arguments, after a 1000 ms
        // pause that gives the post time to load.
        if (null != showCommentData) {
            // The loading view stays until the delayed block runs. onDestroyView also dismisses
            // it, in case the view dies before the delay ends.
            ViewLoading.show(requireContext())
            otherHandler.postDelayed({
                ViewLoading.dismiss(requireContext())
                // With no item loaded, the loading view is dismissed and the comment panel is not
                // opened.
                getCurrItemNowData() ?: return@postDelayed

                val defaultView = getCurrItemView()?.findViewById<View>(R.id.defaultView)
                // A visible default view means the post could not be shown, so the comment panel
                // stays closed.
                if (null != defaultView && defaultView.visibility == View.VISIBLE) {
                    return@postDelayed
                }

                // Jumps to the comment given by commentId inside the post given by nowId, both
                // taken from the launch comment data.
                CommentFragment.start(
                    this,
                    showCommentData!!.nowId,
                    from = "form",
                    noticeJumpId = showCommentData!!.commentId,
                    isComment = true,
                    false,
                    2
                )

                // Drives setChangMediaScale70 from -1 to 0 over 300 ms, so the media area shrinks
                // while the comment panel slides in.
                val valueAnimator = ValueAnimator.ofFloat(-1f, 0f)
                valueAnimator.duration = 300
                valueAnimator.addUpdateListener { valueAnimator1 ->
                    val value = valueAnimator1.animatedValue as Float
                    setChangMediaScale70(value)
                }
                valueAnimator.start()

                openCommentAnalyze()

            }, 1000)
        }
    }

    /**
     * 加载数据
     */
    private fun loadDate() {
        // getInt returns 0 for a missing key, so the fallback of 1 only applies when there are no
        // arguments at all. A stored 0 matches no branch, and nothing loads.
        val type = arguments?.getInt(KEY_TYPE) ?: 1
        when (type) {
            TYPE_SINGLE -> {
                val id = arguments?.getInt(KEY_ID, 0) ?: 0
                // A single post has nothing to page to, so the preload hook is dropped before
                // loadPlanetDate fills the adapter.
                adapterChild.onPreload = null
                launch {
                    loadPlanetDate(id, this@PlanetPreviewFragment)
                }
            }

            TYPE_ALBUM -> {
                // Each value falls back to 0 only when the arguments bundle itself is null;
                // getLong and getInt already return 0 for a missing key.
                userId = arguments?.getLong("userId")?:0L
                planetId = arguments?.getInt("planetId")?:0
                tagId = arguments?.getInt("tagId") ?: 0
                val tagAlbum= arguments?.getSerializable("tagAlbum") as TagAlbum

                // tagId is set before the request, so tagAlbumEx carries the tag even if the
                // request fails.
                tagAlbumEx.tagId=tagId
                launch {
                    // The first page is requested with an empty string as the last argument. The
                    // result is handled in two branches, success and everything else.
                    when (val it = TelnonorRepo.discoverApi.listAlbum(
                        userId,
                        planetId,
                        tagId,
                        ""
                    )) {
                        is ApiResult.Success -> {
                            tagAlbumEx.pageBreak = it.data.pageBreak
                            tagAlbumEx.tagId =it.data.tagId
                            tagAlbumEx.tagName = it.data.tagName
                            // The old list is cleared before the new items are added, and each
                            // converted item is stamped with the album's tag name. The adapter
                            // then shows exactly this page.
                            tagAlbumEx.list.clear()
                            tagAlbumEx.list.addAll(it.data.list.map { albumItem ->
                                albumItem.toNowLocationResult().also { item ->
                                    item.tagName = tagAlbumEx.tagName
                                }
                            })

                            // Handing tagAlbumEx.list to the adapter makes it the list that
                            // loadNextPage receives through the preload hook.
                            adapterChild.setList(tagAlbumEx.list)
                        }
                        else -> {
                            // On any non-success result, the page shows the default view and hides
                            // the emoji reply bar, so no reply can be sent.
                            mBinding.defaultView.isVisible = true
                            mBinding.faceReplyView.isVisible = false
                        }
                    }
                }

            }

            TYPE_ALL -> {
                val index = arguments?.getInt("index") ?: 0
                // The list arrives serialized in the arguments. Paging is turned off, so only
                // these items are shown.
                val tagAlbumEx1 = arguments?.getSerializable("tagAlbumEx") as TagAlbumEx
                adapterChild.onPreload = null
                adapterChild.setList(tagAlbumEx1.list)
                // Called right after setList, with smoothScroll false, so the pager opens on the
                // requested item instead of animating from the first.
                mBinding.viewPager.setCurrentItem(index, false)
            }
        }

    }

    /**
     * Sends at most one view_picture event per fragment instance. isPrint is set before the
     * coroutine starts, so a second call returns at once even while the first is still running.
     */
    internal fun uploadLog(it: Album) {
        if (isPrint) {
            return
        }

        isPrint = true
        launch {
            // friend_type is looked up from the fragment's userId, which only the album route
            // sets, and tag_id from the album.
            Analyze.event("view_picture",HashMap<String, Any>().apply {
                val friendType = Analyze.getAnalyzeFriendType(userId)
                this["friend_type"] = friendType
                this["tag_id"] = it.tagId
                // planet_id is added only for a positive plantId, so albums without a planet send
                // no planet key.
                if (it.plantId > 0) {
                    this["planet_id"] = it.plantId
                }
            })
        }
    }

    /**
     * 更新消息
     */
    internal fun updateMessage(
        msgId: String,
        code: Int? = null,
        nowUserId: Long? = null,
        visibleType: Int? = null
    ) {
        // Runs updateMessageRemote in a coroutine. Note that the arguments are passed in a
        // different order than this method declares them.
        launch {
            updateMessageRemote(nowUserId, code, msgId, visibleType)
        }
    }


    /**
     * Starts the selected video after a delay. It reads the pager's current item when the message
     * arrives, not the position in message.obj, so a later swipe wins.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(it: Message) {
            super.handleMessage(it)
            // ViewPager2 keeps its RecyclerView as its first child; the view holder for the
            // current page is looked up there.
            val recyclerView = mBinding.viewPager.getChildAt(0) as RecyclerView

            val currentItem = mBinding.viewPager.currentItem

            val adapter =
                recyclerView.adapter as? BaseBindAdapter<NowLocationResult, *> ?: return

            if (adapter.data.isNotEmpty()) {
                val data = adapter.data[currentItem]

                // The holder can be missing if the page is not laid out yet; in that case the
                // message does nothing and no video starts.
                recyclerView.findViewHolderForAdapterPosition(currentItem)?.let {
                    if (data.isVideo) {
                        it.itemView.findViewById<ListPlayerView>(R.id.mListPlayerView)
                            .startPlayLogic()
                    }
                }
            }
        }
    }

    /**
     * Sets up the reply bar, the pager and its callbacks, and the first-use hint, then loads data.
     * The delayed comment and emoji checks run last, so they find the pages bound.
     */
    override fun initView() {
        super.initView()
        mBinding.faceReplyView.type = 2
        // The emoji is sent in a coroutine, and the animation plays on the current page at once,
        // without waiting for the send.
        mBinding.faceReplyView.setNowFace(this) {
            val emojiId = it.toInt()
            launch {
                sendFaceEmoji(this@PlanetPreviewFragment, emojiId)
            }
            //展示emoji动画
            getCurrItemView()
                ?.findViewById<FaceShowView>(R.id.faceShowView)
                ?.showEmoji(emojiId)
            getCurrItemNowData()
        }


        // The adapter is attached before the page callback and touch listener are registered, so
        // both can read its item count and data.
        mBinding.viewPager.adapter = adapterChild
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Every page change stops all playback and clears pending starts. A video page then
            // gets a new start 500 ms later, and the emoji replay check is re-armed for every
            // page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Releasing here stops the previous page's video before the next one is scheduled,
                // so two players never run at once.
                GSYVideoManager.releaseAllVideos()
                handler.removeCallbacksAndMessages(null)
                val data = adapterChild.data[position]
                if (data.isVideo) {
                    val message = Message()
                    message.obj = position
                    handler.sendMessageDelayed(message, 500)
                }
                // removeMessages(1) drops an emoji check that has not run yet, so a quick series
                // of swipes leaves only one, for the page where the user stops.
                otherHandler.removeMessages(1)
                val message = Message()
                message.what = 1
                otherHandler.sendMessageDelayed(message, 500)
            }

        })
        // Watches drags on the inner RecyclerView only to warn at the end of the list. The
        // listener always returns false, so paging itself is unchanged.
        val mRecyclerView = mBinding.viewPager.getChildAt(0) as RecyclerView
        var startX = 0f
        var toast = false
        mRecyclerView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    val itemCount = mBinding.viewPager.adapter?.itemCount ?: 0
                    val currentItem = mBinding.viewPager.currentItem
                    // 0f marks "not recorded", so the first MOVE of each gesture stores where the
                    // drag started.
                    if (startX == 0f) {
                        startX = event.x
                    }
                    // Example: with 5 items the last index is 4. A drag on page 4 whose x falls
                    // below the stored start shows the toast, and the flag keeps it to once per
                    // gesture.
                    if (currentItem == itemCount - 1 && startX != 0f && event.x < startX) {
                        //滑动到最后了，弹toast
                        if (!toast) {
                            "planet_album_last_toast".i18n().toast()
                            toast = true
                        }
                    }
                    false
                }
                // Lifting or cancelling resets both the start point and the toast flag, so the
                // next drag can warn again.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startX = 0f
                    toast = false
                    false
                }

                else -> {
                    false
                }
            }
        }
        // The hint overlay is shown only while KVUser reports a first preview. Its click listener
        // gets the overlay and this fragment.
        if (KVUser.isFirstPerViewPlanet) {
            mBinding.hintRootView.isVisible = true
            val hintRootView = mBinding.hintRootView
            hintRootView.forbidSimulateClick()
            hintRootView.setOnClickListener(hintRootClickListener(hintRootView, 800L, this))
        }
        // Loading starts before the delayed checks are posted, so their 500 ms and 1000 ms timers
        // run while the first page binds.
        loadDate()

        checkOpenComment()

        checkEmoji()
    }

    /**
     * Registers the back-stack listener and the reply bar callbacks, then subscribes to
     * LiveEventBus keys. The subscriptions are tied to viewLifecycleOwner, so they end with the
     * view.
     */
    override fun initListener() {
        super.initListener()
        // Registered on the activity's fragment manager, so changes anywhere in its back stack
        // reach onBackStackChanged. It is removed again in onDestroyView.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)

        // The emoji picker button opens FaceFragment, logs the entry, and shrinks the media with
        // the 30 percent curve over 300 ms.
        mBinding.faceReplyView.imgClick = {
            navToFrag(FaceFragment())
            Analyze.event("picture_emoji_list", mapOf("from" to "picture_detail"))

            val valueAnimator = ValueAnimator.ofFloat(-1f, 0f)
            valueAnimator.duration = 300
            valueAnimator.addUpdateListener { valueAnimator1 ->
                val value = valueAnimator1.animatedValue as Float
                setChangMediaScale30(value)
            }
            valueAnimator.start()
        }

        // Sending opens comments for the current item; emotionDataId falls back to 0 with no item.
        // The media then shrinks with the 70 percent curve, and the open is logged.
        mBinding.faceReplyView.sendClick = {
            val data = getCurrItemNowData()
            CommentFragment.start(
                this,
                data?.emotionDataId ?: 0,
                from = "form",
                noticeJumpId = 0,
                isComment = true,
                false,
                2,
                album = getCurrItemNowData()
            )
            val valueAnimator = ValueAnimator.ofFloat(-1f, 0f)
            valueAnimator.duration = 300
            valueAnimator.addUpdateListener { valueAnimator1 ->
                val value = valueAnimator1.animatedValue as Float
                setChangMediaScale70(value)
            }
            valueAnimator.start()
            openCommentAnalyze()

        }

        // A deleted post closes this screen. finish runs right away and does not wait for the
        // onDynamicDeleted coroutine.
        LiveEventBus
            .get<Long>("DEL_DYNAMIC")
            .observe(viewLifecycleOwner) {
                launch { onDynamicDeleted(this@PlanetPreviewFragment) }
                finish()
            }

        // A deleted comment lowers the current item's count by one and redraws the count. It is
        // hidden once the count reaches 0.
        LiveEventBus.get<Any>("DEL_NOW_COMMENT").observe(viewLifecycleOwner) {
            val view = getCurrItemView()?.findViewById<UTTextView>(R.id.commentCountTv)
            val data = getCurrItemNowData()

            data?.apply {
                // Example: a count of 3 becomes 2. With no current item, nothing changes, and the
                // view falls back to hidden because the count reads 0.
                commentCount = -1L + (getCurrItemNowData()?.commentCount ?: 0)
            }

            view?.text = getCurrItemNowData()?.commentCountStr
            view?.visibility = if ((getCurrItemNowData()?.commentCount ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // Mirror of the delete handler: an added comment raises the count by one, and the label
        // becomes visible from 1 up.
        LiveEventBus.get<Any>("ADD_NOW_COMMENT").observe(viewLifecycleOwner) {
            val view = getCurrItemView()?.findViewById<UTTextView>(R.id.commentCountTv)
            val data = getCurrItemNowData()

            data?.apply {
                commentCount = (getCurrItemNowData()?.commentCount ?: 0) + 1L
            }

            view?.text = getCurrItemNowData()?.commentCountStr
            view?.visibility = if ((getCurrItemNowData()?.commentCount ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        //收到emoji消息
        LiveEventBus.get<EmoteData>("SHOW_EMOJI_ON_NOW_DETAILS")
            .observe(viewLifecycleOwner) {
                // Plays the incoming emoji on the current page. Counts and the liked state are
                // left alone here.
                getCurrItemView()?.findViewById<FaceShowView>(R.id.faceShowView)
                    ?.showEmoji(it.emojiId)
            }

        //回复emoji消息
        LiveEventBus.get<EmoteData>("now_reply_emote_data")
            .observe(viewLifecycleOwner) {
                // A reply emoji marks the current item liked and redraws its like count and emoji
                // button.
                val c = getCurrItemNowData()

                val view = getCurrItemView()
                val count =
                    view?.findViewById<UTTextView>(R.id.emojiCountTv)

                // likedCount goes up only on the first reply, when the item was not yet liked, so
                // repeat replies do not inflate it.
                if (c?.liked == false) {
                    c.likedCount++
                    c.liked = true
                }
                count?.text = c?.likedCountStr
                count?.visibility = View.VISIBLE

                // Storing the emoji id lets initChildHead and the otherHandler replay show this
                // emoji after a rebind.
                c?.lastEmojiId = it.emojiId.toLong()

                getCurrItemView()?.findViewById<AppCompatImageView>(R.id.emojiBnt)
                    ?.let { imageView ->

                        EmojiMgr.createByEmojiId(it.emojiId)?.apply {
                            // A known emoji with an image is loaded from its URI. A known emoji
                            // without one, or an unknown id, falls back to the default tools icon.
                            if (imgUri == null) {
                                imageView.setImageResource(R.drawable.ic_now_tools2)
                            } else {
                                imageView.load(imgUri)
                            }
                        } ?: let {
                            imageView.setImageResource(R.drawable.ic_now_tools2)
                        }

                    }

            }

        // Other screens send a type and an animation value; each type picks the matching media
        // height curve for the current page.
        LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG")
            .observe(viewLifecycleOwner) {
                when (it.type) {
                    ChangMediaScaleEventType.TYPE_70 -> {
                        setChangMediaScale70(it.value)
                    }

                    ChangMediaScaleEventType.TYPE_30 -> {
                        setChangMediaScale30(it.value)
                    }

                    ChangMediaScaleEventType.TYPE_45 -> {
                        setChangMediaScale45(it.value)
                    }

                    ChangMediaScaleEventType.TYPE_DEF -> {
                        setChangMediaScale(it.value)
                    }
                }
            }

        //显示点赞列表/表情列表
        LiveEventBus
            .get<Boolean>("COMMENT_TO_EMOJI_EVENT")
            .observe(viewLifecycleOwner) {
                // true opens the like list for the current item after 200 ms. false opens the
                // emoji picker at once and shrinks the media with the 30 percent curve.
                if (it) {
                    mBinding.root.postDelayed({
                        val data = getCurrItemNowData()
                        data?.apply {
                            LikeListFragment.start(
                                this@PlanetPreviewFragment,
                                this,
                                from = "form"
                            )
                        }
                    }, 200)
                } else {
                    // Same steps as the reply bar's emoji button, so both entry points give the
                    // same picker, analytics event and animation.
                    navToFrag(FaceFragment())
                    Analyze.event("picture_emoji_list", mapOf("from" to "picture_detail"))
                    val valueAnimator = ValueAnimator.ofFloat(-1f, 0f)
                    valueAnimator.duration = 300
                    valueAnimator.addUpdateListener { valueAnimator1 ->
                        val value = valueAnimator1.animatedValue as Float
                        setChangMediaScale30(value)
                    }
                    valueAnimator.start()
                }
            }

        //显示评论详情
        LiveEventBus.get<Boolean>("EMOJI_TO_COMMENT_EVENT").observe(viewLifecycleOwner) {
            // The Boolean payload is ignored. After 200 ms, comments for the current item open
            // with the 70 percent shrink and the analytics event.
            mBinding.root.postDelayed({
                val data = getCurrItemNowData()
                val nowId = data?.emotionDataId ?: 0L

                CommentFragment.start(
                    this,
                    nowId,
                    from = "form",
                    noticeJumpId = 0,
                    isComment = true,
                    false,
                    2,
                    album = getCurrItemNowData()
                )
                val valueAnimator = ValueAnimator.ofFloat(-1f, 0f)
                valueAnimator.duration = 300
                valueAnimator.addUpdateListener { valueAnimator1 ->
                    val value = valueAnimator1.animatedValue as Float
                    setChangMediaScale70(value)
                }
                valueAnimator.start()
                openCommentAnalyze()
            }, 200)
        }

        // 更新评论数量
        LiveEventBus.get<Pair<*, *>>("UPDATE_COMMENT_COUNT").observe(viewLifecycleOwner) {
            // The payload is a pair of the post id and the new comment count, both read as Number
            // and widened to Long.
            val d = getCurrItemNowData() ?: return@observe
            // Only the item on screen is updated. An update for any other post is dropped, and
            // that item shows its old count until it is loaded again.
            if (d.emotionDataId == (it.first as Number).toLong()) {
                val view = getCurrItemView()
                val view2 = view?.findViewById<UTTextView>(R.id.commentCountTv)
                // Only the label text changes here; the count's visibility is not recalculated,
                // unlike the add and delete handlers.
                d.commentCount = (it.second as Number).toLong()
                view2?.text = d.commentCountStr
            }

        }
        // 更新点赞数量
        LiveEventBus.get<Pair<*, *>>("UPDATE_EMOJI_COUNT").observe(viewLifecycleOwner) {
            // Same contract as UPDATE_COMMENT_COUNT, applied to likedCount and the emoji count
            // label.
            val d = getCurrItemNowData() ?: return@observe
            if (d.emotionDataId == (it.first as Number).toLong()) {
                val view = getCurrItemView()
                val view2 = view?.findViewById<UTTextView>(R.id.emojiCountTv)
                d.likedCount = (it.second as Number).toLong()
                view2?.text = d.likedCountStr
            }
        }


    }

    /**
     * Tears down what the view set up: emoji receiving, playback, both handlers, the loading view
     * and the back-stack listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Sets the IM emoji receive status back to ON when this view goes away.
        IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.ON)
        GSYVideoManager.releaseAllVideos()
        // Clearing both handlers stops delayed video starts and emoji checks from reaching the
        // binding after the view is gone.
        handler.removeCallbacksAndMessages(null)
        otherHandler.removeCallbacksAndMessages(null)
        // The loading view exists only on the comment route, where checkOpenComment shows it, so
        // only that route dismisses it here.
        if (null != showCommentData) {
            ViewLoading.dismiss(requireContext())
        }
        // Pairs with the registration in initListener.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * 切换当前播放Item
     */
    private fun changParentIndex(index: Int) {
        // Stores the index, stops all playback and re-arms both delays: 1000 ms for the video
        // start and 500 ms for the emoji check. The handler plays the pager's current item, not
        // this index.
        currentParentIndex = index
        GSYVideoManager.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
        val message = Message()
        message.obj = index
        handler.sendMessageDelayed(message, 1000)

        otherHandler.removeMessages(1)
        val message1 = Message()
        message1.what = 1
        otherHandler.sendMessageDelayed(message1, 500)
    }


    /**
     * 获取当前Item数据
     */
    fun getCurrItemNowData(): NowLocationResult? {
        // Looks the adapter up through the inner RecyclerView and returns the item at the pager's
        // current position. It returns null when the adapter is missing or empty.
        val recyclerView = mBinding.viewPager.getChildAt(0) as RecyclerView

        val currentItem = mBinding.viewPager.currentItem

        val adapter = recyclerView.adapter as? BaseBindAdapter<NowLocationResult, *> ?: return null

        // A non-empty list is indexed directly with the current position.
        if (adapter.data.isNotEmpty()) {
            return adapter.data[currentItem]
        }
        return null
    }

    /**
     * 获取当前ViewHolder的Item
     */
    private fun getCurrItemView(): View? {
        // Same lookup as getCurrItemNowData, but it returns the item's root view, or null when no
        // holder is bound at that position.
        val recyclerView = mBinding.viewPager.getChildAt(0) as RecyclerView

        val currentItem = mBinding.viewPager.currentItem

        val adapter = recyclerView.adapter as? BaseBindAdapter<NowLocationResult, *> ?: return null

        if (adapter.data.isNotEmpty()) {
            val data = adapter.data[currentItem]

            // findViewHolderForAdapterPosition returns null for a page that is not laid out, so
            // callers must handle a null view.
            return recyclerView.findViewHolderForAdapterPosition(currentItem)?.let {
                it.itemView
            }
        }
        return null
    }

    /**
     * When this fragment is again the last one in the activity's manager and nothing is playing,
     * playback and the emoji check are re-armed through changParentIndex.
     */
    override fun onBackStackChanged() {
        val fragmentList =
            requireActivity().supportFragmentManager.fragments

        // Fragments are compared by class name, so any instance of this class on top counts as
        // showing this screen.
        val nowFragment: Fragment = fragmentList.last()
        if (nowFragment.javaClass.name == javaClass.name) {
            //要显示的是当前Fragment
            if (!GSYVideoManager.instance().isPlaying) {
                // currentParentIndex changes only inside changParentIndex, so this passes the last
                // stored index, which starts at 0.
                changParentIndex(currentParentIndex)
            }
        }
    }

    /**
     * 初始化Adapter的Item数据
     */
    internal fun initChildAdapterView(
        binding: ItemNowPerviewLayoutBinding,
        data: NowLocationResult,
        baseBindAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
    ) {
        // The mute icon is set on every bind, so a recycled page always matches the current
        // isNeedMute.
        if (isNeedMute) {
            binding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
        } else {
            binding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
        }
        // Order matters: listeners first, then visibility and the loading state, then media,
        // header, planet label and the zoom listener that hides the overlays.
        initChildEvent(binding, data)
        initChildVisible(binding, data)
        initChildMedia(binding, data, baseBindAdapter)
        initChildHead(binding, data)
        initPlanetLabel(binding, data)
        initImageScale(binding, data)

    }

    /**
     * 初始化缩放变动
     */
    private fun initImageScale(itemBinding: ItemNowPerviewLayoutBinding, data: NowLocationResult) {

        // The overlays and the fragment's reply bar stay visible while the zoom is between 0.1 and
        // 1.01. Example: 1.0 keeps them, 1.5 hides them all.
        itemBinding.nowBigImage.setOnScaleChangeListener { _, _, _ ->
            if (0.1 <= itemBinding.nowBigImage.scale && itemBinding.nowBigImage.scale <= 1.01) {
                // The upper bound of 1.01 lets a resting scale that lands slightly above 1 still
                // count as not zoomed.
                itemBinding.toolsRootViewLeft.visibility = View.VISIBLE
                itemBinding.tagRootView.visibility = View.VISIBLE
                itemBinding.rootTopView.visibility = View.VISIBLE
                itemBinding.imageClose.visibility = View.VISIBLE
                itemBinding.moreImage.visibility = View.VISIBLE
                itemBinding.itemTv.visibility = View.VISIBLE
                itemBinding.coverButtomView.visibility = View.VISIBLE
                mBinding.faceReplyView.visibility = View.VISIBLE
            } else {
                itemBinding.toolsRootViewLeft.visibility = View.GONE
                itemBinding.tagRootView.visibility = View.GONE
                itemBinding.rootTopView.visibility = View.GONE
                itemBinding.imageClose.visibility = View.GONE
                itemBinding.moreImage.visibility = View.GONE
                itemBinding.itemTv.visibility = View.GONE
                itemBinding.coverButtomView.visibility = View.GONE
                mBinding.faceReplyView.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化Planet
     */
    private fun initPlanetLabel(binding: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        // A null or non-positive plantId hides the planet label. Otherwise the label shows the
        // planet name and opens its click target.
        if ((data.plantId ?: 0L) > 0L) {
            binding.planetTv.isVisible = true
            binding.planetTv.text = data.plantName?.toString()
            val view2 = binding.planetTv
            view2.forbidSimulateClick()
            view2.setOnClickListener(planetTvClickListener(view2, 800L, this, binding, data))
        } else {
            binding.planetTv.isVisible = false
        }
    }

    /**
     * 初始化媒体展示
     */
    private fun initChildMedia(
        binding: ItemNowPerviewLayoutBinding,
        data: NowLocationResult,
        baseBindAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
    ) {
        // The sound button exists only for emotionType 2, which the media branch below also treats
        // as video. Its listener gets the adapter, so it can refresh pages.
        binding.videoSoundBtn.run {
            visibility = if (data.emotionType == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (data.emotionType == 2) {
                forbidSimulateClick()
                setOnClickListener(videoSoundClickListener(this, 800L, this@PlanetPreviewFragment, baseBindAdapter))
            }
        }

        // emotionType 2 shows the player and hides the still image. Every other type takes the
        // image branch.
        if (data.emotionType == 2) {

            binding.nowBigImage.isVisible = false
            binding.mListPlayerView.run {
                visibility = View.VISIBLE

                // The video surface stays hidden until playback reports progress, so the cover
                // thumbnail shows instead of a blank surface.
                surfaceContainer?.visibility = View.GONE

                setVideoThumbUrl(data.videoCoverImgUrl, 24f)
                binding.bgView.url(data.videoCoverImgUrl, 100)

                // The shared builder is configured for this item's URL and applied to this page's
                // player. The video loops and is cached while it plays.
                gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(data.videoUrl)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setLooping(true)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setGSYVideoProgressListener { progress, _, _, _ ->
                        if (progress > 0) {
                            // The first progress above 0 shows the surface and applies the rounded
                            // corners. Later ticks repeat these calls with no further change.
                            surfaceContainer?.visibility = View.VISIBLE
                            showRadius()
                        }
                    }
                    .setVideoAllCallBack(MediaPlayCallBack(binding, this@PlanetPreviewFragment, this))
                    .build(this)
            }

        } else {
            // The image branch hides the player, loads bgImg as both the background and the big
            // image, and loads selfImg into the small image.
            binding.nowBigImage.isVisible = true
            binding.mListPlayerView.isVisible = false
            binding.bgView.url(data.bgImg, 100)
            binding.nowBigImage.url(
                data.bgImg,
                radius = 24f,
                imageScaleType = ImageScaleType.FitCenter
            ) {
                // The completion callbacks post their UI changes through the activity's UI thread.
                // If the fragment is detached, activity is null and the update is skipped.
                activity?.runOnUiThread {
                    binding.isLoadComplete = true
                    binding.loadNowBigImage.cancelAnimation()
                    binding.loadNowBigImage.isVisible = false
                }
            }

            // The small image clears the same loading state, so whichever image finishes first
            // stops the loading animation.
            binding.nowSmallImage.url(
                data.selfImg,
                radius = 12f,
                imageScaleType = ImageScaleType.FitCenter
            ) {
                activity?.runOnUiThread {
                    binding.isLoadComplete = true
                    binding.loadNowBigImage.cancelAnimation()
                    binding.loadNowBigImage.isVisible = false
                }
            }

        }
    }

    /**
     * 初始化组件可见
     */
    private fun initChildVisible(binding: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        // The default view is only hidden here, never shown, and only for a post that is neither
        // forbidden nor deleted.
        if (!data.emotionForbidden && !data.deleted) {
            binding.defaultView.isVisible = false
            mBinding.faceReplyView.isVisible = true
        }

        // The loading state is reset on every bind; the image callbacks in initChildMedia set it
        // back to complete.
        binding.isLoadComplete = false
        binding.loadNowBigImage.isVisible = true

        binding.mStatusBar.initStatusBarHeight()
        // The visibility badge appears only on the user's own posts: 0 shows the friends badge, 1
        // hides it, 2 shows the only-me badge. Other values leave it unchanged.
        if (data.userId == KVUser.getUserId()) {
            when (data.visibleType) {
                0 -> {
                    binding.visibleRootView.isVisible = true
                    binding.visibleRootView.setBackgroundResource(R.drawable.bg_l_30_r4)
                    binding.visibleImage.url(R.drawable.ic_now_perview_friend)
                    binding.visibleTitle.text = "now_feed_visible_friends".i18n()
                }

                1 -> {
                    binding.visibleRootView.isVisible = false
                }

                2 -> {
                    binding.visibleRootView.isVisible = true
                    binding.visibleRootView.setBackgroundResource(R.drawable.bg_e_30_r4)
                    binding.visibleImage.url(R.drawable.ic_now_perview_myself)
                    binding.visibleTitle.text = "now_feed_visible_me".i18n()
                }
            }
        } else {
            binding.visibleRootView.isVisible = false
        }
    }

    /**
     * 初始化头部和时间
     */
    private fun initChildHead(binding: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        // The comment and like counts are shown only when above 0. Example: 0 comments hides the
        // label, 1 shows it.
        binding.commentCountTv.text = data.commentCountStr
        binding.commentCountTv.visibility = if (data.commentCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.emojiCountTv.text = data.likedCountStr
        binding.emojiCountTv.visibility = if (data.likedCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // An item with a positive id shows its tag name as the title; otherwise the poster's name
        // is shown with an @ prefix.
        if (data.id > 0) {
            binding.userNameTv.text = data.tagName.toString()
        } else {
            binding.userNameTv.text = "@${data.name}"
        }


        binding.contentTv.visibility = View.GONE
        binding.bottomRootView.visibility = View.GONE
        // The emoji is looked up on every bind, but its image is used only when the item is liked.
        // An unliked item shows the default tools icon.
        val emoji = EmojiMgr.createByEmojiId(data.lastEmojiId.toInt())
        if (!data.liked) {
            binding.emojiBnt.setImageResource(R.drawable.ic_now_tools2)
        } else {
            binding.emojiBnt.load(emoji.imgUri)
        }

        // The avatar is bound in a coroutine. The name style and the other header fields below are
        // set at once, without waiting for it.
        launch {
            with(ContactAvatarBinder(binding, data)) { bind() }
        }
        binding.imageAvatar.setNameStyle(UTTextView.UTStyle.H5_ExtraSmall)
        binding.itemTv.text = TimeUtils.formatHistoryTime(data.timestamp)
        binding.dynamicDetailTx.text = data.text
        binding.dynamicLocation.visibility = View.VISIBLE
        // placeType 0 shows the formatted address. 1 shows the public place's name in the current
        // language and its icon. 2 shows the user's own place name and icon.
        when (data.placeType) {
            0 -> {
                binding.locationText.text = data.addressData?.formattedAddress
            }

            1 -> {
                binding.locationImage.whiteTint(data.publicPlaceRes?.discoloration ?: false)
                binding.locationText.text = PlaceUtil.getNameByLanguage(data.publicPlaceRes?.name)
                binding.locationImage.url(data.publicPlaceRes?.icon)
                // A public place with no name falls back to the formatted address. The icon and
                // tint set above stay.
                if (data.publicPlaceRes?.name == null) {
                    binding.locationText.text = data.addressData?.formattedAddress
                }
            }

            2 -> {
                binding.locationImage.whiteTint(data.userPlaceRes?.discoloration ?: false)
                binding.locationText.text = data.userPlaceRes?.name
                binding.locationImage.url(data.userPlaceRes?.icon)
                // A user place name that is null or blank also falls back to the formatted
                // address.
                if (data.userPlaceRes?.name.isNullOrBlank()) {
                    binding.locationText.text = data.addressData?.formattedAddress
                }
            }
        }

        // The item's coordinates are wrapped in a Location so the distance to the last known
        // location can be measured.
        val itemLoc = Location("").also {
            it.latitude = data.latitude
            it.longitude = data.longitude
        }
        val user = UserCenter.getInstance(requireContext()).currUser
        // On the user's own post the distance label stays hidden. The location chip is still
        // restyled by how far the post is from the device.
        if (user != null && data.userId == user.id) {
            binding.distanceTv.visibility = View.GONE
            LocationManage.getInstance(requireContext()).lastLoc
                ?.also { def ->
                    val meters = MapUtil.getGreatCircleDistance(
                        LatAndLng(itemLoc.latitude, itemLoc.longitude),
                        LatAndLng(def.latitude, def.longitude)
                    )
                    // Under 50,000 metres the chip gets the light background with black text and
                    // icon tint. Example: 49,999 m is light, 50,000 m is dark.
                    if (meters < 50000.0) {
                        binding.dynamicLocation.setBackgroundResource(R.drawable.bg_chang_now_location)
                        binding.locationImage.whiteTint(false)
                        binding.locationText.setTextColor(
                            requireContext().getColor(R.color.black)
                        )
                        binding.distanceTv.setTextColor(
                            requireContext().getColor(R.color.black)
                        )
                        if (data.placeType == 0)
                            binding.locationImage.imageTintList =
                                ContextCompat.getColorStateList(requireContext(), R.color.black)
                    } else {
                        // From 50,000 metres up, the chip uses the dark background and white text.
                        // The icon tint follows the place's discoloration flag for its type.
                        binding.dynamicLocation.setBackgroundResource(R.drawable.bg_r65_10w)
                        binding.locationImage.whiteTint(
                            if (data.placeType == 2) data.userPlaceRes?.discoloration ?: false
                            else data.publicPlaceRes?.discoloration ?: false
                        )
                        binding.locationText.setTextColor(
                            requireContext().getColor(R.color.white)
                        )
                        binding.distanceTv.setTextColor(
                            requireContext().getColor(R.color.white)
                        )
                    }
                }
        } else {
            // On other users' posts the same distance rule styles the chip, and the formatted
            // distance with the kilometre unit is shown after a separator.
            LocationManage.getInstance(requireContext()).lastLoc
                ?.also { def ->
                    val meters = MapUtil.getGreatCircleDistance(
                        LatAndLng(itemLoc.latitude, itemLoc.longitude),
                        LatAndLng(def.latitude, def.longitude)
                    )
                    // formatDistanceNoHasKM gives only the number part; the unit is appended from
                    // MetersUnitUtils when the label text is set.
                    val distanceLabel = MapUtil.formatDistanceNoHasKM(meters)
                    if (meters < 50000.0) {
                        binding.dynamicLocation.setBackgroundResource(R.drawable.bg_chang_now_location)
                        binding.locationImage.whiteTint(false)
                        binding.locationText.setTextColor(
                            requireContext().getColor(R.color.black)
                        )
                        binding.distanceTv.setTextColor(
                            requireContext().getColor(R.color.black)
                        )
                        if (data.placeType == 0)
                            binding.locationImage.imageTintList =
                                ContextCompat.getColorStateList(requireContext(), R.color.black)
                    } else {
                        binding.dynamicLocation.setBackgroundResource(R.drawable.bg_r65_10w)
                        binding.locationImage.whiteTint(
                            if (data.placeType == 2) data.userPlaceRes?.discoloration ?: false
                            else data.publicPlaceRes?.discoloration ?: false
                        )
                        binding.locationText.setTextColor(
                            requireContext().getColor(R.color.white)
                        )
                        binding.distanceTv.setTextColor(
                            requireContext().getColor(R.color.white)
                        )
                    }
                    binding.distanceTv.text =
                        " · " + distanceLabel + MetersUnitUtils.getKilometerUnit()
                    binding.distanceTv.visibility = View.VISIBLE
                } ?: binding.run {
                distanceTv.visibility = View.GONE
            }
        }


        binding.contentTv.text = data.text
        // Null or blank text hides the content view, although its text and click listener are
        // still set below.
        binding.contentTv.visibility = if (data.text.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // 最多显示3行，超出部分以尾部文案省略
        val tailText = "now_feed_view_button".i18n()
        // The view is made fully transparent before the line-limit listener is attached, and this
        // method does not set the alpha back.
        binding.contentTv.alpha = 0f
        binding.contentTv.viewTreeObserver.addOnPreDrawListener(
            MaxLineOmitPreDrawListener(binding.contentTv, 3, tailText)
        )

        // Tapping the text opens the comment entry for this item through
        // CommentEntryClickListener.
        binding.contentTv.forbidSimulateClick()
        binding.contentTv.setOnClickListener(CommentEntryClickListener(binding.contentTv, 800L, this, data))
    }

    /**
     * 初始化事件
     */
    private fun initChildEvent(binding: ItemNowPerviewLayoutBinding, data: NowLocationResult) {

        // Each clickable view gets forbidSimulateClick and a listener built with the same 800L
        // argument. setEvent below ties the long-press area and zoomable image to the pager, and
        // play and pause to GSYVideoManager.
        binding.imageClose.forbidSimulateClick()
        binding.imageClose.setOnClickListener(FinishOnClick(binding.imageClose, 800L, this))

        binding.dynamicLocation.forbidSimulateClick()
        binding.dynamicLocation.setOnClickListener(dynamicLocationClickListener(binding.dynamicLocation, 800L, data))

        // The share button appears only when visibleType is 1, the same value that hides the
        // visibility badge in initChildVisible.
        binding.nowShareBnt.visibility = if (data.visibleType == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.nowShareBnt.forbidSimulateClick()
        binding.nowShareBnt.setOnClickListener(
            ShareOnClick(
                binding.nowShareBnt,
                800L, this, data
            )
        )

        binding.imageAvatar.forbidSimulateClick()
        binding.imageAvatar.setOnClickListener(imageAvatarClickListener(binding.imageAvatar, 800L, data))

        binding.userNameTv.forbidSimulateClick()
        binding.userNameTv.setOnClickListener(userNameClickListener(binding.userNameTv, 800L))

        // The more button's listener also receives the item binding, so it can change this page's
        // views directly.
        binding.moreImage.forbidSimulateClick()
        binding.moreImage.setOnClickListener(MoreOnClick(binding.moreImage, 800L, this,data,binding))
        //缩放时禁止滑动
        viewModel.setEvent(
            binding.longClick,
            binding.nowBigImage,
            mBinding.viewPager,
            onLeftClick = {

            }, onRightClick = {}, onPlay = {
                GSYVideoManager.onResume()
            }, onPause = {
                GSYVideoManager.onPause()
            })

        // The comment and emoji buttons get the same click guard; the emoji listener also receives
        // the item binding.
        binding.commentBnt.forbidSimulateClick()
        binding.commentBnt.setOnClickListener(CommentOnClick(binding.commentBnt, 800L, this, data))

        binding.emojiBnt.forbidSimulateClick()
        binding.emojiBnt.setOnClickListener(emojiClickListener(binding.emojiBnt, 800L, this, data, binding))
    }

    // 首次取用时当前Item中mediaRootView的高度
    private val mediaRootHeight: Int by lazy {
        // If no item view exists at the first read, the value stays 0 for the life of the
        // fragment, and every media scale method then works from a zero base height.
        getCurrItemView()?.findViewById<View>(R.id.mediaRootView)?.height ?: 0
    }

    /**
     * The height fraction used by setChangMediaScale. No shown code changes it from 0.3.
     */
    private var mChangMediaScale = 0.3f

    /**
     * 设置动态缩放
     */
    internal fun setChangMediaScale70(value: Float) {


        // Driven by values from -1 to 0. It sets the media height from the screen height times
        // 0.7, fades the background in, and shows the tools only near -1.
        val itemView = getCurrItemView() ?: return
        val mediaContentView = itemView.findViewById<View>(R.id.mediaContentView) ?: return
        val layoutParams = mediaContentView.layoutParams

        val height = ScreenUtils.getScreenHeight()
        layoutParams.height =
            if (value < 0) {
                // Example with mediaRootHeight 1800, screen 2000 and 100f.toPX as 300. At -0.5 the
                // height is 1800 - 2000 × 0.7 × 0.5 + 300 = 1400. At -1 it is 2100, capped to
                // 1800.
                val newHeight =
                    (mediaRootHeight - height * 0.7 * (1 - (-1 * value)) + 100f.toPX)

                newHeight
                    .toInt()
                    .coerceAtMost(mediaRootHeight)
            } else {
                // A value of 0 or above keeps the current height, so the animation's last frame
                // leaves the height from the frame before it.
                layoutParams.height
            }
        mediaContentView.layoutParams =
            layoutParams

        val bgView = itemView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = itemView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = itemView.findViewById<View>(R.id.coverButtomView)

        if (value < 0) {
            // Alpha is 1 - |value|: 0 at -1 and 0.9 at -0.1. With values at or above 0 it is left
            // as it was.
            bgView.alpha = (1 - abs(value)).coerceAtMost(1f)
        }

        // Tools and the bottom cover show only at -0.95 or below, so they vanish in the first
        // moments of a panel opening and stay hidden after.
        if (value <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
        } else {
            toolsRootView.isVisible = false
            coverButtomView.isVisible = false
        }
    }

    /**
     * Same shape as setChangMediaScale70, using 30 percent of the screen height, minus the
     * navigation bar, plus 70f.toPX.
     */
    private fun setChangMediaScale30(value: Float) {


        val itemView = getCurrItemView() ?: return
        val mediaContentView = itemView.findViewById<View>(R.id.mediaContentView) ?: return
        val layoutParams = mediaContentView.layoutParams

        val height = ScreenUtils.getScreenHeight()
        val navBarHeight = BarUtils.getNavBarHeight()
        layoutParams.height =
            if (value < 0) {
                // Example with mediaRootHeight 1800, screen 2000, nav bar 100 and 70f.toPX as 200.
                // At -0.5 the height is 1800 - 300 - 100 + 200 = 1600. At -1 it is 1900, capped to
                // 1800.
                val newHeight =
                    (mediaRootHeight - height * 0.3 * (1 - (-1 * value)) - navBarHeight + 70f.toPX)

                newHeight
                    .toInt()
                    .coerceAtMost(mediaRootHeight)
            } else {
                layoutParams.height
            }
        mediaContentView.layoutParams =
            layoutParams

        val bgView = itemView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = itemView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = itemView.findViewById<View>(R.id.coverButtomView)

        if (value < 0) {
            bgView.alpha = (1 - abs(value)).coerceAtMost(1f)
        }

        if (value <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
        } else {
            toolsRootView.isVisible = false
            coverButtomView.isVisible = false
        }
    }

    /**
     * Same as setChangMediaScale30, except that the fraction comes from mChangMediaScale rather
     * than a fixed 0.3.
     */
    private fun setChangMediaScale(value: Float) {


        val itemView = getCurrItemView() ?: return
        val mediaContentView = itemView.findViewById<View>(R.id.mediaContentView) ?: return
        val layoutParams = mediaContentView.layoutParams

        val height = ScreenUtils.getScreenHeight()
        val navBarHeight = BarUtils.getNavBarHeight()
        layoutParams.height =
            if (value < 0) {
                // With mChangMediaScale at 0.3 this gives the same heights as the 30 percent
                // curve. Example: -0.5 gives 1600 with the figures used there.
                val newHeight =
                    (mediaRootHeight - height * mChangMediaScale * (1 - (-1 * value)) - navBarHeight + 70f.toPX)

                newHeight
                    .toInt()
                    .coerceAtMost(mediaRootHeight)
            } else {
                layoutParams.height
            }
        mediaContentView.layoutParams =
            layoutParams

        val bgView = itemView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = itemView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = itemView.findViewById<View>(R.id.coverButtomView)

        if (value < 0) {
            bgView.alpha = (1 - abs(value)).coerceAtMost(1f)
        }

        if (value <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
        } else {
            toolsRootView.isVisible = false
            coverButtomView.isVisible = false
        }
    }

    /**
     * The 45 percent curve: 45 percent of the screen height, minus the navigation bar, plus
     * 120f.toPX, capped at mediaRootHeight.
     */
    private fun setChangMediaScale45(value: Float) {


        val itemView = getCurrItemView() ?: return
        val mediaContentView = itemView.findViewById<View>(R.id.mediaContentView) ?: return
        val layoutParams = mediaContentView.layoutParams

        val height = ScreenUtils.getScreenHeight()
        val navBarHeight = BarUtils.getNavBarHeight()
        layoutParams.height =
            if (value < 0) {
                // Example with mediaRootHeight 1800, screen 2000, nav bar 100 and 120f.toPX as
                // 360. At -0.5 the height is 1800 - 450 - 100 + 360 = 1610.
                val newHeight =
                    (mediaRootHeight - height * 0.45 * (1 - (-1 * value)) - navBarHeight + 120f.toPX)

                newHeight
                    .toInt()
                    .coerceAtMost(mediaRootHeight)
            } else {
                layoutParams.height
            }
        mediaContentView.layoutParams =
            layoutParams

        val bgView = itemView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = itemView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = itemView.findViewById<View>(R.id.coverButtomView)

        if (value < 0) {
            bgView.alpha = (1 - abs(value)).coerceAtMost(1f)
        }

        if (value <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
        } else {
            toolsRootView.isVisible = false
            coverButtomView.isVisible = false
        }
    }

    /**
     * Logs a picture_comment_check event for the current item. Unlike uploadLog, it runs on every
     * call and takes the friend type from the item's own userId.
     */
    internal fun openCommentAnalyze() {
        launch {
            // With no item on screen the coroutine ends, and no event is sent.
            val data = getCurrItemNowData() ?: return@launch
            // friend_type is read from the contact module, "self" for the user's own picture.
            val friendType: String? = Analyze.getAnalyzeFriendType(data.userId)
            Analyze.event("picture_comment_check",
                mutableMapOf<String, Any?>(
                    "friend_type" to friendType,
                    "tag_id" to data.tagId,
                ).also { map ->
                    if ((data.plantId ?: 0L) > 0L) {
                        // planet_id is sent as a string here, and only for a positive plantId,
                        // while uploadLog sends the number itself.
                        map["planet_id"] = (data.plantId ?: 0L).toString()
                    }
                })
        }
    }
}
