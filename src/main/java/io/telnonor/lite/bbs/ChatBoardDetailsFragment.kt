/*
 * Shows one chat-board post in full: the author row, the content cell, topic views, a like/tread
 * bar, a comment input and a child comment fragment. Loading runs as a chain. onResume asks the
 * view model for the joined-planet status, that result triggers loadData, and the details result
 * fills the UI, sends analytics and updates the IM caches. The first details result also installs
 * the scroll listener and the comment fragment. The field data holds the current post and is
 * shared by the click, event-bus and view-model handlers, and those that act on the post return
 * early while it is null. Sending, reply results, counts and scrolling are coordinated with the
 * comment fragment through LiveEventBus keys.
 */
package io.telnonor.lite.bbs

import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.cache.CacheUtils
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.bbs.share.BBSDetailShareDataProvider
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.viewmodel.ChatBoardViewModel
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.im.module.LinkDataModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FragmentChatBoardDetailsBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.picture.PicturePreviewManager
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(
    link = ["bbs/chat_board_details"]
)
class ChatBoardDetailsFragment : BaseBindFragment<FragmentChatBoardDetailsBinding>(),
    ChatBoardListener, CommonListener {

    /**
     * Router parameters come from the "bbs/chat_board_details" link. postId selects the post to
     * request, and data, when passed, lets the page draw before the request returns.
     */
    @Param(name = "id")
    var postId: Long? = 0

    /**
     * Set when the page is opened from an IM message; only then are that message's state and link
     * cache written after loading.
     */
    @Param(name = "id_msg")
    var msgId: String? = null

    /**
     * When true, the page scrolls to the comments once they finish loading and opens the keyboard
     * if there are none.
     */
    @Param(name = "is_comment")
    var isComment: Boolean? = false

    @Param(name = "data")
    var data: ChatBoardData? = null

    /**
     * Forwarded to the comment fragment; being non-null also makes scrollCommentPosition scroll to
     * the comment area.
     */
    @Param(name = "id_target")
    var targetId: Long? = null

    /**
     * The topic the page was opened from. When set, viewTopic is shown instead of viewTopicBanner
     * and loadData does not report the source as "feed".
     */
    @Param(name = "data_target")
    var topicData: TopicContentData? = null

    private val binding: FragmentChatBoardDetailsBinding by lazy {
        mBinding as FragmentChatBoardDetailsBinding
    }

    private val viewModel: ChatBoardViewModel by lazy {
        ViewModelProvider(this)[ChatBoardViewModel::class.java]
    }
    /**
     * Scroll threshold in pixels for swapping the title and the author row; 32 dp is 96 px on a
     * density-3 screen.
     */
    private var avatarHeight = 32f.toPX
    /**
     * Cleared after the first details result, null or not, so the setup in initFragment runs at
     * most once.
     */
    private var isFirstRequest = true
    /**
     * Set on the first onResume and never reset in this class, so later resumes do not start the
     * load chain again.
     */
    private var isLoading = false
    private val barHeight by lazy { BarUtils.getStatusBarHeight() }
    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }

    private val log = CTLog("ChatBoardDetailsFragment->")

    override fun getLayout(): Int = R.layout.fragment_chat_board_details

    override fun initView() {
        super.initView()

        initStatusBar()

        // Both entry sources get a "_detail" suffix, so "discover_chat_board" becomes
        // "discover_chat_board_detail" for analytics and the comment fragment; it still contains
        // "discover_chat_board", so loadData can still report it as "feed".
        val from = autoFrom
        if (from != null && (from == "discover_chat_board" || from == "user_card_chat_tab")) {
            autoFrom = from + "_detail"
        }
        // Draws the passed-in post at once, so the page is not blank while the request runs.
        data?.let {
            showChatBoardUI(it)
        }

        initData()

        initCommentView()
    }

    private fun initStatusBar() {
        // viewBar is stretched to the status bar height, so the title row starts below it.
        val layoutParams = binding.viewBar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = barHeight
        binding.viewBar.layoutParams = layoutParams

        // Bottom padding is 20 dp plus the navigation bar height, which keeps the input above the
        // system navigation area.
        context?.let {
            binding.llBottom.setPadding(
                16F.toPX, 0, 16F.toPX, 20f.toPX + ImmersionBar.getNavigationBarHeight(
                    it
                )
            )
        }
    }

    private fun initData() {
        // Fires after loadJoinedPlanetStatus finishes; the comment view is updated for the school
        // status first, and only then are the details requested.
        viewModel.loadStatusFinish.observe(this) {
            commentViewChangeFocus()
            loadData()
        }

        viewModel.chatBoardDetailsData.observe(this) {
            hideLoading()
            // A null result shows the not-found view. When the page came from a message, that
            // message is marked LOCAL_STATE_LOSE_EFFICACY_MESSAGE.
            if (it == null) {
                showEmptyView()
                msgId?.let { messageId ->
                    launch {
                        // 获取已注册的消息模块
                        val moduleClass = MessageModule::class
                        // An unregistered module raises an exception inside the coroutine rather
                        // than skipping the update.
                        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                            CTLog.e("GETModule", "no module:$moduleClass")
                            throw RuntimeException("no module:$moduleClass reg")
                        }
                        val module = IMMgr.moduleMap[moduleClass] as MessageModule
                        module.updateMessageType(messageId, ChatContentType.LOCAL_STATE_LOSE_EFFICACY_MESSAGE)
                    }
                }

                isFirstRequest = false
                return@observe
            }
            BBSAnalyzeUtils.bbsDetailsEnter(it, autoFrom)

            // Uses the current location, which falls back to 0.0, 0.0 when none is known.
            viewModel.calculateDistance(it, LatAndLng(latValue, lngValue))

            // The vote total is the sum of every option's countValue; options with 3 and 5 votes
            // give voteCount 8.
            var voteCount = 0
            it.component?.votes?.let { list ->
                list.forEach { info ->
                    voteCount += info.countValue
                }
            }
            it.component?.voteCount = voteCount

            // The fresh server object replaces data, so the entry topic is copied onto it to keep
            // it.
            if (topicData != null) {
                it.currTopicData = topicData
            }
            data = it

            // 判断是否需要显示MENU IMG
            binding.rlShare.let { shareView ->
                val needShow = !it.isMeVisible()
                if (needShow != (shareView.visibility == View.VISIBLE)) {
                    shareView.visibility = if (needShow) View.VISIBLE else View.GONE
                }
            }
            binding.rlMenu.let { menuView ->
                if (menuView.visibility != View.VISIBLE) {
                    menuView.visibility = View.VISIBLE
                }
            }

            showChatBoardUI(it)
            // Stores the refreshed post as JSON in the IM link cache for msgId.
            updateLinkData(this.data)

            // Does nothing after the first result, so a reload never adds a second comment
            // fragment or scroll listener.
            initFragment()
            this.analyzeTopic()

            isFirstRequest = false
        }

        viewModel.chatBoardRemoveData.observe(this) {
            // A value of 0 is ignored. Null or any other id is broadcast on KEY_BBS_DELETE, and
            // the page then closes.
            if (it != null && it == 0L) return@observe
            LiveEventBus.get<Long?>("KEY_BBS_DELETE").post(it)
            finishThisPage()
        }

        viewModel.chatBoardLikeOrTreadData.observe(this) {
            if (it == null) return@observe
            val data = data ?: return@observe
            // The payload is a map with the keys "postId" and "likedType". Results for any other
            // post are dropped, and a missing id becomes 0, which matches no loaded post unless
            // its id is 0.
            val contentId = it["postId"] as? Long ?: 0L
            if (contentId != data.postId) return@observe

            val likeType = it["likedType"] as? Int ?: 0
            // The view model applies the new like type to data, and the callback redraws the bar
            // from the updated counts.
            viewModel.changeLikeOrTreadData(data, likeType, autoFrom) {
                binding.viewTreadLike.setData(
                    data.interaction?.likedType,
                    data.getLikeCount(),
                    null,
                    data.postId
                )
            }
        }

        // The vote result is applied to data and only the vote section of the cell is redrawn.
        viewModel.chatBoardVoteData.observe(this) {
            if (it == null) return@observe
            data?.let { data ->
                viewModel.changeVoteData(data, it) {
                    binding.viewCell.showVoteUI(data, true)
                }
            }
            // This runs even when data is null, and updateLinkData then does nothing.
            updateLinkData(data)
        }

        viewModel.errorData.observe(this) {
            // Codes 10009 and 10012 show the text keyed "bbs_view_delete_toast", 10011 shows
            // nothing because the key is blank, and every other code shows the connection-failed
            // text.
            val tips = when (it) {
                10009, 10012 -> "bbs_view_delete_toast"
                10011 -> ""
                else -> "common_connection_failed_toast"
            }
            if (tips.isNotBlank()) {
                i18n(tips).toast()
            }
        }
    }

    private fun loadData() {
        val from = autoFrom
        // The source is "feed" only for discover entries opened without a topic. For example,
        // "discover_chat_board_detail" with topicData null gives "feed".
        val reportFrom = if (from != null && from.contains("discover_chat_board")
            && topicData == null
        ) {
            "feed"
        } else {
            ""
        }
        // A null postId skips the request. The default 0 is still sent.
        postId?.let {
            viewModel.loadChatBoardDetails(
                it,
                latValue,
                lngValue,
                reportFrom
            )
        }
    }

    private fun loadAuthStatus() {
        viewModel.loadJoinedPlanetStatus()
    }

    /**
     * Runs only when both the post and msgId are present; the whole post is serialized with Gson
     * and written for that message id.
     */
    private fun updateLinkData(data: ChatBoardData?) {
        launch {
            data?.let { item ->
                msgId?.let {
                    // 获取已注册的链接数据模块
                    val moduleClass = LinkDataModule::class
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val module = IMMgr.moduleMap[moduleClass] as LinkDataModule
                    module.updateLinkData(it, Gson().toJson(item))
                }
            }
        }
    }

    /**
     * Also called again from the KEY_SCHOOL_AUTH_AUDITING observer, so every view here is set
     * idempotently from data.
     */
    private fun showChatBoardUI(data: ChatBoardData) {
        binding.layoutAvatar.setSingleData(
            BusinessUtils.getAnonymAvatarImg(data.getGenderValue()), data.getSchoolName(),
            data.isSchoolAuthPass(),
            data.isMe(), i18n("now_comments_me")
        )

        binding.viewCell.setListener(this)
        binding.viewCell.setData(data, true)

        binding.tvTime.text = data.getCreateTimeValue()

        // viewTopic and viewTopicBanner are never shown together. The entry topic wins, and the
        // banner appears only when the post has a topic and no entry topic was passed.
        binding.viewTopic.let { topicView ->
            val needShow = topicData != null
            if (needShow != (topicView.visibility == View.VISIBLE)) {
                topicView.visibility = if (needShow) View.VISIBLE else View.GONE
            }
        }
        topicData?.let {
            binding.viewTopic.setData(it)
        }

        binding.viewTopicBanner.let { topicView ->
            val needShow = data.isExistTopic() && topicData == null
            if (needShow != (topicView.visibility == View.VISIBLE)) {
                topicView.visibility = if (needShow) View.VISIBLE else View.GONE
            }
        }
        // The banner is filled whenever the post has a topic, even while it is hidden.
        data.topic?.let {
            binding.viewTopicBanner.setData(it)
        }

        binding.viewTreadLike.setListener(this)
        binding.viewTreadLike.setData(
            data.interaction?.likedType, data.getLikeCount(),
            null, data.postId
        )
    }

    private fun initFragment() {
        if (!isFirstRequest) return

        binding.scrollView.let {
            it.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                listenScroll(scrollY)

                // The bottom is reached when scrollY plus the viewport height covers the content.
                // A viewport of 1800 at scrollY 1200 reaches 3000, which is the bottom for content
                // 3000 tall.
                val scrollViewMeasuredHeight: Int = it.height
                val scrolledY: Int = scrollY + scrollViewMeasuredHeight
                val childAt = binding.scrollView.getChildAt(0)
                if (scrolledY >= childAt.height) {
                    // 滑动到底部
                    LiveEventBus.get<Boolean>("KEY_BBS_NEST_SCROLL_BOTTOM")
                        .post(true)
                }

                // Equal old and new offsets are treated as scrolling having stopped, which is when
                // topic exposure is checked.
                if (scrollY == oldScrollY) {
                    // 如果滑动停止, 发送曝光埋点
                    analyzeTopic()
                }
            }
        }

        // The child comment fragment gets the current post, the target id and the entry source as
        // arguments and is placed in comment_frame.
        val commentFragment =
            RouterMap.getFragment("bbs/chat_board_comment") {
                data?.let { item ->
                    putParcelable("data", item)
                }
                targetId?.let {
                    putLong("id_target", it)
                }
                autoFrom?.let {
                    putString("autoFrom", it)
                }
            }
        if (commentFragment != null) {
            FragmentUtils.add(
                childFragmentManager, commentFragment,
                R.id.comment_frame
            )
        }
    }

    /**
     * When both topic views are visible, viewTopic's topic takes precedence.
     */
    private fun analyzeTopic() {
        var data = if (binding.viewTopicBanner.visibility == View.VISIBLE) {
            this.data?.topic
        } else {
            null
        }
        if (binding.viewTopic.visibility == View.VISIBLE) {
            data = this.data?.currTopicData
        }
        data ?: return

        // Each topic object sends its exposure event once, because isSendAnalyze is set on the
        // object after sending.
        if (!data.isSendAnalyze) {
            val location: IntArray = IntArray(2)
            if (binding.viewTopicBanner.visibility == View.VISIBLE) {
                binding.viewTopicBanner.getLocationOnScreen(location)
            }
            if (binding.viewTopic.visibility == View.VISIBLE) {
                binding.viewTopic.getLocationOnScreen(location)
            }
            // Exposure counts only when the view's screen x is above 0 and its top is above the
            // screen bottom.
            if (location[0] > 0 && location[1] < screenHeight) {
                BBSAnalyzeUtils.bbsListTopicExposure(data, autoFrom)
                data.isSendAnalyze = true
            }
        }
    }

    private fun listenScroll(scrollY: Int) {
        // With a 96 px threshold, scrollY 50 shows the title and hides the author row, while
        // scrollY 150 does the reverse.
        val isUp = (scrollY - avatarHeight) > 0

        if (!isUp) {
            if (binding.tvTitle.visibility != View.VISIBLE) {
                if (binding.tvTitle.visibility != View.VISIBLE) {
                    binding.tvTitle.visibility = View.VISIBLE
                }
                if (binding.layoutAvatar.visibility == View.VISIBLE) {
                    binding.layoutAvatar.visibility = View.GONE
                }
            }
        }

        if (isUp) {
            if (binding.layoutAvatar.visibility != View.VISIBLE) {
                if (binding.tvTitle.visibility == View.VISIBLE) {
                    binding.tvTitle.visibility = View.GONE
                }
                if (binding.layoutAvatar.visibility != View.VISIBLE) {
                    binding.layoutAvatar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the not-found state with the content part hidden and the image pushed 200 down.
     */
    private fun showEmptyView() {
        binding.emptyView.let { emptyView ->
            if (emptyView.visibility != View.VISIBLE) {
                emptyView.visibility = View.VISIBLE
            }
            emptyView.setTitle(i18n("now_content_notfound_toast"))
            emptyView.goneContent()
            emptyView.setImgMarginTop(200)

            emptyView.forbidSimulateClick()
            // 防重复点击
            emptyView.setOnClickListener { _ ->
                val currentClickTime: Long = System.currentTimeMillis()
                if (currentClickTime - emptyView.lastClickTime > 800L || emptyView is Checkable) {
                    emptyView.lastClickTime = currentClickTime
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Together with isLoading, this starts the chain loadAuthStatus → loadStatusFinish →
        // loadData once. The spinner appears only if no post was passed in.
        if (!isLoading) {
            // 首次加载时显示Loading UI
            if (data == null) showLoading()
            isLoading = true
            loadAuthStatus()
        }
    }

    /**
     * The guard stops the loading animation from restarting while it is already visible.
     */
    fun showLoading() {
        if (binding.loadingLayout.visibility != View.VISIBLE) {
            if (binding.loadingLayout.visibility != View.VISIBLE) {
                binding.loadingLayout.visibility = View.VISIBLE
            }
            binding.loadingView.start()
        }
    }

    /**
     * Hides the loading layout and stops the animation, but only when the layout is visible.
     */
    fun hideLoading() {
        if (binding.loadingLayout.visibility == View.VISIBLE) {
            if (binding.loadingLayout.visibility == View.VISIBLE) {
                binding.loadingLayout.visibility = View.GONE
            }
            binding.loadingView.stop()
        }
    }

    /**
     * Media and vote clicks are handled by the view model with the current post and the item
     * index.
     */
    override fun onMediaItemClick(view: View, postId: Long, position: Int) {
        data?.let { viewModel.onMediaItemClick(it, position) }
    }

    override fun onMediaItemEmptyClick(view: View, postId: Long, position: Int) {
    }

    override fun onVoteItemClick(view: View, postId: Long, position: Int) {
        data?.let { viewModel.onVoteItemClick(it, position, this) }
    }

    override fun onVoteAllClick(view: View, postId: Long) {
    }

    override fun onFuncClick(view: View, postId: Long) {
    }

    override fun onImgCommentMediaClick(view: View, rootId: Long?, targetId: Long, position: Int) {
    }

    override fun onLike(view: View, rootId: Long?, targetId: Long) {
        clickLike()
    }

    override fun onTread(view: View, rootId: Long?, targetId: Long) {
        clickTread()
    }

    override fun onTopicLabelClick(view: View, targetId: Long, position: Int) {
    }

    override fun onRefreshItem(data: ChatBoardData) {
        // this method only for list
    }

    override fun initListener() {
        super.initListener()

        viewClick()
        liveEventBus()
        // The system back press goes through finishThisPage, so the list gets the refresh event as
        // with the back button.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            finishThisPage()
        }
    }

    private fun viewClick() {
        binding.rlBack.let {
            it.forbidSimulateClick()
            // 返回
            it.setOnClickListener { _ ->
                val currentClickTime: Long = System.currentTimeMillis()
                // Taps within 800 ms of the last accepted tap are ignored unless the view is
                // Checkable. Taps at 1000, 1500 and 1900 ms act at 1000 and 1900, because rejected
                // taps don't move lastClickTime.
                if (currentClickTime - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentClickTime
                    finishThisPage()
                }
            }
        }

        binding.rlShare.let {
            it.forbidSimulateClick()
            // 添加分享入口
            it.setOnClickListener { _ ->
                val currentClickTime: Long = System.currentTimeMillis()
                if (currentClickTime - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentClickTime
                    routeShare()
                }
            }
        }

        binding.rlMenu.let { menuView ->
            menuView.forbidSimulateClick()
            menuView.setOnClickListener { _ ->
                val currentClickTime: Long = System.currentTimeMillis()
                if (currentClickTime - menuView.lastClickTime > 800L || menuView is Checkable) {
                    menuView.lastClickTime = currentClickTime
                    val data = data ?: return@setOnClickListener
                    val context = this.context ?: return@setOnClickListener
                    // The menu opens only for users in CacheUtils.isJoinedPlanet. The chosen
                    // action comes back on "KEY_BBS_FUNCTION_MENU_DETAILS".
                    if (CacheUtils.isJoinedPlanet) {
                        DialogUtils.bbsMenuDialog(
                            context, data,
                            buttons = listOf(BBSFunctionMenuButton.COLLECT),
                            lifecycleOwner = this,
                            livedataKey = "KEY_BBS_FUNCTION_MENU_DETAILS"
                        )
                    }
                }
            }
        }

        binding.touchFrame.onDown = {

        }

        // clickFrame is visible only while the keyboard is shown, so tapping it hides the
        // keyboard.
        binding.clickFrame.let {
            it.forbidSimulateClick()
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentClickTime: Long = System.currentTimeMillis()
                    if (currentClickTime - it.lastClickTime > 800L || it is Checkable) {
                        it.lastClickTime = currentClickTime
                        activity?.let { item ->
                            if (KeyboardUtils.isSoftInputVisible(item)) {
                                KeyboardUtils.hideSoftInput(item)
                            }
                        }
                    }
                }
            })
        }

        binding.viewTopic.let {
            it.forbidSimulateClick()
            it.setOnClickListener { _ ->
                val currentClickTime: Long = System.currentTimeMillis()
                if (currentClickTime - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentClickTime
                }
            }
        }

        binding.viewTopicBanner.let {
            it.forbidSimulateClick()
            it.setOnClickListener { _ ->
                val currentClickTime: Long = System.currentTimeMillis()
                if (currentClickTime - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentClickTime
                }
            }
        }
    }

    private fun liveEventBus() {
        LiveEventBus
            .get<Long>("KEY_BBS_REPORT")
            .observe(this) {
            }

        LiveEventBus
            .get<CommentTypeInterface>("KEY_BBS_REPLY_NAME")
            .observe(this) {
                // The comment fragment sends the reply target here, and it becomes the input hint.
                binding.commentView.setHint(it)
            }

        // When a reply succeeds, the hint is reset, a toast shows if a success key was given, and
        // analytics record the content type.
        LiveEventBus
            .get<CommentResult>("KEY_BBS_REPLY_RESULT")
            .observe(this) {
                binding.commentView.setHint(null, true, false)
                if (it.succeedKey.isNotBlank()) {
                    i18n(it.succeedKey).toast()
                }
                // Content type 3 is reported as "all", 2 as "picture", and anything else or null
                // as "text".
                val contentType = when (it.comment?.contentType) {
                    3 -> "all"
                    2 -> "picture"
                    else -> "text"
                }
                data?.let { item ->
                    BBSAnalyzeUtils.bbsCommentSucceed(item, autoFrom, contentType)
                }

                // The spinner is hidden and the send button re-enabled only after a 300 ms delay.
                launch {
                    delay(300)
                    hideLoading()
                    binding.commentView.resetSendBtnStatus()
                }
            }

        // On a failed send, the spinner is hidden and the send button re-enabled at once.
        LiveEventBus
            .get<Any>("KEY_BBS_REPLY_ERROR")
            .observe(this) {
                hideLoading()
                binding.commentView.resetSendBtnStatus()
            }

        // Clears both the text and the attached image from the input.
        LiveEventBus
            .get<Any>("KEY_BBS_COMMENT_RISK_CONTROL")
            .observe(this) {
                binding.commentView.clearText()
                binding.commentView.removeImage()
            }

        LiveEventBus
            .get<Any>("KEY_BBS_HOT_COMMENT_DELETE")
            .observe(this) {
                data?.hotComment = null
            }

        LiveEventBus
            .get<Int>("KEY_BBS_COMMENT_SCROLL")
            .observe(this) {
                scrollToOffset(it)
            }

        // Joining marks the cached flag and refreshes the comment view's school state without a
        // network call.
        LiveEventBus
            .get<Any>("key_planet_join")
            .observe(this) {
                CacheUtils.isJoinedPlanet = true
                commentViewChangeFocus()
            }
        // Leaving reloads the status, which through loadStatusFinish also requests the details
        // again.
        LiveEventBus
            .get<Any>("key_planet_quit")
            .observe(this) {
                loadAuthStatus()
            }

        // Null means the comment list is empty. The scroll check is posted so it runs after
        // layout, and content no taller than the scroll view reports not-at-bottom.
        LiveEventBus
            .get<Any?>("KEY_BBS_COMMENT_FINISH")
            .observe(this) {
                // 当数据为空时证明评论区无内容
                binding.scrollView.post {
                    val childAt = binding.scrollView.getChildAt(0)
                    if (childAt.bottom <= binding.scrollView.bottom) {
                        LiveEventBus.get<Boolean>("KEY_BBS_NEST_SCROLL_BOTTOM")
                            .post(false)
                    }
                }

                var isTop = false
                if (it == null) {
                    data?.hotComment = null
                    if (isComment == true) {
                        binding.commentView.showKeyBoard()
                    }
                } else if (it is CommentItemData) {
                    // Only a hot first comment is kept as hotComment; any other item clears it.
                    if (it.isHotComment) {
                        data?.hotComment = it.comment
                    } else {
                        data?.hotComment = null
                    }
                    isTop = it.msgTop
                }

                // Pinned messages (msgTop) keep the current position; other non-null results may
                // scroll to the comments.
                if (it != null && !isTop) {
                    scrollCommentPosition()
                }
            }

        // Keeps the local reply count in step with the comment fragment, so the count posted on
        // KEY_BBS_REFRESH is current.
        LiveEventBus
            .get<Int>("KEY_BBS_COMMENT_COUNT")
            .observe(this) {
                data?.interaction?.replyCount = it
            }

        LiveEventBus
            .get<Boolean>("KEY_SCHOOL_AUTH_AUDITING")
            .observe(this) {
                // The auditing flag is cached globally, and the post is redrawn so the author row
                // reflects it.
                CacheUtils.isAuthAuditing = it
                data?.let { item -> showChatBoardUI(item) }
            }

        LiveEventBus
            .get<Any>("KEY_BBS_FUNCTION_MENU_DETAILS")
            .observe(this) {
                // The menu result is handled by the view model, which needs the context, the post
                // and this fragment.
                val data = data ?: return@observe
                val context = this.context ?: return@observe

                viewModel.handleMenuClickResult(context, it, data, this)
            }
    }

    private fun scrollCommentPosition() {
        // Scrolls only when the page was opened for comments or for a target. Posting waits for
        // tvTime to be laid out, so its bottom is a real position.
        if (isComment == true || targetId != null) {
            binding.tvTime.post {
                scrollToOffset(binding.tvTime.bottom)
            }
        }
    }

    private fun scrollToOffset(offset: Int) {
        // The target is half the visible height below the 56 dp title bar. With a screen of 2000,
        // a bar of 80 and 168 px for 56 dp, scrollHeight is 876, so offset 1500 at scrollY 100
        // scrolls to 724.
        val top = barHeight + 56f.toPX
        val viewHeight = screenHeight - top
        val scrollHeight = viewHeight / 2
        val scrollY = binding.scrollView.scrollY

        if (offset == scrollY) {
            return
        }
        binding.scrollView.scrollTo(0, scrollY + (offset - scrollHeight))
    }

    private fun routeShare() {
        data?.let { data ->
            setFragmentResultListener {
                // The result listener is registered before the popup opens. A success raises the
                // local share count by one and reports the share through the view model.
                val isSuccess = it.getBoolean("SUCCESS", false)
                if (isSuccess) {
                    // 分享成功
                    data.setShareCount(data.getShareCount() + 1)
                    viewModel.shareChatBoard(data.postId)
                }
            }
            NavService.shareNav.openShareFragmentPopup(
                0,
                BBSDetailShareDataProvider(this.requireContext(), data),
                "chat_board_detail"
            )
            BBSAnalyzeUtils.bbsListShareClick(data, autoFrom)
        }
    }

    /**
     * Like and tread send the same request with true or false; the updated state returns through
     * chatBoardLikeOrTreadData.
     */
    private fun clickLike() {
        val data = data ?: return
        viewModel.likeOrTreadChatBoard(
            data.postId,
            true
        )
    }

    private fun clickTread() {
        val data = this.data ?: return
        viewModel.likeOrTreadChatBoard(
            data.postId,
            false
        )
    }

    private fun finishThisPage() {
        data?.let {
            // The entry topic is put back on the post before broadcasting, so receivers of
            // KEY_BBS_REFRESH get it.
            it.currTopicData = this.topicData
            LiveEventBus.get<ChatBoardData?>("KEY_BBS_REFRESH").post(it)
        }
        finish()
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)

        // While the keyboard is up, the like/tread bar is hidden and clickFrame is shown to catch
        // taps that dismiss it.
        binding.commentView.onKeyBoardShow(height)

        // 隐藏点赞蹋蹋UI
        if (binding.viewTreadLike.visibility == View.VISIBLE) {
            binding.viewTreadLike.visibility = View.GONE
        }

        if (binding.clickFrame.visibility != View.VISIBLE) {
            binding.clickFrame.visibility = View.VISIBLE
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        binding.commentView.onKeyBoardHide()
        // Hiding the keyboard resets the reply hint and restores the like/tread bar.
        binding.commentView.setHint(null, false, true)

        // 显示点赞蹋蹋UI
        if (binding.viewTreadLike.visibility != View.VISIBLE) {
            binding.viewTreadLike.visibility = View.VISIBLE
        }
        if (binding.clickFrame.visibility == View.VISIBLE) {
            binding.clickFrame.visibility = View.GONE
        }
    }

    /**
     * Read fresh on each access; without a known location it falls back to 0.0.
     */
    private val latValue: Double
        get() {
            return UserLocationManager.get()?.currentLocation?.latitude ?: 0.0
        }
    private val lngValue: Double
        get() {
            return UserLocationManager.get()?.currentLocation?.longitude ?: 0.0
        }

    override fun onDestroy() {
        // The exit analytics event is sent before the fragment is destroyed, but only if a post
        // was loaded.
        data?.let {
            BBSAnalyzeUtils.bbsDetailsExist(it)
        }
        super.onDestroy()
    }

    private fun initCommentView() {
        binding.commentView.let { commentView ->
            commentView.registerKeyBoard(binding.controllerFrame)
            commentView.initView(data)
            // Sending shows the spinner and hands the content to the comment fragment;
            // KEY_BBS_REPLY_RESULT or KEY_BBS_REPLY_ERROR hide the spinner again.
            commentView.onSend = {
                showLoading()
                LiveEventBus.get<Any>("KEY_BBS_SEND_CONTENT").post(it as Any)
            }
            // Opens the auth tips dialog. Confirming logs the tip and opens the campus planet
            // list, and cancelling logs it with the cancel flag.
            commentView.onAuth = {
                DialogUtils.bbsAuthTips(commentView.context, this, {
                    // 点击校园认证
                    BBSAnalyzeUtils.bbsAuthTips("post_comment_edit")
                    NavService.appNav.startCampusPlanetList("post_comment_edit")
                }) {
                    // 点击取消
                    BBSAnalyzeUtils.bbsAuthTips("post_comment_edit", true)
                }
            }
            // Previews the attached image alone at index 0. Deleting it in the preview removes it
            // from the input.
            commentView.onClickImg = { topicImg ->
                val list = ArrayList<IMPreviewInfo>()
                list.add(IMPreviewInfo("", 1002, topicImg.path))

                PicturePreviewManager.Builder(list)
                    .setImageIndex(0)
                    .setSlideClose(true)
                    .setShowTitle(true)
                    .setShowType(PicturePreviewManager.ShowType.DEFAULT)
                    .build(object : PicturePreviewManager.PicturePreviewCallBack {
                        override fun onDelete(info: IMPreviewInfo) {
                            binding.commentView.removeImage()
                        }
                    })
            }
        }
    }

    /**
     * Updates the comment input for the user's school status; called after the status load and
     * after joining.
     */
    private fun commentViewChangeFocus() {
        binding.commentView.changeUIBySchoolStatus()
    }
}
