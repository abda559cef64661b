/*
 * Drives a comment screen for either a post (type 1) or an album (any other type). initComment
 * loads the item's details when nowInfo is still null, then fetches the first comment page,
 * refreshes cached profiles for every commenter, and fills the adapter with the main list and an
 * optional pinned comment. loadMoreComment continues from the stored pageBreak. The header, emoji
 * reaction list and location row are built from nowInfo, so addHeadView and like must only run
 * after nowInfo has been loaded. Adding, editing, liking and inserting comments are handed to
 * separate block functions, which run with this ViewModel and post view changes on the main
 * thread.
 */
package io.cybezo.ui.now.comment

import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.emoji.EmojiMgr
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemNowEmojiAvatarLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.Comment
import io.cybezo.data.CommentInfoList
import io.cybezo.data.CommentRequest
import io.cybezo.data.MainCommentInfo
import io.cybezo.data.NowCommentEmojiReplyUsers
import io.cybezo.data.ReportComment
import io.cybezo.data.TopCommentInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.mine.user.ReportFragment
import io.cybezo.ui.now.EmoteData
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class CommentFragmentViewModel : BaseViewModel() {
    /**
     * Receives the loaded item details from initComment through postValue, so observers get them
     * on the main thread even though the value is set inside a coroutine.
     */
    val nowInfoLiveData: MutableLiveData<NowLocationResult> by lazy { MutableLiveData<NowLocationResult>() }
    internal var emojiCount: Int = 0

    /**
     * Read by loadMoreComment to build its paging request; initComment takes its own nowId
     * argument instead.
     */
    var nowId: Long = -1L
        set(value) {
            field = value
            getNowInfo()
        }

    var nowInfo: NowLocationResult? = null
    /**
     * Id of the root comment being replied to. insertChildComment uses it to find the adapter row
     * that receives a new child comment.
     */
    var clickRootId: Long? = null

    var replyComment: Comment? = null
    var currentReplyView: View? = null
    var clickParentId: Long? = null
    var editHint: String? = null

    /**
     * 上一次的所有评论分页下标【always the mainComment list】
     */
    internal var pageBreak: String? = ""
    /**
     * Drives the header title in addHeadView: zero selects the dedicated no-comments string, and
     * any other value is formatted into the title.
     */
    var commentCount: Long = 0
    /**
     * Stored by initComment before the main list is filled, because initHasNoTopComment reads it
     * to drop the pinned comment from the main list.
     */
    internal var topCommentInfo: TopCommentInfo? = null

    /**
     * Holds a View, so onCleared resets it to avoid keeping the view alive after the ViewModel is
     * cleared.
     */
    internal var addHeadView: View? = null

    /**
     * Adapter for the horizontal reaction list in the header. It is created lazily, so every call
     * to initEmojiList attaches this same instance.
     */
    internal val emojiAdapter: BaseBindAdapter<NowCommentEmojiReplyUsers, ItemNowEmojiAvatarLayoutBinding> by lazy {
        BaseBindAdapter<NowCommentEmojiReplyUsers, ItemNowEmojiAvatarLayoutBinding>(R.layout.item_now_emoji_avatar_layout, arrayListOf())
            .apply {
                onBind { baseBind, item ->
                    baseBind.avatarView.setData(
                        item.avatar, item.nikeName, 100f
                    )
                    val emoji = EmojiMgr.createByEmojiId(item.emojiId)
                    baseBind.emojiImage.url(emoji.imgUri)
                    // The count badge appears only for merged reactions. For example, mergeCount 3
                    // shows "x3", while mergeCount 1 hides the badge even though its text is still
                    // set.
                    baseBind.numberTv.isVisible = item.mergeCount > 1
                    baseBind.numberTv.text = "x${item.mergeCount}"
                    baseBind.rootView.forbidSimulateClick()
                    // The numeric argument is passed to the click listener as given. Tapping a
                    // reaction opens the reacting user's profile.
                    baseBind.rootView.setOnClickListener(EmojiItemClickListener(baseBind.rootView, 800) {
                        NavService.userNav.openUserInfo("now_comment_list", item.userId, "", "now_comment_list")
                    })
                }
                // A partial refresh whose first payload is an Int updates only the count badge,
                // leaving the avatar and emoji image untouched.
                onPartialRefresh { baseBind, item, payloads ->
                    if (payloads.first() is Int) {
                        baseBind.numberTv.isVisible = item.mergeCount > 1
                        baseBind.numberTv.text = "x${item.mergeCount}"
                    }
                }
            }
    }

    /**
     * Loads the first page of comments and, if needed, the item itself. type 1 uses the post APIs
     * and any other type uses the album detail API. noticeJumpId is passed through to the request
     * unchanged.
     */
    fun initComment(
        nowId: Long,
        noticeJumpId: Long,
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        titleView: UTTextView,
        emojiCount: UTTextView,
        from: String,
        commentFragment: BaseFragment,
        type: Int = 1
    ) {
        // The request is built before the coroutine starts, so it uses the pageBreak value that
        // exists at call time. On the first load, that is the initial field value.
        val request = CommentRequest(
            nowId, null, noticeJumpId, pageBreak, nowId, type
        )
        launch {
            // The details are fetched only once per ViewModel. If either detail request fails, the
            // coroutine returns early, so no comments load and initCommentFinish is not called
            // either.
            if (nowInfo == null) {
                if (type == 1) {
                    val nowResult = TelnonorRepo.api.requestNowInfoById(nowId)
                    if (nowResult !is ApiResult.Success) {
                        return@launch
                    }
                    nowInfo = nowResult.data
                    nowInfoLiveData.postValue(nowInfo)
                    // The view analytics event is sent only on the post path, not for albums.
                    analyze(nowResult.data, from)
                } else {
                    // The album API takes an Int id, so nowId is narrowed with toInt().
                    val albumResult = TelnonorRepo.discoverApi.albumDetail(nowId.toInt())
                    if (albumResult !is ApiResult.Success) {
                        return@launch
                    }
                    nowInfo = albumResult.data.toNowLocationResult()
                    nowInfoLiveData.postValue(nowInfo)
                }
            }
            val result = TelnonorRepo.api.getNowComment(request)
            if (result is ApiResult.Success) {
                val data = result.data
                // user profile cache
                val userIds = mutableListOf<Long>()
                data.topCommentInfo.list?.forEach {
                    userIds.add(it.comment.userId)
                    it.replyComment?.list?.forEach { item -> userIds.add(item.userId) }
                }
                data.mainCommentInfo.list?.forEach {
                    userIds.add(it.comment.userId)
                    it.replyComment?.list?.forEach { item -> userIds.add(item.userId) }
                }
                userIds.distinct().apply {
                    val moduleClass = ContactModule::class
                    // The contact module must be registered in IMMgr beforehand. Otherwise this
                    // throws a RuntimeException inside the coroutine, which stops the rest of the
                    // load.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    (IMMgr.moduleMap[moduleClass] as ContactModule).updateUserProfile(this)
                }

                //comment pageBreak cache
                pageBreak = data.mainCommentInfo.pageBreak

                // toast 如果评论被删除或者ReplyComment 删除
                if (data.topCommentInfo.topCommentStatus == 1) {
                    i18n("now_comments_delete_reply").toast()
                }
                if (data.topCommentInfo.topCommentStatus == 2) {
                    i18n("now_comments_delete_comment").toast()
                }

                // comment top item
                topCommentInfo = data.topCommentInfo
                // comment main list
                initHasNoTopComment(adapter, data.mainCommentInfo, commentFragment.requireContext())
                // hastopcomment
                val first = topCommentInfo?.list?.firstOrNull()
                // The pinned item is inserted after the main list has been added, because
                // initHasNoTopComment has already skipped its duplicate.
                if (first != null) {
                    switchMainThread(initCommentTopItem(adapter, first))
                }
                switchMainThread(
                    initCommentTail(
                        this@CommentFragmentViewModel,
                        result,
                        nowId,
                        titleView,
                        adapter,
                        commentFragment,
                        type
                    )
                )
            }
            // Runs on both success and failure of the comment request, but not after an early
            // return from the detail fetch.
            switchMainThread(initCommentFinish(adapter, this@CommentFragmentViewModel, commentFragment))
        }
    }

    /**
     * Releases the header reference held by addHeadView when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        addHeadView = null
    }

    /**
     * The view is inflated with a null parent, so the root's layout_ attributes are not applied
     * until it is attached somewhere.
     */
    internal fun getCommentDefView(requireContext: Context): View {
        return LayoutInflater.from(requireContext).inflate(R.layout.def_now_comment_layout, null)
    }

    /**
     * 查找等同于置顶的[Comment]，过滤剩下的数据显示
     */
    private suspend fun initHasNoTopComment(
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        mainCommentInfo: MainCommentInfo,
        context: Context
    ) {
        // The adapter is changed on the main thread, as RecyclerView requires.
        switchMainThread {
            val first = topCommentInfo?.list?.firstOrNull()
            // Only the first pinned comment is compared. For example, with pinned id 42 and main
            // ids [41, 42, 43], only 41 and 43 are added.
            mainCommentInfo.list.forEach similar@{ cmd ->
                if (first != null && first.comment.id == cmd.comment.id) {
                    // only first item top
                    return@similar
                }
                adapter.addData(cmd)
            }
            if (adapter.data.isEmpty()) {
                // need empty layout
            } else {
            }
        }
    }

    /**
     * Starts a coroutine that posts the comment. onResult receives a Boolean, whose value is set
     * inside addCommentBlock.
     */
    fun addComment(
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        content: String,
        editView: AppCompatEditText,
        commentList: RecyclerView,
        from: String,
        pageName: String,
        type: Int = 1,
        onResult: (Boolean) -> Unit
    ) {
        launch(block = addCommentBlock(type, this, content, adapter, commentList, from, pageName, editView, onResult))
    }

    /**
     * Sends the comment analytics event, or does nothing when nowInfo is null. type 1 sends
     * now_comment with from and page_name. Other types send picture_comment with tag_id instead.
     */
    internal suspend fun analyzeComment(
        content: String,
        nowInfo: NowLocationResult?,
        from: String,
        pageName: String,
        type: Int
    ) {
        nowInfo?.let {
            val friendType = Analyze.getAnalyzeFriendType(nowInfo.userId)
            if (type == 1) {
                val params = mutableMapOf(
                    "friend_type" to friendType,
                    "from" to from,
                    "page_name" to pageName
                )
                // planet_id is added only for a positive plantId, and a null plantId counts as 0.
                // For example, plantId 12 adds "12", while null or 0 leaves the key out.
                if ((nowInfo.plantId ?: 0) > 0) {
                    params["planet_id"] = (nowInfo.plantId ?: 0).toString()
                }
                Analyze.event("now_comment", params)
            } else {
                val params = mutableMapOf(
                    "friend_type" to friendType,
                    "tag_id" to nowInfo.tagId,
                )
                if ((nowInfo.plantId ?: 0) > 0) {
                    params["planet_id"] = (nowInfo.plantId ?: 0).toString()
                }
                Analyze.event("picture_comment", params)
            }
        }
    }

    /**
     * Sends the detail-view event with friend type, source and an optional planet id. It is called
     * only after a successful post detail fetch.
     */
    private suspend fun analyze(nowInfo: NowLocationResult?, from: String) {
        nowInfo?.let {
            val friendType = Analyze.getAnalyzeFriendType(nowInfo.userId)
            val params = mutableMapOf(
                "friend_type" to friendType,
                "from" to from
            )
            if ((nowInfo.plantId ?: 0) > 0) {
                params["planet_id"] = (nowInfo.plantId ?: 0).toString()
            }
            Analyze.event("view_now_timeline_detail", params)
        }
    }

    /**
     * 更新comment
     */
    internal suspend fun insertChildComment(
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        comment: Comment,
        commentList: RecyclerView
    ) {
        // The new comment is flagged as highlighted before the insert block receives it.
        comment.isHighlight = true
        // Every row whose root comment id equals clickRootId is handed to the insert block. A null
        // clickRootId matches only rows whose id is also null.
        adapter.data.forEachIndexed similar@{ index, cif ->
            if (cif.comment.id == clickRootId) {
                switchMainThread(insertChildCommentBlock(cif, comment, adapter, index, this, commentList))
                return@similar
            }
        }
    }

    /**
     * Waits 500 ms on the main looper so the list can lay out newly inserted rows. It then scrolls
     * the child comment with the given createTime to the vertical middle of the screen.
     */
    internal fun moveToCenter(position: Int, recyclerView: RecyclerView, createTime: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstPosition: Int = layoutManager.findFirstVisibleItemPosition()
            // Converts the adapter position into an index among the attached children, with the
            // added 1. For example, position 5 with first visible 3 reads child 3. If that child
            // is not attached, nothing scrolls.
            val itemView: View = recyclerView.getChildAt(position - firstPosition + 1) ?: return@postDelayed
            val location = IntArray(2)
            var child: NowChildCommentView? = null
            itemView.findViewById<NowChildCommentViewGroup>(R.id.childCommentRoot)?.apply {
                // The search checks every child, so if several children share createTime, the last
                // match supplies both the view and its location.
                for (c in 0 until this.childCount) {
                    val childAt = this.getChildAt(c)
                    if (childAt is NowChildCommentView) {
                        val data = childAt.data
                        if (data?.createTime == createTime) {
                            childAt.getLocationOnScreen(location)
                            child = childAt
                        }
                    }
                }
            }
            if (child == null) {
                return@postDelayed
            }
            val desY = location[1]
            // The scroll distance moves the child's top so the child ends up centred. For example,
            // with a screen height of 2000, a child height of 200 and a top at 1500, the list
            // scrolls by 1500 − (1000 − 100) = 600.
            val currentY: Int = desY - (ScreenUtils.getAppScreenHeight() / 2 - child!!.height / 2)
            recyclerView.smoothScrollBy(0, currentY)
        }, 500)
    }

    /**
     * Returns the height of the first attached child, or 0 when none is attached. The cast fails
     * if the list uses another layout manager.
     */
    private fun getItemHeight(recyclerView: RecyclerView): Int {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        val manager = layoutManager as LinearLayoutManager
        manager.findFirstVisibleItemPosition()
        return (layoutManager.getChildAt(0) ?: return 0)?.height ?: 0
    }

    /**
     * Switches to the main thread and hands the new top-level comment to insertRootCommentBlock.
     */
    internal suspend fun insertRootComment(
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        comment: Comment,
        commentList: RecyclerView
    ) {
        switchMainThread(insertRootCommentBlock(comment, adapter, this, commentList))
    }

    /**
     * -1 means no position was found, so no scroll happens.
     */
    internal fun moveToPosition(position: Int, commentList: RecyclerView) {
        if (position!=-1) {
            commentList.scrollToPosition(position)
            val mScroll = commentList.layoutManager as LinearLayoutManager
            // After the plain scroll, this call pins the item to the top edge with no offset.
            mScroll.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Handles the comment's more menu. COPY copies the text and confirms with a toast. REPORT
     * opens the report screen with the comment and type. EDL runs editCommentBlock in a coroutine.
     */
    fun doAction(
        data: CommentInfoList,
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        it: CommentMorePop.ClickType,
        commentFragment: BaseFragment,
        type: Int = 1
    ) {
        when (it) {
            CommentMorePop.ClickType.COPY -> {
                ClipboardUtils.copyText(data.comment.content)
                i18n("common_copied_notice").toast()
            }

            CommentMorePop.ClickType.REPORT -> {
                ReportFragment.start(
                    commentFragment,
                    ReportComment(
                        data.comment.id,
                        data.comment.userId,
                        data.comment.content,
                        type
                    )
                )
            }

            CommentMorePop.ClickType.EDL -> {
                launch(block = editCommentBlock(data, type, adapter, this))
            }
        }
    }

    /**
     * Requests the next page from the stored cursor. The request leaves out noticeJumpId, unlike
     * the first load, and adding the results is left to loadMoreCommentBlock.
     */
    fun loadMoreComment(
        baseBindAdapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        type: Int = 1
    ) {
        if (pageBreak == null) {
            return
        }
        val request = CommentRequest(nowId, null, null, pageBreak, type = type)
        launch(block = loadMoreCommentBlock(request, baseBindAdapter, this))
    }

    /**
     * Builds the header with the post text, time, comment title, planet, location and reaction
     * list, and adds it to the adapter. The force unwrap below requires nowInfo to be loaded
     * first.
     */
    internal fun addHeadView(
        context: Context,
        adapter: BaseBindAdapter<CommentInfoList, ItemNowCommentLayoutBinding>,
        baseFragment: BaseFragment,
        type: Int
    ): View {
        val headView =
            LayoutInflater.from(context).inflate(R.layout.item_now_feed_text_with_emoji_layout, null)
        val feedTextView = headView.findViewById<UTTextView>(R.id.textTv)
        val planetTv = headView.findViewById<UTTextView>(R.id.planetTv)
        val locationText = headView.findViewById<UTTextView>(R.id.locationText)
        val locationImage = headView.findViewById<AppCompatImageView>(R.id.locationImage)
        val distanceTv = headView.findViewById<UTTextView>(R.id.distanceTv)
        val commentTitle = headView.findViewById<UTTextView>(R.id.commentTitle)
        val dynamicLocation = headView.findViewById<LinearLayout>(R.id.dynamicLocation)
        dynamicLocation?.let {
            it.forbidSimulateClick()
            // The listener reads nowInfo at tap time, not build time. A tap does nothing while it
            // is null or when placeType is neither 1 nor 2.
            it.setOnClickListener(HeadLocationClickListener(it, 800) {
                val nowInfo = nowInfo ?: return@HeadLocationClickListener
                when (nowInfo.placeType) {
                    1 -> {
                        NowPublicPlaceActivity.jump(nowInfo.publicPlaceId, context = it.context)
                    }

                    2 -> {
                        nowInfo.userPlaceRes?.let { res ->
                            val intent = Intent(it.context, NowActivity::class.java)
                            // For a user place, the place id is narrowed to Int and passed to
                            // NowActivity as an extra.
                            intent.putExtra("no_top_minus", res.placeId.toInt())
                            it.context.startActivity(intent)
                        }
                    }
                }
            })
        }
        headView.findViewById<UTTextView>(R.id.timeTv)?.apply {
            // A missing timestamp is formatted as 0L.
            text = TimeUtils.formatHistoryTime(nowInfo?.timestamp ?: 0L)
        }
        if (commentCount == 0L) {
            commentTitle.text = i18n("now_comments_0_title")
        } else {
            commentTitle.text = i18nArgs(
                "now_comments_title",
                UTFormatter.formatPopsScore(commentCount.toInt())
            )
        }
        val nowInfo = nowInfo!!
        feedTextView.text = nowInfo.text
        // The text view is hidden for null or blank post text.
        feedTextView.isVisible = !nowInfo.text.isNullOrBlank()
        initPlanetAndLocation(nowInfo, planetTv, locationText, locationImage, distanceTv, dynamicLocation, type, headView)
        // The location row is hidden for type 2, after initPlanetAndLocation has already filled
        // it.
        dynamicLocation.isVisible = type != 2
        initEmojiList(headView, baseFragment, type)
        adapter.addHeaderView(headView)
        return headView
    }

    /**
     * Attaches the shared reaction adapter with a horizontal layout and starts loading reactions
     * off the main thread. If loading throws, the error block runs on the main thread with the
     * list and its empty view.
     */
    private fun initEmojiList(addHeadView: View, baseFragment: BaseFragment, type: Int) {
        val emojiTitle = addHeadView.findViewById<UTTextView>(R.id.emojiTitle)
        val mEmojiList = addHeadView.findViewById<RecyclerView>(R.id.mEmojiList)
        val emojiDefRootView = addHeadView.findViewById<View>(R.id.emojiDefRootView)
        mEmojiList.adapter = emojiAdapter
        mEmojiList.layoutManager = LinearLayoutManager(addHeadView.context, RecyclerView.HORIZONTAL, false)
        emojiTitle.text = i18n("now_reacts_title")
        launchOnIoTryCatch(initEmojiListBlock(type, this, emojiTitle, addHeadView, baseFragment, mEmojiList, emojiDefRootView)) {
            switchMainThread(initEmojiListErrorBlock(mEmojiList, emojiDefRootView))
            it.printStackTrace()
        }
    }

    /**
     * create a footer item view
     */
    internal fun getEmojiFooterView(context: Context, baseFragment: BaseFragment): View {
        val footerView = LayoutInflater.from(context).inflate(R.layout.item_emoji_list_tools_footer_layout, null)
        val moreImage = footerView.findViewById<View>(R.id.moreImage)
        moreImage?.let {
            it.forbidSimulateClick()
            it.setOnClickListener(FooterMoreClickListener(it, 800, baseFragment,this))
        }
        return footerView
    }

    /**
     * 初始化头部Planet
     */
    @SuppressLint("SetTextI18n")
    private fun initPlanetAndLocation(
        data: NowLocationResult,
        planetTv: UTTextView,
        locationText: UTTextView,
        locationImage: AppCompatImageView,
        distanceTv: UTTextView,
        dynamicLocation: LinearLayout,
        type: Int,
        viewRoot: View
    ) {
        // The planet line applies only to a positive plantId. Type 1 shows the planet name in
        // planetTv. Other types show tagName in its own view and hide planetTv, although planetTv
        // still gets a click listener.
        if ((data.plantId ?: 0) > 0) {
            planetTv.isVisible = true
            if (type == 1) {
                planetTv.text = data.plantName
                planetTv.isVisible = true
            } else {
                viewRoot.findViewById<UTTextView>(R.id.tagName).apply {
                    text = data.tagName.toString()
                    isVisible = true
                }
                planetTv.isVisible = false
            }
            planetTv.forbidSimulateClick()
            planetTv.setOnClickListener(PlanetTitleClickListener(planetTv,800,planetTv,data))
        } else {
            planetTv.isVisible = false
        }

        // 1 = public_place 2 = user_place
        when (data.placeType) {
            // Place type 0 uses the geocoded address. Types 1 and 2 fall back to it when the place
            // has no name: a null name for public places, and a null or blank name for user
            // places.
            0 -> {
                locationText.text = data.addressData?.formattedAddress
            }

            1 -> {
                locationImage.whiteTint(data.publicPlaceRes?.discoloration ?: false)
                locationText.text = PlaceUtil.getNameByLanguage(data.publicPlaceRes?.name)
                locationImage.url(data.publicPlaceRes?.icon)
                if (data.publicPlaceRes?.name == null) {
                    locationText.text = data.addressData?.formattedAddress
                }
            }

            2 -> {
                locationImage.whiteTint(data.userPlaceRes?.discoloration ?: false)
                locationText.text = data.userPlaceRes?.name
                locationImage.url(data.userPlaceRes?.icon)
                if (data.userPlaceRes?.name.isNullOrBlank()) {
                    locationText.text = data.addressData?.formattedAddress
                }
            }
        }
        if (locationText.text.isNullOrBlank()) {
        }
        // The post's coordinates are wrapped in a Location only so they can be read back into
        // LatAndLng below.
        val location = Location("").apply {
            latitude = data.latitude
            longitude = data.longitude
        }

        val currUser = UserCenter.getInstance(distanceTv.context).currUser
        val userId = data.userId
        val selfUserId = currUser?.id
        val lastLoc = LocationManage.getInstance(planetTv.context).lastLoc
        // Distance styling needs the last known device location. Without one, the distance is
        // hidden and the row keeps its earlier styling.
        if (lastLoc != null) {
            val d = MapUtil.getGreatCircleDistance(
                LatAndLng(location.latitude, location.longitude),
                LatAndLng(lastLoc.latitude, lastLoc.longitude)
            )
            val distanceFormat = MapUtil.formatDistanceNoHasKM(d)
            // Below 50000, the row gets the light background with black text and an untinted icon,
            // and the geocoded-address icon (place type 0) is also tinted black. Otherwise, the
            // row gets the dark background, white text and the place's own discoloration flag.
            if (d < 50000) {
                dynamicLocation.setBackgroundResource(R.drawable.bg_chang_now_location)
                locationImage.whiteTint(false)
                locationText.setTextColor(locationImage.context.getColor(R.color.black))
                distanceTv.setTextColor(locationImage.context.getColor(R.color.black))
                if (data.placeType == 0)
                    locationImage.imageTintList =
                        ContextCompat.getColorStateList(locationImage.context, R.color.black)
            } else {
                dynamicLocation.setBackgroundResource(R.drawable.bg_r65_10w)
                locationImage.whiteTint(
                    if (data.placeType == 2) data.userPlaceRes?.discoloration ?: false
                    else data.publicPlaceRes?.discoloration ?: false
                )
                locationText.setTextColor(locationImage.context.getColor(R.color.white))
                distanceTv.setTextColor(locationImage.context.getColor(R.color.white))
            }
            // The distance text shows a separator, the formatted great-circle distance and the
            // locale's kilometre unit.
            distanceTv.text = " · $distanceFormat" + MetersUnitUtils.getKilometerUnit()
            UserLocationManager.get()?.getLocalCacheUserData(data.userId)?.let { userLocation ->
                i18nArgs(
                    "lbs_away1",
                    MapUtil.formatDistanceNoHasKM(
                        MapUtil.getGreatCircleDistance(
                            LatAndLng(userLocation.latitude, userLocation.longitude),
                            LatAndLng(lastLoc.latitude, lastLoc.longitude)
                        )
                    ),
                    MetersUnitUtils.getKilometerUnit()
                )
            } ?: i18nArgs(
                "lbs_away1",
                MapUtil.formatDistanceNoHasKM(
                    MapUtil.getGreatCircleDistance(
                        LatAndLng(data.userLat ?: 0.0, data.userLon ?: 0.0),
                        LatAndLng(lastLoc.latitude, lastLoc.longitude)
                    )
                ),
                MetersUnitUtils.getKilometerUnit()
            )
            // The distance is shown only when the post belongs to another user, comparing against
            // the stored user id.
            distanceTv.isVisible = KVUser.getUserId() != data.userId
        } else {
            distanceTv.isVisible = false
        }
    }

    /**
     * Sends an emoji reaction for the loaded item. nowInfo must already be set because it is
     * force-unwrapped. onResult is optional and is passed on to likeBlock.
     */
    fun like(
        emojiId: Int,
        baseFragment: BaseFragment,
        from: String = "",
        type: Int = 1,
        onResult: ((EmoteData) -> Unit)? = null
    ) {
        val nowInfo = nowInfo!!
        launch(block = likeBlock(nowInfo, emojiId, onResult, this, type, from, baseFragment))
    }

    private fun getNowInfo() {}
}
