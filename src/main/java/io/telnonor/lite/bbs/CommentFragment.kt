/*
 * Displays the comments under one post in a RecyclerView, fetching pages through CommentViewModel
 * and applying its LiveData results for comments, replies, likes, deletes and errors to the
 * adapter. Loading starts when loadStatusFinish fires. loadData then asks for a page, and the
 * commentData observer either replaces or appends rows while driving LoadMoreHelper and the
 * footers. User actions arrive in two ways: adapter callbacks (CommentListener) and LiveEventBus
 * keys posted by other screens, such as send, menu result, planet join or quit, and nested-scroll
 * bottom. Outcomes go back out on other keys. clickReplyComment and clickMenuComment hold the item
 * last tapped or long-pressed, so the send and menu handlers act on that earlier selection.
 */
package io.telnonor.lite.bbs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.adapter.CommentAdapter
import io.telnonor.lite.bbs.cache.CacheUtils
import io.telnonor.lite.bbs.listener.CommentListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.utils.LoadMoreHelper
import io.telnonor.lite.bbs.utils.LoadMoreListener
import io.telnonor.lite.bbs.viewmodel.CommentViewModel
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.component.kxt.formatNumber
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FooterCommentAuthBinding
import io.telnonor.lite.modules.now.databinding.FragmentChatBoardCommentBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.openLink
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 帖子详情 - 评论列表
 */
@FragmentProvider(link = ["bbs/chat_board_comment"])
class CommentFragment : BaseBindFragment<FragmentChatBoardCommentBinding>(),
        CommentListener, CommonListener {

    /**
     * Supplies postId and the owned flag, and is passed to every like update. While it is null, no
     * comments load, no sends happen and like state is not changed.
     */
    @Param(name = "data")
    var chatBoardData: ChatBoardData? = null

    /**
     * Sent as commentId with every loadComment call, not just the first page. sendLoadFinishMsg
     * also compares it with the first item to decide whether to scroll.
     */
    @Param(name = "id_target")
    var targetId: Long? = null                                          // 评论id/回复id，进入页面后滚动到指定位置

    private val binding by lazy { mBinding }
    /**
     * The fragment is both the CommentListener and the CommonListener for the adapter's callbacks.
     */
    private val adapter by lazy { CommentAdapter(this, this) }
    private val viewModel by lazy {
        ViewModelProvider(this).get(CommentViewModel::class.java)
    }
    private val loadMoreHelper by lazy { LoadMoreHelper() }
    /**
     * Counts load-more requests. 0 means the first page: the list is replaced, the hot comment is
     * fetched and the header count is refreshed. The load-more listener increments it, and a
     * planet join resets it to 0.
     */
    private var page = 0
    /**
     * Set by routeMenu just before the menu opens. Both the menu result handler and the
     * deleteComment observer read it, and a returned delete id is applied only if it matches this
     * item.
     */
    private var clickMenuComment: CommentTypeInterface? = null          // 当前操作的评论（举报/删除/复制）
    /**
     * Set by showKeyBoard. clickSend reads it to choose rootId and replyId for replies. It stays
     * set after a send, so later non-comment sends target the same item.
     */
    private var clickReplyComment: CommentTypeInterface? = null         // 当前操作的回复（回复信息）
    /**
     * Makes the join-status query run on the first onResume only, not each time the user returns
     * from another screen.
     */
    private var isFirstRequest = true


    override fun getLayout() = R.layout.fragment_chat_board_comment

    override fun initView() {
        super.initView()
        // The adapter is attached to the RecyclerView and load-more is configured before any
        // observer can start filling rows.
        initList()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // 首次进入页面时校验加入星球状态
        if (isFirstRequest) {
            isFirstRequest = false
            loadAuthStatus()
        }
    }


    /**
     * Description:
     * 数据回调
     */
    private fun initData() {

        // 帖子数据加载完成
        viewModel.loadStatusFinish.observe(this) {
            // With page still 0, this first request also asks for the hot comment.
            loadData()
        }

        // 评论列表
        viewModel.commentData.observe(this) {
            // The empty view is attached on the first result rather than at setup, so the empty
            // state appears only after a response has arrived.
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(getEmptyView())
            }
            // 处理评论悬浮置顶逻辑
            val newData = viewModel.mergeTopComment(it)
            newData?.mainCommentInfo?.list?.let {
                if (it.isNotEmpty()) {
                    // The list has ended only when there is no next pageBreak and limitFlag is
                    // exactly false. For example, pageBreak null with limitFlag null gives false,
                    // so load-more just completes. limitFlag true on page 0 instead adds the auth
                    // footer below.
                    val isEnd = newData.mainCommentInfo?.pageBreak
                        .isNullOrBlank() && newData.limitFlag == false
                    if (isEnd) {
                        loadMoreHelper.loadMoreEnd()
                        addFooterEndView()
                    } else {
                        loadMoreHelper.loadMoreComplete()
                    }
                    val list = ArrayList<CommentTypeInterface>()
                    list.addAll(it)
                    // Page 0 replaces all rows, including after a planet join resets page. Later
                    // pages append.
                    if (adapter.data.isEmpty() || page == 0) {
                        adapter.setNewInstance(list)
                    } else {
                        adapter.addData(list)
                    }
                } else {
                    loadMoreHelper.loadMoreEnd()
                    // An empty list on the first page clears the adapter so the empty view shows.
                    // On later pages it only adds the end footer.
                    if (page == 0) {
                        adapter.setNewInstance(null)
                    } else {
                        addFooterEndView()
                    }
                }
            } ?: kotlin.run {
                loadMoreHelper.loadMoreEnd()
                // Same handling when the response has no comment list at all.
                if (page == 0) {
                    adapter.setNewInstance(null)
                } else {
                    addFooterEndView()
                }
            }

            // The header count, the finish event and the auth footer are handled only for the
            // first page.
            if (page == 0) {
                showCommentUI(newData)
                sendLoadFinishMsg()
                if (newData?.limitFlag == true) {
                    addFooterAuthView()
                }
            }

            // Load-more stays disabled from initList until the first response has been applied.
            loadMoreHelper.setEnableLoadMore(true)

            // 悬浮置顶
            viewModel.getTopComment()?.let {
                // The pinned comment's highlight is scheduled to clear after each page.
                resetCommentBackground(it.commentId)
            }
        }

        // 展开更多回复
        viewModel.replyData.observe(this) {
            // A reply page is matched to its root comment through the first reply's rootId. An
            // empty page or a missing rootId is ignored.
            if (it != null && it.list?.firstOrNull()?.rootId != null) {
                // 先找到主评论
                val rootId = it.list?.firstOrNull()?.rootId
                findItemByRootId(rootId!!) { firstCommentData, position ->
                    firstCommentData.replyComment?.apply {
                        pageBreak = it.pageBreak
                        // The root's reply list becomes the merge of the existing and the new
                        // replies, and its pageBreak is advanced. The whole root row is then
                        // redrawn.
                        list = viewModel.mergeReplyData(list, it.list!!)
                    }
                    notifyItemChanged(position)
                }
            }
        }

        // 回复成功
        viewModel.commentResult.observe(this) {
            // Failed sends are reported through commentErrorCode instead.
            if (!it.success) {
                return@observe
            }
            val rootId = it.comment?.rootId
            // 缓存校园归属信息
            it.comment?.let { comment ->
                viewModel.putCacheSchoolInfo(comment)
            }
            // rootId null means a new top-level comment, which is inserted at data index 0.
            // Otherwise the reply goes to the head of its root's reply list. key becomes the toast
            // text id carried on the result.
            val key = if (rootId == null) {
                // 主回复
                val data = CommentItemData(it.comment, showAnim = true)
                // Top-level rows use itemType 0; inline replies below use 1.
                data.itemType = 0
                adapter.addData(0, data)
                scrollByPosition(0)
                resetCommentBackground(data.commentId)
                "now_comments_comment_toast"
            } else {
                // 子回复
                findItemByRootId(rootId) { firstCommentData, position ->
                    val comment = it.comment ?: return@findItemByRootId
                    comment.apply {
                        // isLocalInsert lets onViewMoreClick page from this reply's id instead of
                        // a pageBreak.
                        isLocalInsert = true
                        showAnim = true
                        itemType = 1
                        // "@回复"，合并校园归属信息
                        if (isReplyToReply) {
                            viewModel.mergeReplyToReplySchoolInfo(this)
                        }
                    }
                    val replyComment = firstCommentData.replyComment ?: CommentItemReplyData()
                    val list = replyComment.list ?: ArrayList()
                    list.add(0, comment)
                    replyComment.list = list
                    // The count grows only when it is known. A null count stays null.
                    replyComment.replyCount = replyComment.replyCount?.let { count -> count + 1 }
                    firstCommentData.replyComment = replyComment

                    notifyItemChanged(position)
                    scrollByPosition(position)
                    resetCommentBackground(firstCommentData.commentId, it.comment?.id)
                }
                "now_comments_reply_toast"
            }

            // 更新顶部总评论数
            viewModel.getFirstCommentData()?.let { commentData ->
                commentData.mainCommentInfo?.count = commentData.mainCommentInfo?.count?.let { it + 1 }
                showCommentUI(commentData)
            }

            // The result is re-posted so other screens can show the toast and react.
            it.succeedKey = key
            LiveEventBus.get<CommentResult>("KEY_BBS_REPLY_RESULT").post(it)
        }

        // 回复失败
        viewModel.commentErrorCode.observe(this) {
            // Maps a server code to an i18n key. A blank result means this handler shows no toast.
            val errorMsg = when (it) {
                // 暂不支持发送该类型内容
                15132, 15133 -> "now_send_fail_nocontent"
                // 对方限制了在帖子/评论区进行互动
                12029 -> "now_comments_restriction_toast"
                // 该帖子曾发布违规内容，已被封禁
                15105 -> "now_send_fail_block"

                // These codes produce no toast.
                10007, 12018 -> ""
                // 你的内容可能违反了社区规范，请修改后再试。
                10017 -> {
                    LiveEventBus.get<String>("KEY_BBS_COMMENT_RISK_CONTROL").post("")
                    // Besides posting the risk-control event and showing the dialog, this branch
                    // returns blank so no toast is added.
                    context?.let { context -> DialogUtils.riskControlTips(context, this) }
                    ""
                }
                // 该帖子或评论已被删除
                10009, 10016 -> "bbs_view_delete_toast"
                // 帖子作者注销账户 (无多语言)
                12020 -> "帖子作者注销账户 (无多语言)"
                // 上传失败，请稍后重试
                -99999 -> "bbs_upload_failed_note"
                // 网络连接失败，请重试
                else -> "common_connection_failed_toast"
            }
            if (errorMsg.isNotBlank()) {
                errorMsg.i18n().toast()
            }

            // The error event is posted for every code, whether or not a toast was shown.
            LiveEventBus.get<String>("KEY_BBS_REPLY_ERROR").post("")
        }

        // 点赞/踩失败
        viewModel.likeErrorCode.observe(this) {
            // Only 15132 gets its own message, 10011 stays silent, and every other code shows the
            // connection message.
            val errorMsg = when (it) {
                // 评论/回复已被删除
                15132 -> "bbs_react_delete_toast"

                10011 -> ""

                else -> "common_connection_failed_toast"
            }
            if (errorMsg.isNotBlank()) {
                errorMsg.i18n().toast()
            }
        }

        // 删除评论
        viewModel.deleteComment.observe(this) {
            if (it == null) {
                return@observe
            }

            // Nothing happens unless a menu target is held, and an id that differs from that
            // target is dropped. deleteNum starts at 1 for a single reply.
            clickMenuComment?.let { commentType ->
                // 总的评论数
                var deleteNum = 1
                if (commentType is CommentItemData) {
                    if (commentType.commentId != it) {
                        return@observe
                    }
                    val isHotComment = commentType.isHotComment
                    findItemByRootId(it) { firstCommentData, position ->
                        deleteNum = (firstCommentData.replyComment?.replyCount ?: 0) + 1
                        if (adapter.data.size == 0 && position == 0) {
                            adapter.setNewInstance(null)
                        } else {
                            adapter.removeAt(position)
                        }
                        "now_comments_delete_comment".i18n().toast()
                        if (isHotComment) {
                            // Only a deleted hot comment notifies other screens.
                            LiveEventBus.get<String>("KEY_BBS_HOT_COMMENT_DELETE").post("")
                        }
                    }
                } else if (commentType is CommentItemCommentData) {
                    if (commentType.id != it) {
                        return@observe
                    }
                    // A reply without a rootId cannot be located, so nothing changes.
                    val rootId = commentType.rootId ?: return@observe
                    findItemByRootId(rootId) { firstCommentData, position ->
                        firstCommentData.replyComment?.apply {
                            // The count drops if it is known, and the reply object is removed from
                            // its root's list by equality.
                            replyCount = replyCount?.let { c -> c - 1 }
                            list?.remove(commentType)
                        }
                        notifyItemChanged(position)
                        "now_comments_delete_reply".i18n().toast()
                    }
                }

                // 更新顶部总评论数
                viewModel.getFirstCommentData()?.let { commentData ->
                    commentData.mainCommentInfo?.count =
                        commentData.mainCommentInfo?.count?.let { c -> c - deleteNum }
                    // The header count drops by deleteNum, the total computed above.
                    showCommentUI(commentData)
                }
            }
        }

        // 点赞/取消点赞，踩/取消踩
        viewModel.commentLikeOrTreadData.observe(this) {
            if (it == null) {
                return@observe
            }
            // The event is a map. A missing or wrong-typed entry becomes 0, which matches no row
            // unless some id is 0.
            val commentId = it["commentId"] as? Long ?: 0L
            val type = it["likedType"] as? Int ?: 0
            // For a top-level row, the like state of its inner comment is updated.
            findItemByCommentId(commentId) { commentType, position, replyPosition ->
                if (commentType is CommentItemData) {
                    commentType.comment?.let { comment ->
                        chatBoardData?.let { chatBoardData ->
                            viewModel.changeLikeOrTreadData(
                                chatBoardData,
                                comment,
                                type,
                                autoFrom
                            ) {
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
                if (commentType is CommentItemCommentData) {
                    chatBoardData?.let { postData ->
                        viewModel.changeLikeOrTreadData(
                            postData,
                            commentType,
                            type,
                            autoFrom
                        ) {
                            // position is the root row's index because replies are drawn inside
                            // their root item.
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    private fun notifyItemChanged(position: Int) {
        // Every position in this fragment is a data index, so the header count is added to reach
        // the adapter position.
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }

    private fun scrollByPosition(position: Int) {
        // Waits 200 ms for layout. It then posts the row's on-screen y so the host can scroll to
        // it. If that row has no laid-out view holder, nothing is posted.
        launch {
            delay(200)
            val viewHolder = binding.recyclerView.findViewHolderForLayoutPosition(position)
            viewHolder?.itemView?.apply {
                val point = IntArray(2)
                getLocationOnScreen(point)
                LiveEventBus.get<Int>("KEY_BBS_COMMENT_SCROLL").post(point[1])
            }
        }
    }

    private fun resetCommentBackground(rootId: Long, replyId: Long? = null) {
        // Nothing is scheduled while the list is empty.
        if (adapter.data.isEmpty()) return
        launch {
            // After 3 s the highlight (showAnim) is cleared on the root and, if given, on one
            // reply. The root is looked up again after the delay, so a row removed in the meantime
            // is skipped.
            delay(3000)
            findItemByRootId(rootId) { firstCommentData, position ->
                firstCommentData.showAnim = false
                if (replyId != null) {
                    val replyData =
                        firstCommentData.replyComment?.list?.firstOrNull { it.id == replyId }
                    replyData?.showAnim = false
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Description:
     * 服务器请求
     */
    private fun loadData() {
        // A missing or zero postId sends no request.
        chatBoardData?.postId?.takeIf { it != 0L }?.let {
            viewModel.loadComment(
                it,
                commentId = targetId,
                pageBreak = if (page == 0) {
                    null
                } else {
                    viewModel.commentData.value?.mainCommentInfo?.pageBreak
                },
                needHotComment = page == 0
            )
        }
    }

    private fun loadAuthStatus() {
        viewModel.loadJoinedPlanetStatus()
    }

    /**
     * Description:
     * 界面初始化
     */
    private fun initList() {
        // 加载更多
        loadMoreHelper.setEnableLoadMore(false)
        loadMoreHelper.setOnLoadMoreListener(object : LoadMoreListener {
            override fun loadMore() {
                // page is incremented before loadData reads it, so this request goes past the
                // first page.
                page++
                loadData()
            }
        })

        // 评论点击
        adapter.setOnItemClickListener { adapter, _, position ->
            showKeyBoard(adapter.getItem(position) as CommentItemData)
        }

        // 评论长按
        adapter.setOnItemLongClickListener { adapter, _, position ->
            routeMenu(adapter.getItem(position) as CommentItemData)
            // Returning true consumes the long press so no click follows.
            true
        }

        // end view 视为RecyclerView底部空白占位高度
        val endView = View(context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120f.toPX)
        endView.layoutParams = layoutParams
        adapter.addFooterView(endView)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommentFragment.adapter
            // 取消点赞后不闪动
            itemAnimator?.changeDuration = 0
            // The list does not scroll by itself. Load-more is triggered by the
            // KEY_BBS_NEST_SCROLL_BOTTOM event handled in initListener.
            isNestedScrollingEnabled = false
        }
    }

    // 点赞
    private fun clickLike(item: CommentItemCommentData) {
        // true requests a like and false a tread. The outcome comes back through
        // commentLikeOrTreadData or likeErrorCode.
        viewModel.likeOrTread(item.id, true)
    }

    // 点踩
    private fun clickTread(item: CommentItemCommentData) {
        viewModel.likeOrTread(item.id, false)
    }


    /**
     * Description:
     * 发送事件加载完成
     * @msgTop 一级评论插入悬浮置顶时，需要把列表滚动至置顶位置
     */
    private fun sendLoadFinishMsg() {
        // Takes the first item if there is one. The finish event is posted even when it is null.
        val topCommentData = if (adapter.data.isEmpty()) null
        else {
            adapter.getItem(0) as CommentItemData
        }
        topCommentData?.let {
            // 置顶热评，滚动列表至置顶位置
            if (it.isHotComment && targetId != null) {
                // 校验目标评论是否就是热评或其回复
                val topReplyComment = it.commentId == targetId
                        || it.replyComment?.list?.firstOrNull { item -> item.id == targetId } != null
                it.msgTop = !topReplyComment
            }
            // 回复评论置顶，滚动列表至置顶位置
            if (it.msgTop && adapter.data.size > 1) {
                scrollByPosition(1)
            }
        }
        LiveEventBus.get<CommentItemData>("KEY_BBS_COMMENT_FINISH").post(topCommentData)
    }


    /**
     * Description:
     * 评论总数
     */
    private fun showCommentUI(commentData: CommentData? = null) {
        // Null data shows 0. The title uses the formatted number, while the raw count is posted to
        // other screens.
        val commentCount = commentData?.mainCommentInfo?.count ?: 0
        val count = commentCount.formatNumber(true)
        binding.tvCommentCount.text = "now_comments_title".i18nArgs(count)
        LiveEventBus.get<Int>("KEY_BBS_COMMENT_COUNT").post(commentCount)
    }


    /**
     * 空状态
     */
    private fun getEmptyView(): View = EmptyView(requireContext()).apply {
        isCommentEmpty("now_comments_empty_note".i18n())
    }

    private fun addFooterEndView() {
        // The "end" tag prevents a duplicate end footer. Nothing is added while the adapter has no
        // footer layout.
        adapter.footerLayout?.let { footerLayout ->
            if (footerLayout.children.firstOrNull { it.tag == "end" } == null) {
                adapter.addFooterView(getFooterView(), 0)
            }
        }
    }

    private fun getFooterView(): View {
        return LayoutInflater.from(context).inflate(R.layout.footer_chat_board, null, false).apply {
            findViewById<UTTextView>(R.id.tv_content).text = "bbs_view_end_tip".i18n()
        }.also { it.tag = "end" }
    }

    private fun addFooterAuthView() {
        adapter.footerLayout?.let { footerLayout ->
            if (footerLayout.children.firstOrNull { it.tag == "auth" } == null) {
                adapter.addFooterView(getAuthFooterView(), 0)
            }
        }
    }

    private fun removeFooterAuthView() {
        // 获取认证 footer view
        val view = adapter.footerLayout?.children?.firstOrNull { it.tag == "auth" }
        view?.also {
            adapter.removeFooterView(it)
        }
    }

    private fun getAuthFooterView(): View {
        return FooterCommentAuthBinding.inflate(LayoutInflater.from(context)).apply {
            val linkText = "bbs_campus_join".i18n()
            tvCertification.spanColor(linkText)

            root.forbidSimulateClick()
            // A tap records exposure, sets autoOpenPlanetJoin, then opens viewModel.planetLink.
            root.singleClick {
                BBSAnalyzeUtils.bbsJoinPlanetDialogExposure()
                CacheUtils.autoOpenPlanetJoin = true
                val url = viewModel.planetLink
                url.openLink()
            }
        }.also {
            it.root.tag = "auth"
        }.root
    }

    /**
     * Description:
     * 点击事件
     */

    override fun initListener() {
        super.initListener()

        // 发送评论
        LiveEventBus.get<CommentSendData>("KEY_BBS_SEND_CONTENT").observe(this) {
            clickSend(it)
        }

        // 长按菜单选择结果
        LiveEventBus.get<MenuResult>("KEY_BBS_COMMENT_MENU").observe(this) {
            clickMenuComment?.let { comment ->
                when (it.type) {
                    1 -> {
                        // Menu codes match those built in routeMenu: 1 report, 2 delete, 3 copy.
                        // For a report, the held item is cast to Serializable.
                        NavService.appNav.startReport(comment as Serializable)
                    }
                    2 -> {
                        val commentId = when (comment) {
                            is CommentItemData -> comment.commentId
                            is CommentItemCommentData -> comment.id
                            else -> return@observe
                        }
                        // Only a request is sent here. The row is removed in the deleteComment
                        // observer once the id comes back.
                        viewModel.deleteComment(commentId)
                    }
                    3 -> {
                        // Copies the text of a top-level or reply item. Any other type copies an
                        // empty string.
                        val content = when (comment) {
                            is CommentItemData -> comment.commentContent
                            is CommentItemCommentData -> comment.contentValue
                            else -> ""
                        }
                        ClipboardUtils.copyText(content)
                        "common_copied_notice".i18n().toast()
                    }
                }
            }
        }

        // 举报弹窗中的确认选择
        LiveEventBus.get<Long>("KEY_BBS_COMMENT_REPORT").observe(this) {
        }

        // 加入星球成功，重新拉取列表
        LiveEventBus.get<Any>("key_planet_join").observe(this) {
            // After joining, the joined flag is cached, load-more is reset and page 0 is reloaded,
            // replacing the rows, before the auth footer is removed.
            CacheUtils.isJoinedPlanet = true
            loadMoreHelper.reset()
            page = 0
            loadData()
            removeFooterAuthView()
        }

        // 退出星球成功，重新获取加入状态
        LiveEventBus.get<String>("key_planet_quit").observe(this) {
            // After quitting, this handler only resets load-more and re-queries the join status.
            // It does not reload the list.
            loadMoreHelper.reset()
            loadAuthStatus()
        }

        LiveEventBus.get<Boolean>("KEY_BBS_NEST_SCROLL_BOTTOM")
            .observe(this) {
                // true starts a load-more through the helper. The guest exposure below is reported
                // on every event while the first page's limitFlag is true.
                if (it) {
                    loadMoreHelper.loadMoreToLoading()
                }
                // 游客到达评论列表底部，埋点上报
                val isGuest = viewModel.getFirstCommentData()?.limitFlag ?: false
                if (isGuest) {
                    BBSAnalyzeUtils.bbsCommentAuthTipsExposure()
                }
            }
    }

    // 点击发送
    private fun clickSend(it: CommentSendData) {
        if (!NetworkUtils.isConnected()) {
            // 请检查网络
            viewModel.commentErrorCode.postValue(0)
            return
        }
        // A send with neither text nor an image path is ignored.
        if (it.content.isBlank() && it.imPath.isBlank()) {
            return
        }

        chatBoardData?.postId?.let { postId ->
            var rootId: Long? = null
            var replyId: Long? = null
            // it.comment true means a top-level comment, so both ids stay null. A reply to a
            // top-level item uses its commentId for both ids. A reply to a reply uses that reply's
            // rootId and its own id.
            if (!it.comment && clickReplyComment != null) {
                clickReplyComment?.let { comment ->
                    if (comment is CommentItemData) {
                        rootId = comment.commentId
                        replyId = comment.commentId
                    }
                    if (comment is CommentItemCommentData) {
                        rootId = comment.rootId
                        replyId = comment.id
                    }
                }
            }
            // The outcome arrives later through commentResult or commentErrorCode.
            viewModel.comment(postId, rootId, replyId, it.content, it.imPath)
        }
    }

    // 展开更多评论
    override fun onViewMoreClick(rootId: Long) {
        // 先找到主评论
        findItemByRootId(rootId) { firstCommentData, _ ->
            if (firstCommentData.replyFirstPageBreak == null) {
                // The first page marker is saved on the first expand so onHideClick can restore
                // it.
                firstCommentData.replyFirstPageBreak = firstCommentData.replyPageBreak
            }
            var replyPageBreak: String? = firstCommentData.replyPageBreak
            var lastReplyId: Long? = null
            firstCommentData.replyComment?.let { replyCommentData ->
                if (replyCommentData.list?.size == 1 && replyCommentData.replyCount ?: 0 > 1) {
                    replyCommentData.list?.get(0)?.also { comment ->
                        // 本地添加的回复数据
                        if (comment.isLocalInsert) {
                            lastReplyId = comment.id
                            replyPageBreak = null
                        }
                    }
                }
            }
            chatBoardData?.let {
                // Results arrive through the replyData observer. No request is made while
                // chatBoardData is null.
                viewModel.loadReply(
                    it.postId,
                    firstCommentData.commentId,
                    replyPageBreak,
                    lastReplyId
                )
            }
        }
    }

    // 收起评论
    override fun onHideClick(rootId: Long) {
        // 先找到主评论
        findItemByRootId(rootId) { firstCommentData, position ->
            // 更新回复列表，只保留第一条回复
            val list = ArrayList<CommentItemCommentData>()
            // Collapsing keeps only the first loaded reply. It restores the marker saved on the
            // first expand, which is null if the root was never expanded, so the next expand
            // resumes after that reply.
            val replyComment = firstCommentData.replyComment
            val replyCommentInfo = replyComment?.list?.get(0)
            replyCommentInfo?.apply { list.add(this) }
            replyComment?.list = list
            replyComment?.pageBreak = firstCommentData.replyFirstPageBreak

            notifyItemChanged(position)
            scrollByPosition(position)
        }
    }

    // 点击
    override fun onItemClick(view: View, rootId: Long, clickCommentId: Long) {
        // A tap on an inline reply locates it by root and id, then makes it the reply target.
        findReplyItem(rootId, clickCommentId) { item, _, _ ->
            showKeyBoard(item)
        }
    }

    // 长按
    override fun onItemLongClick(view: View, rootId: Long, clickCommentId: Long) {
        findReplyItem(rootId, clickCommentId) { item, _, _ ->
            routeMenu(item)
        }
    }

    // 点赞
    override fun onLike(view: View, rootId: Long?, targetId: Long) {
        // Searches every row and its loaded replies for the id. A top-level match likes its inner
        // comment.
        findItemByCommentId(targetId) { item, _, _ ->
            if (item is CommentItemData) {
                item.comment?.let { comment ->
                    clickLike(comment)
                }
            }
            if (item is CommentItemCommentData) {
                clickLike(item)
            }
        }
    }

    // 点踩
    override fun onTread(view: View, rootId: Long?, targetId: Long) {
        // Same lookup as onLike, but sends a tread.
        findItemByCommentId(targetId) { item, _, _ ->
            if (item is CommentItemData) {
                item.comment?.let { comment ->
                    clickTread(comment)
                }
            }
            if (item is CommentItemCommentData) {
                clickTread(item)
            }
        }
    }

    // 图片点击
    override fun onImgCommentMediaClick(
        view: View,
        rootId: Long?,
        targetId: Long,
        position: Int
    ) {
        // position is the tapped media index, passed on unchanged to onMediaItemClick.
        findItemByCommentId(targetId) { item, _, _ ->
            if (item is CommentItemData) {
                item.comment?.let { comment ->
                    viewModel.onMediaItemClick(comment, position)
                }
            }
            if (item is CommentItemCommentData) {
                viewModel.onMediaItemClick(item, position)
            }
        }
    }

    override fun onTopicLabelClick(view: View, targetId: Long, position: Int) {

    }

    /**
     * 找出指定评论的位置
     */
    private fun findItemByRootId(
        rootId: Long,
        result: (data: CommentItemData, position: Int) -> Unit
    ) {
        // Returns the first row whose commentId matches. When there is no match, the callback is
        // not run.
        val rootIds = adapter.data.map { (it as CommentItemData).commentId }
        val position = rootIds.indexOf(rootId)
        if (position != -1) {
            result(adapter.data[position] as CommentItemData, position)
        }
    }

    private fun findReplyItem(
        rootId: Long,
        clickCommentId: Long,
        result: (data: CommentItemCommentData, position: Int, replyPosition: Int) -> Unit
    ) {
        // 先找到主评论
        findItemByRootId(rootId) { firstCommentData, position ->
            // 找出回了哪一条评论
            firstCommentData.replyComment?.list?.also { replyCommentList ->
                val ids = replyCommentList.map { it.id }
                // Looks only among the root's loaded replies. An id outside them does not run the
                // callback.
                val replyPosition = ids.indexOf(clickCommentId)
                if (replyPosition != -1) {
                    val item = replyCommentList[replyPosition]
                    result(item, position, replyPosition)
                }
            }
        }
    }

    // 找出点击后定制的评论
    private fun findItemByCommentId(
        commentId: Long,
        result: (item: CommentTypeInterface, position: Int, replyPosition: Int) -> Unit
    ) {
        // index counts root rows. A top-level match reports replyPosition 0. The return after a
        // callback ends the whole search at the first match.
        var index = 0
        adapter.data.forEach {
            it as CommentItemData
            // 主评论点赞/点踩 or 一级评论点击事件
            if (it.commentId == commentId) {
                result(it, index, 0)
                return
            }
            it.replyComment?.list?.apply {
                for (i in this.indices) {
                    // 回复评论点赞/点踩 or 二级评论点击或长按事件
                    if (this[i].id == commentId) {
                        result(this[i], index, i)
                        return
                    }
                }
            }
            index++
        }
    }


    /**
     * Description:
     * 界面交互
     */
    private fun showKeyBoard(data: CommentTypeInterface) {
        clickReplyComment = data
        // The target is stored before posting, so a send triggered by this event sees the right
        // item.
        LiveEventBus.get<CommentTypeInterface>("KEY_BBS_REPLY_NAME").post(data)
    }


    /**
     * Description:
     * 长按菜单
     */
    private fun routeMenu(data: CommentTypeInterface) {
        // Pure-picture items get no copy entry, and the menu shows the image label as their
        // message. Own items get delete. Other users' items get report, plus delete when the post
        // is owned. For example, another user's text comment on your own post gets copy 3, report
        // 1 and delete 2.
        val menuList = ArrayList<MenuData>()
        // 自己的评论可以删除
        // 非自己的评论，有举报功能
        // 自己发的帖子下面，其他人的评论可以删除
        val commentId: Long
        val isMe: Boolean
        var message: String?
        val isPurePictures: Boolean
        when (data) {
            is CommentItemData -> {
                commentId = data.commentId
                isMe = data.isCommentMe
                message = data.commentContent
                isPurePictures = data.comment?.isPurePictures ?: false
            }
            is CommentItemCommentData -> {
                commentId = data.id
                isMe = data.isMe
                message = data.contentValue
                isPurePictures = data.isPurePictures
            }
            else -> return
        }

        if (isPurePictures) {
            message = "common_type_image".i18n()
        } else {
            menuList.add(
                MenuData(
                    "common_copy_hover_notice".i18n(), 3
                )
            )
        }

        if (isMe) {
            menuList.add(MenuData("common_delete_title".i18n(), 2))
        } else {
            menuList.add(MenuData("common_report_title".i18n(), 1))
            val isOwner = chatBoardData?.owned ?: false
            if (isOwner) {
                menuList.add(
                    MenuData(
                        "common_delete_title".i18n(), 2
                    )
                )
            }
        }
        clickMenuComment = data
        // The choice returns on KEY_BBS_COMMENT_MENU, which initListener handles using
        // clickMenuComment.
        NavService.nowNav.startMenu(commentId, menuList, message, "KEY_BBS_COMMENT_MENU")
    }


}
