/*
 * Shows a two-level, full-screen preview of Now posts. The outer ViewPager2 has one page per user
 * id, and each page holds an inner ViewPager2 of that user's posts, loaded through
 * NowPreviewViewModelV110. Every action on the visible post finds it through currentParentIndex
 * and the inner pager's currentItem, by way of currItemView and currItemNowData, so
 * changParentIndex must run on every outer page change. Comment, emoji, content and like-list
 * sheets open from clicks, start-up arguments and LiveEventBus events. Most are paired with a
 * ValueAnimator from -1 to 0 that shrinks the media area through one of the setChangMediaScale
 * methods. Video goes through the GSYVideoManager singleton, and emoji receiving is set to WAIT in
 * initView and back to ON in onDestroyView.
 */
package io.cybezo.ui.now.v110

import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.os.Looper
import android.os.Message
import android.renderscript.RenderScript
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.im.IMEmojiReceive
import io.telnonor.lite.im.ShowEmojiStatus
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowPerviewV110LayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewUserLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setMaxLinWithOmit
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType
import io.cybezo.data.ShowCommentData
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.now.EmoteData
import io.cybezo.ui.now.LikeListFragment
import io.cybezo.ui.now.adapter.ScaleAlphaPageTransformer
import io.cybezo.ui.now.comment.CommentFragment
import io.cybezo.ui.now.comment.FaceFragment
import io.cybezo.ui.now.dialog.NowContentFragment
import io.cybezo.ui.now.view.FaceShowView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

import kotlin.math.abs

import kotlinx.coroutines.launch

class NowPreviewFragmentV110 : BaseBindFragment<FragmentNowPerviewV110LayoutBinding>(),
    FragmentManager.OnBackStackChangedListener {
    private val log = CTLog("NowPreviewFragmentV110")
    companion object {
        // Argument keys shared by preview, which writes them, and the lazy properties below, which
        // read them back. Renaming only one side of a key loses its value.
        const val USER_LIST = "DATA_NOW_PREVIEW_FRAGMENT"
        const val DATA_INDEX_TAG = "DATA_INDEX_NOW_PREVIEW_FRAGMENT"
        const val PREVIEW_TYPE = "PREVIEW_NOW_PREVIEW_TYPE"
        const val IS_RELEVANCY = "IS_RELEVANCY"
        const val IS_UES_INDEX = "IS_UES_INDEX"
        const val IS_PERSONAL_WORD = "IS_PERSONAL_WORD"
        const val CILICK_IS_GO_TO_MAP = "CILICK_IS_GO_TO_MAP"
        const val IS_PLANET = "IS_PLANET"
        const val FORM = "FORM"
        const val IS_SHOW_COMMENT_BY_DATA = "IS_SHOW_COMMENT_BY_DATA"
        const val IS_SHOW_COMMENT = "IS_SHOW_COMMENT"
        const val IS_SHOW_EMOJI = "IS_SHOW_EMOJI"
        const val EMOJI_ID = "EMOJI_ID"
        const val MSG_ID = "MSG_ID"
        const val IS_SHOW_CONTENT = "IS_SHOW_CONTENT"

        /**
         * 跳转Now预览
         * ids：Now的ID集合
         * index：<父容器Index，子容器Index>
         * ifRelevancy：切换时是否发送同步事件
         * ifUesIndex：是否使用传进的index来设置初始位置
         * isGotoMap：是否点击了位置进来
         * form：从哪个页面跳转过来的
         * showCommentData：打开Comment
         * emojiId：进入后展示的Emoji
         */
        fun preview(
            fragment: BaseFragment,
            type: PreViewType,
            ids: ArrayList<Long>,
            index: Pair<Int, Int>? = null,
            ifRelevancy: Boolean? = false,
            ifUesIndex: Boolean? = true,
            isPersonalWord: Boolean? = false,
            isGotoMap: Boolean? = true,
            isPlanet: Boolean = false,
            form: String,
            showCommentData: ShowCommentData? = null,
            emojiId: Long? = 0,
            isShowComment: Boolean? = false,
            isShowEmoji: Boolean? = false,
            isShowContent: Boolean? = false,
            isSingleTop: Boolean = false,
            msgId : String? = null
        ) {
            // With isSingleTop, fragments stacked above the calling fragment are finished first,
            // so the new preview lands directly on top of it.
            if (isSingleTop) {
                fragment.finishAllFragmentAbove(fragment)
            }
            fragment.navToFrag(
                NowPreviewFragmentV110(),
                NowPreviewFragmentV110::class.java.name
            ) {
                // A null index becomes (0, 0). For LIST previews, first picks the outer page and
                // second picks the inner page when ifUesIndex is on. For other types, second is
                // used for both.
                putSerializable(DATA_INDEX_TAG, index ?: Pair(0, 0))
                putSerializable(USER_LIST, ids)
                putSerializable(PREVIEW_TYPE, type)
                // ifRelevancy is stored without a default and may be null; the ifRelevancy
                // property reads null as false.
                putSerializable(IS_RELEVANCY, ifRelevancy)
                // The other nullable flags are stored with defaults. The hard casts in isUesIndex,
                // isPersonalWord and isGotoMap rely on this, because a null under those keys would
                // throw on first read.
                putSerializable(IS_UES_INDEX, ifUesIndex ?: true)
                putSerializable(IS_PERSONAL_WORD, isPersonalWord ?: false)
                putSerializable(CILICK_IS_GO_TO_MAP, isGotoMap ?: true)
                putBoolean(IS_PLANET, isPlanet)
                putString(FORM, form)
                putSerializable(IS_SHOW_COMMENT_BY_DATA, showCommentData)
                putLong(EMOJI_ID, emojiId ?: 0)
                putBoolean(IS_SHOW_COMMENT,isShowComment ?: false)
                putBoolean(IS_SHOW_EMOJI,isShowEmoji ?: false)
                putBoolean(IS_SHOW_CONTENT, isShowContent ?: false)
                // MSG_ID is only written when given, so msgId reads back null otherwise.
                if (msgId != null){
                    putString(MSG_ID, msgId)
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so every user page shares one view model.
     */
    val viewModel by lazy { ViewModelProvider(this)[NowPreviewViewModelV110::class.java] }

    /**
     * Outer adapter whose items are user ids. Binding one builds that user's inner post pager in
     * bindingRootView.
     */
    private val parentAdapter: BaseBindAdapter<Long, ItemNowPerviewUserLayoutBinding> by lazy {
        BaseBindAdapter<Long, ItemNowPerviewUserLayoutBinding>(
            R.layout.item_now_perview_user_layout,
            arrayListOf()
        ).apply {
            onBind { bind, data ->
                bindingRootView(bind, data)
            }
        }
    }

    /**
     * Hard cast: the arguments must carry this list, which preview always writes.
     */
    private val uidList: ArrayList<Long> by lazy {
        requireArguments().getSerializable(
            USER_LIST
        ) as ArrayList<Long>
    }

    /**
     * Falls back to (0, 0) when the entry is missing or is not a Pair.
     */
    private val index: Pair<Int, Int> by lazy {
        requireArguments().getSerializable(
            DATA_INDEX_TAG
        ) as? Pair<Int, Int> ?: Pair(0, 0)
    }

    private val preViewType: PreViewType by lazy {
        requireArguments().getSerializable(
            PREVIEW_TYPE
        ) as PreViewType
    }

    private val ifRelevancy: Boolean by lazy {
        requireArguments().getSerializable(
            IS_RELEVANCY
        ) as? Boolean ?: false
    }

    /**
     * Read with hard casts here and in the next two properties. preview writes true or false for
     * these keys, never null.
     */
    private val isUesIndex: Boolean by lazy {
        requireArguments().getSerializable(
            IS_UES_INDEX
        ) as Boolean
    }

    private val isPersonalWord: Boolean by lazy {
        requireArguments().getSerializable(
            IS_PERSONAL_WORD
        ) as Boolean
    }

    val isGotoMap: Boolean by lazy {
        requireArguments().getSerializable(
            CILICK_IS_GO_TO_MAP
        ) as Boolean
    }

    private val isPlanet: Boolean by lazy {
        requireArguments().getBoolean(IS_PLANET)
    }

    /**
     * Empty string when no origin was passed. It is forwarded to the comment, content and
     * like-list sheets.
     */
    val form: String by lazy {
        requireArguments().getString(FORM) ?: ""
    }

    val msgId: String? by lazy {
        requireArguments().getString(MSG_ID)
    }

    private val showCommentData: ShowCommentData? by lazy {
        requireArguments().getSerializable(IS_SHOW_COMMENT_BY_DATA) as? ShowCommentData
    }

    /**
     * 0 means no emoji to show; checkEmoji only acts on values above 0.
     */
    val emojiId: Long by lazy {
        requireArguments().getLong(EMOJI_ID, 0)
    }

    private val isShowComment: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_COMMENT)
    }

    private val isShowEmoji: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_EMOJI)
    }

    private val isShowContent: Boolean by lazy {
        requireArguments().getBoolean(IS_SHOW_CONTENT)
    }

    /**
     * Both handlers run on the main looper. changParentIndex clears all pending work on handler
     * but removes only what = 1 messages from otherHandler, so the delayed runnables posted by the
     * check methods survive a page change.
     */
    val otherHandler = OtherHandler(this, Looper.getMainLooper())

    val handler = NowPreviewFragmentV110Handler(this, Looper.getMainLooper())

    /**
     * One builder is reused for every video item. initChildMedia sets all its options again before
     * each build, so each player gets its own item's URL and callbacks.
     */
    private val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    var playEmojiId: Long = 0L

    private var currIndex: Int = 0

    /**
     * Decides the sound button icon, both on full binds and on partial refreshes with a String
     * payload.
     */
    var isNeedMute = false

    var currentChildIndex = 0

    /**
     * Outer page that currItemView, currItemNowData and getCurrRootItemView resolve against; only
     * changParentIndex writes it.
     */
    var currentParentIndex = 0

    private var anim: AnimationDrawable? = null

    /**
     * Measured once, on first use, from the current item's media root and then cached. Later size
     * changes are not seen, and if no item view exists at that moment the cached value is 0.
     */
    private val mediaRootHeight by lazy {
        currItemView?.findViewById<View>(R.id.mediaRootView)?.height ?: 0
    }

    /**
     * Fraction of the screen height by which setChangMediaScale shrinks the media. It starts at
     * 0.3 and is replaced by the content sheet's reported height: 800 px on a 2000 px screen gives
     * 0.4.
     */
    private var mChangMediaScale = 0.3f

    override fun getLayout(): Int = R.layout.fragment_now_perview_v110_layout

    /**
     * Sets up the outer pager, restores the requested start page and then runs the start-up
     * checks. The page-change callback is registered before setCurrentItem, so later swipes keep
     * currentParentIndex in step.
     */
    override fun initView() {
        RenderScript.create(
            requireContext(),
            RenderScript.ContextType.NORMAL,
            0
        ).destroy()
        super.initView()
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        //关闭释放emoji消息
        IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.WAIT)
        KVUser.isNowPreviewNew
        val pageTransformer = ScaleAlphaPageTransformer()
        pageTransformer.setType(ifLoop = true, ifScale = true)
        mBinding.viewPager.adapter = parentAdapter
        // A ViewPager2's first child is its internal RecyclerView, so nested scrolling is turned
        // off on both the pager and that view.
        mBinding.viewPager.isNestedScrollingEnabled = false
        (mBinding.viewPager[0] as RecyclerView).isNestedScrollingEnabled = false
        // The scale-and-fade transformer is applied to LIST previews only.
        if (preViewType == PreViewType.LIST) {
            mBinding.viewPager.setPageTransformer(pageTransformer)
        }
        parentAdapter.addData(uidList)
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changParentIndex(position)
            }
        })

        // The start page is set without animation, and changParentIndex is also called directly. A
        // duplicate call for the same page only restarts the delayed messages, because
        // changParentIndex clears them first.
        if (preViewType == PreViewType.LIST) {
            mBinding.viewPager.setCurrentItem(index.first, false)
            changParentIndex(index.first)
        } else {
            mBinding.viewPager.setCurrentItem(index.second, false)
            changParentIndex(index.second)
        }
        // The check methods defer their work by 500 or 1000 ms through otherHandler. Each one
        // returns without effect if currItemNowData is still null by then.
        viewModel.loadFirstEmoji()
        checkIsFirst()
        checkOpenComment()
        checkEmoji()
        checkOpenContent()
    }

    /**
     * When requested, opens the content sheet for the visible post half a second after start-up.
     * The sheet's height callback updates mChangMediaScale, while the animation here uses the
     * fixed 45 variant.
     */
    private fun checkOpenContent() {
        if (isShowContent) {
            otherHandler.postDelayed({
                val data = currItemNowData ?: return@postDelayed
                NowContentFragment.start(
                    this,
                    data,
                    form,
                ).onHeightChange = {
                    mChangMediaScale = (it.toFloat()/ScreenUtils.getScreenHeight().toFloat())
                }

                // Animates from -1 to 0 over 300 ms. The scale methods only resize for negative
                // values, so the last frame below 0 sets the final height.
                ValueAnimator.ofFloat(-1f,0f).apply {
                    duration = 300
                    addUpdateListener { animator ->
                        setChangMediaScale45(animator.animatedValue as Float)
                    }
                    start()
                }
            }, 500)
        }
    }


    /**
     * Two independent delayed actions, and both can run: showing the emoji for emojiId on the
     * visible post, and opening the emoji picker when isShowEmoji is set.
     */
    private fun checkEmoji() {
        if (emojiId > 0) {
            otherHandler.postDelayed({
                currItemNowData ?: return@postDelayed
                // emojiId is a Long but showEmoji takes an Int, so the value is narrowed here.
                currItemView?.findViewById<FaceShowView>(R.id.faceShowView)?.showEmoji(emojiId.toInt())
            }, 500)
        }
        if (isShowEmoji) {
            otherHandler.postDelayed({
                navToFrag(FaceFragment())
                Analyze.event("now_emoji_list", mapOf("from" to "now_detail"))
                ValueAnimator.ofFloat(-1f,0f).apply {
                    duration = 300
                    addUpdateListener { animator ->
                        setChangMediaScale30(animator.animatedValue as Float)
                    }
                    start()
                }
            }, 500)
        }
    }

    /**
     * Opens the comment sheet one second after start-up. With showCommentData it opens at the
     * given comment; with isShowComment it opens at the top for the visible post. A loading
     * overlay covers the wait and is dismissed before any early return.
     */
    private fun checkOpenComment() {
        val showDataBox = showCommentData
        if (showDataBox != null) {
            ViewLoading.show(requireContext())
            otherHandler.postDelayed({
                ViewLoading.dismiss(requireContext())
                // Returns quietly when no post is visible yet. The next check also skips when
                // defaultView is showing, which bindingRootView does for an empty or failed load,
                // so no sheet opens over the placeholder.
                currItemNowData ?: return@postDelayed
                //是否加载完成
                if (getCurrRootItemView()?.findViewById<View>(R.id.defaultView)?.isVisible == true) return@postDelayed

                sceneType = BaseSceneFragment.SceneType.FullScreenAnimate

                CommentFragment.start(
                    this,
                    showDataBox.nowId,
                    form,
                    showDataBox.commentId,
                    true
                )

                ValueAnimator.ofFloat(-1f,0f).apply {
                    duration = 300
                    addUpdateListener { animator ->
                        setChangMediaScale70(animator.animatedValue as Float)
                    }
                    start()
                }
            }, 1000)
        }
        if (isShowComment){
            ViewLoading.show(requireContext())
            otherHandler.postDelayed({
                ViewLoading.dismiss(requireContext())
                currItemNowData ?: return@postDelayed
                //是否加载完成
                if (getCurrRootItemView()?.findViewById<View>(R.id.defaultView)?.isVisible == true) return@postDelayed

                sceneType = BaseSceneFragment.SceneType.FullScreenAnimate

                // The post id comes from the visible post, or 0 when there is none, and comment id
                // 0 is passed instead of a chosen comment.
                CommentFragment.start(
                    this,
                    currItemNowData?.emotionDataId ?: 0,
                    form,
                    0L,
                    true
                )

                ValueAnimator.ofFloat(-1f,0f).apply {
                    duration = 300
                    addUpdateListener { animator ->
                        setChangMediaScale70(animator.animatedValue as Float)
                    }
                    start()
                }
            }, 1000)
        }
    }

    /**
     * Runs for every outer page selection. With ifRelevancy it posts the newly shown user id on
     * NOW_PREVIEW_CHANG. It then stops all video and restarts the debounce. After fast swipes only
     * the last position reaches handler, one second later, and otherHandler gets a single what = 1
     * message half a second later.
     */
    private fun changParentIndex(position: Int) {
        currentParentIndex = position
        //请求同步ACK
        if (ifRelevancy) {
            LiveEventBus.get<Long>("NOW_PREVIEW_CHANG").post(parentAdapter.data[position])
        }
        GSYVideoManager.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
        val msg = Message()
        // The position travels in obj, so the receiver knows which page the delayed message
        // belongs to.
        msg.obj = position
        handler.sendMessageDelayed(msg, 1000)
        otherHandler.removeMessages(1)
        otherHandler.sendMessageDelayed(Message().apply { what = 1 }, 500)
    }

    /**
     * Looks up the inner item holder at position inside the current outer page. It returns null
     * when the outer holder is not attached or its inner adapter has no data. position only picks
     * the inner item; the outer page is always currentParentIndex.
     */
    private fun getCurrentViewHolder(position: Int): RecyclerView.ViewHolder? {
        (mBinding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
            currentParentIndex
        )?.let {
            val viewPager = it.itemView.findViewById<ViewPager2>(R.id.viewPager)
            (viewPager.getChildAt(0) as RecyclerView).let { recyclerView ->
                (recyclerView.adapter as? BaseBindAdapter<*, *>)?.let { adapter ->
                    if (!adapter.data.isNullOrEmpty()) {
                        return recyclerView.findViewHolderForAdapterPosition(
                            position
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Binds one outer page for uid: builds a new inner adapter, wires the close button and
     * requests the user's posts. On success it swaps the inner pager's callback, sets up the
     * indicator and picks a start page. On an empty or failed load it shows the placeholder and
     * the close button.
     */
    private fun bindingRootView(bind: ItemNowPerviewUserLayoutBinding, uid: Long) {
        val childAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding> =
            BaseBindAdapter(
                R.layout.item_now_perview_layout, arrayListOf()
            )

        childAdapter.onBind { viewBind, data ->
            initChildAdapterView(viewBind, data, bind, childAdapter)
            logi("adapterChild 刷新   index= ${childAdapter.data.indexOf(data)}","sdsadasdas")

        }

        //局部刷新
        childAdapter.onPartialRefresh { viewBinding, item, payloads ->
            logi("adapterChild 局部刷新   index= ${childAdapter.data.indexOf(item)}","sdsadasdas")
            // A String payload means only the mute state changed, so only the sound icon is
            // redrawn. Other payloads leave the item unchanged.
            if (payloads.first() is String) {
                if (isNeedMute) {
                    viewBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
                } else {
                    viewBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
                }
            }
        }

        bind.viewPager.adapter = childAdapter
        bind.viewPager.isNestedScrollingEnabled = false
        (bind.viewPager[0] as RecyclerView).isNestedScrollingEnabled = false
        // Swiping the inner pager is disabled. Moving between posts goes through the previous and
        // next callbacks set up in initChildEvent.
        bind.viewPager.isUserInputEnabled = false
        //关闭展示
        bind.imageClose.forbidSimulateClick()
        bind.imageClose.setOnClickListener(UserPageCloseClick(bind.imageClose, (800).toLong(), this))

        // msgId and preViewType are passed along with uid. The first lambda receives the loaded
        // list and the second runs on failure.
        viewModel.loadNowInfo(msgId,preViewType,uid, {
            if (it.isEmpty()) {
                bind.defaultView.visibility = View.VISIBLE
                bind.imageClose.visibility = View.VISIBLE
                // For LIST previews, an empty result still posts ack_now for this user.
                if (preViewType == PreViewType.LIST) {
                    LiveEventBus.get<Long>("ack_now").post(uid)
                }
                return@loadNowInfo
            }
            bind.defaultView.visibility = View.GONE
            childAdapter.setList(it)
            (bind.viewPager.getTag(R.id.viewPager) as? ViewPager2.OnPageChangeCallback)?.let {
                bind.viewPager.unregisterOnPageChangeCallback(it)
            }
            // The previous callback was kept in the pager's tag and unregistered above, so a
            // recycled page that is bound again does not stack a second callback.
            val pageCallback = NowPreviewFragmentV110BindingRootViewPageChangeCallback(
                bind,
                this,
                childAdapter
            )
            bind.viewPager.setTag(R.id.viewPager, pageCallback)
            bind.viewPager.registerOnPageChangeCallback(pageCallback)

            bind.layoutIndicator.setColor(
                requireActivity().getColor(R.color.light_20),
                requireActivity().getColor(R.color.white)
            )
            // isShowIndicator is shared by all pages and holds the result for the most recent
            // successful load, whichever user that was. The scale methods read it when restoring
            // the indicator.
            bind.layoutIndicator.isVisible = it.size > 1
            isShowIndicator = it.size > 1

            // Start page: index.second when isUesIndex is on. Otherwise it is the first unread
            // post for LIST previews and 0 for other types. For reads [true, false, false] a LIST
            // preview opens at 1; if all are read, indexOf gives -1 and it opens at 0.
            if (isUesIndex) {
                // Uses ViewPager2's default smooth scroll, unlike the unanimated outer jump in
                // initView.
                bind.viewPager.setCurrentItem(index.second)
                bind.layoutIndicator.setItemCount(it.size, index.second)
            } else {
                //定位到第一条未读，没有未读时滑到第一个
                val unReadIndex = it.map { c -> c.read }.indexOf(false)
                if (unReadIndex == -1) {
                    bind.viewPager.setCurrentItem(0)
                    bind.layoutIndicator.setItemCount(it.size, 0)
                    return@loadNowInfo
                }
                if (preViewType != PreViewType.LIST) {
                    bind.viewPager.setCurrentItem(0)
                    bind.layoutIndicator.setItemCount(it.size, 0)
                    return@loadNowInfo
                }
                bind.viewPager.setCurrentItem(unReadIndex)
                bind.layoutIndicator.setItemCount(it.size, unReadIndex)
            }

        }, {
            bind.defaultView.visibility = View.VISIBLE
            bind.imageClose.visibility = View.VISIBLE
            // On failure the fragment-wide reply bar is hidden too. preview_now_error is posted
            // for every preview type, while ack_now is posted only for LIST.
            mBinding.faceReplyView.isVisible = false
            if (preViewType == PreViewType.LIST) {
                //失败也算读过
                LiveEventBus.get<Long>("ack_now").post(uid)
            }
            LiveEventBus.get<Long>("preview_now_error").post(uid)
        })

        //emoji和建议回复处理
        mBinding.faceReplyView.setNowFace(this) {
            // The click is reported in a coroutine while the emoji shows on the visible post right
            // away. The lambda's last expression hands the current post back to setNowFace.
            launch {
                reportEmojiClick(this@NowPreviewFragmentV110, it)
            }
            currItemView?.findViewById<FaceShowView>(R.id.faceShowView)?.showEmoji(it)
            currItemNowData
        }

        // The reply bar belongs to the fragment, not the page, so every page bind sets these
        // handlers again. They read currItemNowData at click time and so act on whichever post is
        // visible. The emoji picker pairs with the 30 shrink and comments with the 70 shrink.
        mBinding.faceReplyView.imgClick = {
            sceneType = BaseSceneFragment.SceneType.FullScreenAnimate
            navToFrag(FaceFragment())
            Analyze.event("now_emoji_list", mapOf("from" to "now_detail"))
            ValueAnimator.ofFloat(-1f,0f).apply {
                duration = 300
                addUpdateListener { animator ->
                    setChangMediaScale30(animator.animatedValue as Float)
                }
                start()
            }
        }

        mBinding.faceReplyView.sendClick = {
            sceneType = BaseSceneFragment.SceneType.FullScreenAnimate

            CommentFragment.start(
                this,
                currItemNowData?.emotionDataId ?: 0,
                form,
                0L,
                true
            )

            ValueAnimator.ofFloat(-1f,0f).apply {
                duration = 300
                addUpdateListener { animator ->
                    setChangMediaScale70(animator.animatedValue as Float)
                }
                start()
            }
        }
    }

    /**
     * GSYVideoManager is a singleton, so pausing and resuming here affect whichever video it
     * currently holds.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Drops every pending message and callback on both handlers, so no delayed sheet or emoji
     * action runs after destruction. CommentFragment.surname is reset to a new empty map.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        otherHandler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
        CommentFragment.surname = mutableMapOf()
    }

    /**
     * Full bind of one post. initChildVisible must run before initChildMedia, because it resets
     * isLoadComplete and shows the loader. The image callbacks use runOnUiThread, which runs at
     * once on the main thread, so with the reverse order a callback fired during the call would be
     * undone.
     */
    private fun initChildAdapterView(
        viewBind: ItemNowPerviewLayoutBinding,
        data: NowLocationResult,
        parentBind: ItemNowPerviewUserLayoutBinding,
        childAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
    ) {
        if (isNeedMute) {
            viewBind.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
        } else {
            viewBind.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
        }
        initChildEvent(viewBind, data, parentBind, childAdapter)
        initChildVisible(viewBind, data)
        initChildMedia(viewBind, data, childAdapter)
        initChildHead(viewBind, data)
        initPlanetLabel(viewBind, data)
        initImageScale(viewBind, data)
    }

    /**
     * Hides the post's overlays and the reply bar while the big image is zoomed; a scale from 0.1
     * to 1.01 counts as unzoomed. At 1.5 everything is hidden, and pinching back to 1.0 shows it
     * all again.
     */
    private fun initImageScale(viewBind: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        viewBind.nowBigImage.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            if (viewBind.nowBigImage.scale.toDouble() in 0.1..1.01) {
                viewBind.toolsRootViewLeft.isVisible = true
                viewBind.tagRootView.isVisible = true
                viewBind.rootTopView.isVisible = true
                viewBind.imageClose.isVisible = true
                viewBind.moreImage.isVisible = true
                viewBind.itemTv.isVisible = true
                viewBind.coverButtomView.isVisible = true
                mBinding.faceReplyView.isVisible = true
            } else {
                viewBind.toolsRootViewLeft.isVisible = false
                viewBind.tagRootView.isVisible = false
                viewBind.rootTopView.isVisible = false
                viewBind.imageClose.isVisible = false
                viewBind.moreImage.isVisible = false
                viewBind.itemTv.isVisible = false
                viewBind.coverButtomView.isVisible = false
                mBinding.faceReplyView.isVisible = false
            }
        }
    }

    /**
     * Shown only when plantId is present and above 0; a null id counts as 0.
     */
    private fun initPlanetLabel(viewBind: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        if ((data.plantId ?: 0) > 0) {
            viewBind.planetTv.isVisible = true
            viewBind.planetTv.text = data.plantName
            viewBind.planetTv.forbidSimulateClick()
            viewBind.planetTv.setOnClickListener(object :
                PlanetClick(
                    viewBind.planetTv,
                    (800).toLong(),
                    this,
                    viewBind,
                    data
                ) {})
        } else {
            viewBind.planetTv.isVisible = false
        }
    }

    /**
     * emotionType 2 marks a video post. The player is shown with the cover as thumbnail and as the
     * bgView image, and the big image is hidden. Any other type loads bgImg into the big image and
     * selfImg into the small one.
     */
    private fun initChildMedia(
        viewBind: ItemNowPerviewLayoutBinding,
        data: NowLocationResult,
        childAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
    ) {
        viewBind.videoSoundBtn.isVisible = data.emotionType == 2
        if (data.emotionType == 2) {
            viewBind.videoSoundBtn.forbidSimulateClick()
            viewBind.videoSoundBtn.setOnClickListener(object : VideoSoundClick(
                viewBind.videoSoundBtn,
                (800).toLong(),
                this,
                childAdapter
            ) {})
            viewBind.nowBigImage.visibility = View.GONE
            viewBind.mListPlayerView.visibility = View.VISIBLE
            // The video surface stays hidden until playback reports progress above 0, so the
            // thumbnail shows until then.
            viewBind.mListPlayerView.surfaceContainer?.visibility = View.GONE
            viewBind.mListPlayerView.setVideoThumbUrl(data.videoCoverImgUrl, 24f)
            viewBind.bgView.url(data.videoCoverImgUrl, 100)

            val bindingListPlayer = viewBind.mListPlayerView
            gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(data.videoUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLooping(true)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                    if (progress > 0) {
                        bindingListPlayer.surfaceContainer?.visibility = View.VISIBLE
                        bindingListPlayer.showRadius()
                    }
                }
                .setVideoAllCallBack(
                    MediaPlayCallback(
                        viewBind,
                        this,
                        bindingListPlayer
                    )
                )
                .build(bindingListPlayer)
        } else {
            viewBind.nowBigImage.visibility = View.VISIBLE
            viewBind.mListPlayerView.visibility = View.GONE
            viewBind.bgView.url(data.bgImg, 100)
            // Whichever image finishes first marks the item loaded and hides the loader. The work
            // is posted through runOnUiThread and does nothing once activity is null.
            viewBind.nowBigImage.url(
                data.bgImg, null, null, 16f, ImageScaleType.FitCenter,
                null, null, null, null, null
            ) {
                activity?.runOnUiThread {
                    viewBind.isLoadComplete = true
                    viewBind.loadNowBigImage.cancelAnimation()
                    viewBind.loadNowBigImage.visibility = View.GONE
                }
            }
            viewBind.nowSmallImage.url(
                data.selfImg, null, null, 12f, ImageScaleType.FitCenter,
                null, null, null, null, null
            ) {
                activity?.runOnUiThread {
                    viewBind.isLoadComplete = true
                    viewBind.loadNowBigImage.cancelAnimation()
                    viewBind.loadNowBigImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * On the first planet preview, shows the hint overlay and leaves paging alone. Otherwise it
     * sets the start page again exactly as initView does.
     */
    fun checkIsFirst() {
        //第一次进入page
        if (KVUser.isFirstPerViewNow && isPlanet) {
            mBinding.hintRootView.isVisible = true
            mBinding.hintRootView.forbidSimulateClick()
            mBinding.hintRootView.setOnClickListener(FirstHintClick(
                mBinding.hintRootView,
                (800).toLong(),
                this@NowPreviewFragmentV110
            ))
        } else {
            if (preViewType == PreViewType.LIST) {
                mBinding.viewPager.setCurrentItem(index.first, false)
                changParentIndex(index.first)
            } else {
                mBinding.viewPager.setCurrentItem(index.second, false)
                changParentIndex(index.second)
            }
        }
    }

    private fun initChildVisible(viewBind: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        // The placeholder is hidden for normal items and shown for forbidden or deleted items.
        if (!data.emotionForbidden && !data.deleted) {
            viewBind.defaultView.visibility = View.GONE
        } else {
            viewBind.defaultView.visibility = View.VISIBLE
        }
        // Every bind starts in the loading state; an image callback in initChildMedia clears it.
        viewBind.isLoadComplete = false
        viewBind.loadNowBigImage.visibility = View.VISIBLE

        viewBind.mStatusBar.initStatusBarHeight()

        // The visibility label is only for the viewer's own posts: type 0 shows the friends label,
        // 2 shows the only-me label, and 1 hides it. Any other value leaves the label as the
        // recycled view had it.
        if (data.userId == KVUser.getUserId()) {
            when (data.visibleType) {
                0 -> {
                    viewBind.visibleRootView.isVisible = true
                    viewBind.visibleRootView.setBackgroundResource(R.drawable.bg_l_30_r4)
                    viewBind.visibleImage.url(R.drawable.ic_now_perview_friend)
                    viewBind.visibleTitle.text = i18n("now_feed_visible_friends")
                }
                1 -> {
                    viewBind.visibleRootView.isVisible = false
                }
                2 -> {
                    viewBind.visibleRootView.isVisible = true
                    viewBind.visibleRootView.setBackgroundResource(R.drawable.bg_e_30_r4)
                    viewBind.visibleImage.url(R.drawable.ic_now_perview_myself)
                    viewBind.visibleTitle.text = i18n("now_feed_visible_me")
                }
            }
        } else {
            viewBind.visibleRootView.isVisible = false
        }

        //隐藏相机拍摄
        if (viewBind.formCamera.isVisible != (data.origin == 0)) {
            viewBind.formCamera.isVisible = data.origin == 0
        }
    }

    /**
     * Fills counts, like state, author, time, text and the location chip. Counts are hidden at 0.
     * The like button shows the default icon unless the post is liked, and then shows the emoji
     * for lastEmojiId.
     */
    private fun initChildHead(viewBind: ItemNowPerviewLayoutBinding, data: NowLocationResult) {
        viewBind.commentCountTv.text = data.commentCountStr
        viewBind.commentCountTv.isVisible = data.commentCount > 0
        viewBind.emojiCountTv.text = data.likedCountStr
        viewBind.emojiCountTv.isVisible = data.likedCount > 0
        //Emoji
        val emoji = EmojiMgr.createByEmojiId(data.lastEmojiId.toInt())
        //是否被赞
        if (!data.liked) {
            viewBind.emojiBnt.setImageResource(R.drawable.ic_now_tools2)
        } else {
            viewBind.emojiBnt.load(emoji.imgUri)
        }
        viewBind.userNameTv.text = "@" + data.name

        viewBind.userNameTv.showLottie(data.userMember?.isMember() ?: false)

        viewBind.imageAvatar.setData(data.avatar, data.name, 1000f, false)
        viewBind.imageAvatar.setNameStyle(UTTextView.UTStyle.H5_ExtraSmall)
        viewBind.itemTv.text = TimeUtils.formatHistoryTime(data.timestamp)
        viewBind.dynamicDetailTx.text = data.text
        viewBind.dynamicLocation.isVisible = true
        // Place label: type 0 uses the formatted address. Type 1 uses the public place name by
        // language and falls back to the address when the name is null. Type 2 uses the user place
        // name and falls back when it is null or blank. Other types leave the text unchanged.
        when (data.placeType) {
            0 -> {
                viewBind.locationText.text = data.addressData?.formattedAddress
            }
            1 -> {
                viewBind.locationImage.whiteTint(data.publicPlaceRes?.discoloration ?: false)
                viewBind.locationText.text =
                    PlaceUtil.getNameByLanguage(data.publicPlaceRes?.name)
                viewBind.locationImage.url(data.publicPlaceRes?.icon)
                if (data.publicPlaceRes?.name == null) {
                    viewBind.locationText.text = data.addressData?.formattedAddress
                }
            }
            2 -> {
                viewBind.locationImage.whiteTint(data.userPlaceRes?.discoloration ?: false)
                viewBind.locationText.text = data.userPlaceRes?.name
                viewBind.locationImage.url(data.userPlaceRes?.icon)
                if (data.userPlaceRes?.name.isNullOrBlank()) {
                    viewBind.locationText.text = data.addressData?.formattedAddress
                }
            }
        }
        //动态位置
        val dynamicLocation = Location("")
        dynamicLocation.latitude = data.latitude
        dynamicLocation.longitude = data.longitude
        // For the viewer's own posts the distance text is hidden, but the chip is still styled by
        // its distance from the last known device location. When that location is unknown the
        // styling is left as it was.
        val userLoc = UserCenter.getInstance(requireContext()).currUser
        //是否为自己发布
        if (userLoc != null && data.userId == userLoc.id) {
            viewBind.distanceTv.isVisible = false
            //获取经纬度
            val lastLocation = LocationManage.getInstance(requireContext()).lastLoc
            //距离
            if (lastLocation != null) {
                val distanceMeters = MapUtil.getGreatCircleDistance(
                    LatAndLng(dynamicLocation.latitude, dynamicLocation.longitude),
                    LatAndLng(lastLocation.latitude, lastLocation.longitude)
                )
                // Below 50000 the chip gets the bg_chang_now_location background with black text
                // and icon. At or above it, the chip gets bg_r65_10w, white text and the place's
                // own tint. A distance of 12000 takes the first branch and 80000 the second.
                if (distanceMeters < 50000) {
                    viewBind.dynamicLocation.setBackgroundResource(R.drawable.bg_chang_now_location)
                    viewBind.locationImage.whiteTint(false)
                    viewBind.locationText.setTextColor(requireContext().getColor(R.color.black))
                    viewBind.distanceTv.setTextColor(requireContext().getColor(R.color.black))
                    if (data.placeType == 0) {
                        viewBind.locationImage.imageTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.black
                        )
                    }
                } else {
                    viewBind.dynamicLocation.setBackgroundResource(R.drawable.bg_r65_10w)
                    viewBind.locationImage.whiteTint(
                        if (data.placeType == 2) data.userPlaceRes?.discoloration ?: false
                        else data.publicPlaceRes?.discoloration ?: false
                    )
                    viewBind.locationText.setTextColor(requireContext().getColor(R.color.white))
                    viewBind.distanceTv.setTextColor(requireContext().getColor(R.color.white))
                }
            }
        } else {
            val lastLocation = LocationManage.getInstance(requireContext()).lastLoc

            if (lastLocation != null) {
                val distanceMeters = MapUtil.getGreatCircleDistance(
                    LatAndLng(dynamicLocation.latitude, dynamicLocation.longitude),
                    LatAndLng(lastLocation.latitude, lastLocation.longitude)
                )
                if (distanceMeters < 50000) {
                    viewBind.dynamicLocation.setBackgroundResource(R.drawable.bg_chang_now_location)
                    viewBind.locationImage.whiteTint(false)
                    viewBind.locationText.setTextColor(requireContext().getColor(R.color.black))
                    viewBind.distanceTv.setTextColor(requireContext().getColor(R.color.black))
                    if (data.placeType == 0) {
                        viewBind.locationImage.imageTintList = ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.black
                        )
                    }
                } else {
                    viewBind.dynamicLocation.setBackgroundResource(R.drawable.bg_r65_10w)
                    viewBind.locationImage.whiteTint(
                        if (data.placeType == 2) data.userPlaceRes?.discoloration ?: false
                        else data.publicPlaceRes?.discoloration ?: false
                    )
                    viewBind.locationText.setTextColor(requireContext().getColor(R.color.white))
                    viewBind.distanceTv.setTextColor(requireContext().getColor(R.color.white))
                }
                // Only other users' posts show the distance, prefixed with a separator and
                // formatted by MetersUnitUtils.
                viewBind.distanceTv.text = " · " + MetersUnitUtils.getShowDistance(distanceMeters)
                viewBind.distanceTv.isVisible = true
            } else {
                viewBind.distanceTv.isVisible = false
            }

        }
        viewBind.contentTv.text = data.text
        viewBind.contentTv.isVisible = !data.text.isNullOrBlank()
        // Limited to 3 lines through setMaxLinWithOmit, with the now_feed_view_button text passed
        // as its label.
        viewBind.contentTv.setMaxLinWithOmit(3, i18n("now_feed_view_button"))

        viewBind.contentTv.forbidSimulateClick()
        viewBind.contentTv.setOnClickListener(HeadCommentClickListener(viewBind.contentTv, (800).toLong(), this, data))
    }

    private fun initChildEvent(
        viewBind: ItemNowPerviewLayoutBinding,
        data: NowLocationResult,
        parentBind: ItemNowPerviewUserLayoutBinding,
        childAdapter: BaseBindAdapter<NowLocationResult, ItemNowPerviewLayoutBinding>
    ) {
        viewBind.imageClose.forbidSimulateClick()
        viewBind.imageClose.setOnClickListener(ItemCloseClick(viewBind.imageClose, (800).toLong(), this))
        viewBind.dynamicLocation.forbidSimulateClick()
        viewBind.dynamicLocation.setOnClickListener(object : DynamicLocationClick(
            viewBind.dynamicLocation,
            (800).toLong(),
            this,
            data
        ) {})
        // The share button only shows for visibleType 1.
        viewBind.nowShareBnt.isVisible = data.visibleType == 1
        viewBind.nowShareBnt.forbidSimulateClick()
        viewBind.nowShareBnt.setOnClickListener(ShareClick(viewBind.nowShareBnt, (800).toLong(), this, data))
        viewBind.imageAvatar.forbidSimulateClick()
        viewBind.imageAvatar.setOnClickListener(AvatarClick(viewBind.imageAvatar, (800).toLong(), this, data))
        viewBind.userNameTv.forbidSimulateClick()
        viewBind.userNameTv.setOnClickListener(UserNameClick(viewBind.userNameTv, (800).toLong(), this, data))
        viewBind.moreImage.forbidSimulateClick()
        viewBind.moreImage.setOnClickListener(MoreImageClick(
            viewBind.moreImage,
            (800).toLong(),
            this,
            data,
            viewBind
        ))
        // Previous and next navigation for the swipe-disabled inner pager: first within this
        // user's posts, then across users. From inner page 0 on outer page 3, previous goes to
        // outer page 2. From the last post of the last user, next does nothing. The last two
        // callbacks resume and pause the shared video.
        viewModel.setEvent(
            viewBind.longClick,
            viewBind.nowBigImage,
            mBinding.viewPager, {
                val parentPre = parentBind.viewPager.currentItem - 1
                if (parentPre >= 0) {
                    parentBind.viewPager.setCurrentItem(parentPre, true)
                } else {
                    val grandPre = mBinding.viewPager.currentItem - 1
                    if (grandPre >= 0) {
                        mBinding.viewPager.setCurrentItem(grandPre, true)
                    }
                }
            }, {
                val parentNext = parentBind.viewPager.currentItem + 1
                if (parentNext <= childAdapter.data.size - 1) {
                    parentBind.viewPager.setCurrentItem(parentNext, true)
                } else {
                    val grandNext = mBinding.viewPager.currentItem + 1
                    if (grandNext <= parentAdapter.data.size - 1) {
                        mBinding.viewPager.setCurrentItem(grandNext, true)
                    }
                }
            }, {
                GSYVideoManager.onResume()
            }, {
                GSYVideoManager.onPause()
            })
        viewBind.commentBnt.forbidSimulateClick()
        viewBind.commentBnt.setOnClickListener(CommentClickListener(viewBind.commentBnt, (800).toLong(), this, data))
        viewBind.emojiBnt.forbidSimulateClick()
        viewBind.emojiBnt.setOnClickListener(object : EmojiClick(
            viewBind.emojiBnt,
            (800).toLong(),
            this,
            data,
            viewBind
        ) {})
    }

    private fun likeNow(data: NowLocationResult, viewBind: ItemNowPerviewLayoutBinding) {
        launch {
            LikeNowCoroutine(data,this@NowPreviewFragmentV110)
        }
    }

    /**
     * Subscribes to the event bus with the view lifecycle, so the observers stop with the view. It
     * also registers the back stack listener that onDestroyView removes.
     */
    override fun initListener() {
        super.initListener()

        // A deletion starts the delete coroutine and closes the preview at once, without waiting
        // for the coroutine.
        LiveEventBus.get<Long>("DEL_DYNAMIC").observe(viewLifecycleOwner) {
            launch {
                DelDynamicCoroutine(this@NowPreviewFragmentV110)
            }
            finish()
        }

        // Rebinding the current outer page runs bindingRootView again, which reloads that user's
        // posts.
        LiveEventBus.get<Any>("release_dynamic_succeed").observe(viewLifecycleOwner) {
            parentAdapter.notifyItemChanged(currentParentIndex)
        }

        // Both comment observers change the visible post's count by one, whatever the event
        // payload. The count is hidden once it drops to 0 or below.
        LiveEventBus.get<Long>("DEL_NOW_COMMENT").observe(viewLifecycleOwner) {
            val rootView = currItemView?.findViewById<UTTextView>(R.id.commentCountTv)
            currItemNowData?.apply {
                commentCount -= 1
            }
            rootView?.text = currItemNowData?.commentCountStr
            rootView?.isVisible = (currItemNowData?.commentCount ?: 0) > 0
        }

        LiveEventBus.get<Long>("ADD_NOW_COMMENT").observe(viewLifecycleOwner) {
            val rootView = currItemView?.findViewById<UTTextView>(R.id.commentCountTv)
            currItemNowData?.apply {
                commentCount += 1
            }
            rootView?.text = currItemNowData?.commentCountStr
            rootView?.isVisible = (currItemNowData?.commentCount ?: 0) > 0
        }

        LiveEventBus.get<EmoteData>("SHOW_EMOJI_ON_NOW_DETAILS")
            .observe(viewLifecycleOwner) {
                val rootView = currItemView?.findViewById<FaceShowView>(R.id.faceShowView)
                rootView?.showEmoji(it.emojiId)
            }

        LiveEventBus.get<EmoteData>("now_reply_emote_data")
            .observe(viewLifecycleOwner) {
                val rootItemView = currItemNowData
                val rootView = currItemView?.findViewById<UTTextView>(R.id.emojiCountTv)
                // A null post counts as already liked, so the count only rises for a present post
                // that is not yet liked. Repeat reactions change the emoji but not the count.
                if (!(rootItemView?.liked ?: true)) {
                    rootItemView?.apply {
                        likedCount += 1
                    }
                }
                rootItemView?.apply {
                    liked = true
                }
                rootView?.text = rootItemView?.likedCountStr
                rootView?.isVisible = true
                rootItemView?.lastEmojiId = it.emojiId.toLong()
                //更新动画
                val emojiBnt = currItemView?.findViewById<AppCompatImageView>(R.id.emojiBnt)
                emojiBnt?.apply {
                    // Falls back to the default tools icon when the emoji id is unknown or has no
                    // image.
                    EmojiMgr.createByEmojiId(it.emojiId)?.imgUri?.apply {
                        load(this)
                    } ?: setImageResource(R.drawable.ic_now_tools2)
                }

            }

        // Other screens drive the media shrink through this event; the type picks which scale
        // method receives the value.
        LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG")
            .observe(viewLifecycleOwner) {
                when (it.type) {
                    ChangMediaScaleEventType.TYPE_70 -> {
                        setChangMediaScale70(it.value)
                    }
                    ChangMediaScaleEventType.TYPE_DEF -> {
                        setChangMediaScale(it.value)
                    }
                    ChangMediaScaleEventType.TYPE_30 -> {
                        setChangMediaScale30(it.value)
                    }
                    ChangMediaScaleEventType.TYPE_45 -> {
                        setChangMediaScale45(it.value)
                    }
                }
            }

        // true opens the like list for the visible post after 200 ms. false opens the emoji picker
        // with the 30 shrink.
        LiveEventBus.get<Boolean>("COMMENT_TO_EMOJI_EVENT").observe(viewLifecycleOwner) {
            if (it) {
                mBinding.root.postDelayed({
                    currItemNowData?.let {d ->
                        LikeListFragment.start(
                            this,
                            d,
                            form
                        )
                    }
                }, 200)
            } else {
                navToFrag(FaceFragment())
                Analyze.event("now_emoji_list", mapOf("from" to "now_detail"))
                ValueAnimator.ofFloat(-1f,0f).apply {
                    duration = 300
                    addUpdateListener { animator ->
                        setChangMediaScale30(animator.animatedValue as Float)
                    }
                    start()
                }
            }
        }

        // Opens the comment sheet with the 70 shrink after 200 ms. The post id comes from the
        // visible post, or is 0 when none is visible.
        LiveEventBus.get<Boolean>("EMOJI_TO_COMMENT_EVENT").observe(viewLifecycleOwner) {
            mBinding.root.postDelayed({
                val currItemData = currItemNowData
                CommentFragment.start(
                    this,
                    currItemData?.emotionDataId ?: 0,
                    form,
                    0L,
                    true
                )

                ValueAnimator.ofFloat(-1f,0f).apply {
                    duration = 300
                    addUpdateListener { animator ->
                        setChangMediaScale70(animator.animatedValue as Float)
                    }
                    start()
                }
            }, 200)
        }

        // The payload pairs a post id with a new count. It is applied only when the id matches the
        // visible post's emotionDataId, and only the text changes, not the count's visibility.
        LiveEventBus.get<Pair<Long, Long>>("UPDATE_COMMENT_COUNT").observe(viewLifecycleOwner) {
            val nowItem = currItemNowData ?: return@observe
            if (nowItem.emotionDataId != it.first) return@observe
            val countTv = currItemView?.findViewById<UTTextView>(R.id.commentCountTv)
            nowItem.commentCount = it.second
            countTv?.text = nowItem.commentCountStr
        }

        LiveEventBus.get<Pair<Long, Long>>("UPDATE_EMOJI_COUNT").observe(viewLifecycleOwner) {
            val nowItem = currItemNowData ?: return@observe
            if (nowItem.emotionDataId != it.first) return@observe
            val emojiTv = currItemView?.findViewById<UTTextView>(R.id.emojiCountTv)
            nowItem.likedCount = it.second
            emojiTv?.text = nowItem.likedCountStr
        }

        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    /**
     * Root view of the current outer page, or null when its holder is not attached.
     */
    private fun getCurrRootItemView(): View? {
        (mBinding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
            currentParentIndex
        )?.let {
            return it.itemView
        }
        return null
    }

    /**
     * Item view of the visible post, found through the outer holder at currentParentIndex and then
     * the inner pager's currentItem. Null when the outer holder is not attached, its inner list is
     * empty, or the inner holder is not laid out.
     */
    val currItemView: View?
        get() {
            (mBinding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentParentIndex
            )?.let {
                val viewPager = it.itemView.findViewById<ViewPager2>(R.id.viewPager)
                (viewPager.getChildAt(0) as RecyclerView).let { recyclerView ->
                    val currIndex = viewPager.currentItem
                    (recyclerView.adapter as? BaseBindAdapter<*, *>)?.let { adapter ->
                        if (!adapter.data.isNullOrEmpty()) {
                            val item = adapter.data[currIndex] as NowLocationResult
                            return recyclerView.findViewHolderForAdapterPosition(currIndex)?.itemView
                        }
                    }
                }
            }
            return null
        }

    /**
     * Same lookup as currItemView, but it returns the post itself. It can therefore be non-null
     * while currItemView is null, when the inner holder is not laid out.
     */
    val currItemNowData: NowLocationResult?
        get() {
            (mBinding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(
                currentParentIndex
            )?.let {
                val viewPager = it.itemView.findViewById<ViewPager2>(R.id.viewPager)
                (viewPager.getChildAt(0) as RecyclerView).let { recyclerView ->
                    val currIndex = viewPager.currentItem
                    (recyclerView.adapter as? BaseBindAdapter<*, *>)?.let { adapter ->
                        if (!adapter.data.isNullOrEmpty()) {
                            return adapter.data[currIndex] as NowLocationResult
                        }
                    }
                }
            }
            return null
        }

    private var isShowIndicator = false

    /**
     * Shrinks the media area for the comment sheet as of goes from -1 to 0. Height =
     * mediaRootHeight - 0.7 * screen * (1 + of) + 100f.toPX, capped at mediaRootHeight. With
     * screen 2000 and media 1800, of -1 hits the 1800 cap, and of -0.5 gives 1100 plus the toPX
     * value. Background alpha is 1 - |of|. Tools, cover and, with isShowIndicator, the indicator
     * only show at of <= -0.95.
     */
    fun setChangMediaScale70(of: Float) {
        val rootView = currItemView ?: return
        val mediaRootView = rootView.findViewById<View>(R.id.mediaContentView) ?: return
        val lp = mediaRootView.layoutParams
        val originScreenHeight = ScreenUtils.getScreenHeight()
        if (of < 0) {
            lp.height = (mediaRootHeight - originScreenHeight * 0.7 * (1 - -1 * of) + 100f.toPX).toInt().coerceAtMost(mediaRootHeight)
        }
        mediaRootView.layoutParams = lp
        val bgImageView =rootView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = rootView.findViewById<View>(R.id.toolsRootView)
        // The indicator belongs to the outer page, so it is found through getCurrRootItemView, not
        // the post item.
        val layoutIndicator = getCurrRootItemView()?.findViewById<View>(R.id.layoutIndicator)
        val coverButtomView = rootView.findViewById<View>(R.id.coverButtomView)
        if (of < 0) {
            bgImageView.alpha = ((1 - abs(of))).coerceAtMost(1f)
        }
        if (of <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
            if (isShowIndicator) {
                layoutIndicator?.isVisible = true
            }
        } else {
            toolsRootView.isVisible = false
            coverButtomView.isVisible = false
            layoutIndicator?.isVisible = false
        }
    }

    /**
     * Same shape as setChangMediaScale70, with 0.3 of the screen, minus the navigation bar height,
     * plus 70f.toPX. With screen 2000, media 1800 and of -0.5: 1800 - 300 - nav bar + the toPX
     * value, capped at 1800.
     */
    private fun setChangMediaScale30(of: Float) {
        val rootView = currItemView ?: return
        val mediaRootView = rootView.findViewById<View>(R.id.mediaContentView) ?: return
        val lp = mediaRootView.layoutParams
        val originScreenHeight = ScreenUtils.getScreenHeight()
        val statusHeight = BarUtils.getNavBarHeight()
        if (of < 0) {
            lp.height = (mediaRootHeight - originScreenHeight * 0.3 * (1 - -1 * of) - statusHeight + 70f.toPX).toInt().coerceAtMost(mediaRootHeight)
        }
        mediaRootView.layoutParams = lp
        val bgImageView = rootView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = rootView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = rootView.findViewById<View>(R.id.coverButtomView)
        val layoutIndicator = getCurrRootItemView()?.findViewById<View>(R.id.layoutIndicator)
        if (of < 0) {
            bgImageView.alpha = ((1 - abs(of))).coerceAtMost(1f)
        }
        if (of <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
            if (isShowIndicator) {
                layoutIndicator?.isVisible = true
            }
        } else {
            toolsRootView.isVisible = false
            layoutIndicator?.isVisible = false
            coverButtomView.isVisible = false
        }
    }
    /**
     * Uses mChangMediaScale, the fraction taken from the content sheet's height, in place of a
     * fixed factor. TYPE_DEF events reach it.
     */
    private fun setChangMediaScale(of: Float) {
        val rootView = currItemView ?: return
        val mediaRootView = rootView.findViewById<View>(R.id.mediaContentView) ?: return
        val lp = mediaRootView.layoutParams
        val originScreenHeight = ScreenUtils.getScreenHeight()
        val statusHeight = BarUtils.getNavBarHeight()
        if (of < 0) {
            lp.height = (mediaRootHeight - originScreenHeight * mChangMediaScale * (1 - -1 * of) - statusHeight + 70f.toPX).toInt().coerceAtMost(mediaRootHeight)
        }
        mediaRootView.layoutParams = lp
        val bgImageView = rootView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = rootView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = rootView.findViewById<View>(R.id.coverButtomView)
        val layoutIndicator = getCurrRootItemView()?.findViewById<View>(R.id.layoutIndicator)
        if (of < 0) {
            bgImageView.alpha = ((1 - abs(of))).coerceAtMost(1f)
        }
        if (of <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
            if (isShowIndicator) {
                layoutIndicator?.isVisible = true
            }
        } else {
            toolsRootView.isVisible = false
            layoutIndicator?.isVisible = false
            coverButtomView.isVisible = false
        }
    }
    /**
     * Run when the content sheet opens. It uses factor 0.45, minus the navigation bar height, plus
     * 120f.toPX, capped at mediaRootHeight.
     */
    private fun setChangMediaScale45(of: Float) {
        val rootView = currItemView ?: return
        val mediaRootView = rootView.findViewById<View>(R.id.mediaContentView) ?: return
        val lp = mediaRootView.layoutParams
        val originScreenHeight = ScreenUtils.getScreenHeight()
        val statusHeight = BarUtils.getNavBarHeight()
        if (of < 0) {
            lp.height = (mediaRootHeight - originScreenHeight * 0.45 * (1 - -1 * of) - statusHeight + 120f.toPX).toInt().coerceAtMost(mediaRootHeight)
        }
        mediaRootView.layoutParams = lp
        val bgImageView = rootView.findViewById<AppCompatImageView>(R.id.bgView)
        val toolsRootView = rootView.findViewById<View>(R.id.toolsRootView)
        val coverButtomView = rootView.findViewById<View>(R.id.coverButtomView)
        val layoutIndicator = getCurrRootItemView()?.findViewById<View>(R.id.layoutIndicator)
        if (of < 0) {
            bgImageView.alpha = ((1 - abs(of))).coerceAtMost(1f)
        }
        if (of <= -0.95f) {
            toolsRootView.isVisible = true
            coverButtomView.isVisible = true
            if (isShowIndicator) {
                layoutIndicator?.isVisible = true
            }
        } else {
            toolsRootView.isVisible = false
            layoutIndicator?.isVisible = false
            coverButtomView.isVisible = false
        }
    }

    /**
     * Pairs with initView and initListener: emoji receiving goes back to ON and the back stack
     * listener is removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        anim?.stop()
        IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.ON)
        anim = null
        GSYVideoManager.releaseAllVideos()
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    /**
     * The top fragment is matched by class name, so any instance of this class on top, with no
     * video playing, re-runs changParentIndex for the current page and restarts its delayed work.
     */
    override fun onBackStackChanged() {
        val fragments = requireActivity().supportFragmentManager.fragments
        //回到本页且视频未播放时重新定位
        if (fragments.last().javaClass.name == NowPreviewFragmentV110::class.java.name
            && !GSYVideoManager.instance().isPlaying
        ) {
            changParentIndex(currentParentIndex)
        }
    }
}
