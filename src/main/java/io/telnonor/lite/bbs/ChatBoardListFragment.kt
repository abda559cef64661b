/*
 * Shows a paged list of chat board posts in a RecyclerView. The list is fed by LiveData from
 * ChatBoardViewModel and CommentViewModel, and it reacts to adapter callbacks and LiveEventBus
 * events. A refresh resets the page and asks for joined-planet status, and the loadStatusFinish
 * observer then calls loadData. Each list emission is annotated with item type, distance and vote
 * total, and then either replaces or is appended to the adapter data, depending on page. Like,
 * vote, share, delete and menu results find their row through the find helpers by post or comment
 * id and repaint it with notifyItemChanged, which adds the header offset.
 */
package io.telnonor.lite.bbs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.adapter.ChatBoardListAdapter
import io.telnonor.lite.bbs.cache.CacheUtils
import io.telnonor.lite.bbs.interfaces.BusinessInterface
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.bbs.listener.TopicListener
import io.telnonor.lite.bbs.share.BBSDetailShareDataProvider
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.viewmodel.ChatBoardViewModel
import io.telnonor.lite.bbs.viewmodel.CommentViewModel
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.planet.JoinPlanetData
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FragmentChatBoardListBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.SRefreshHeader
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * BBS 聊天面板列表。
 */
@FragmentProvider(link = ["bbs/chat_board_list"])
abstract class ChatBoardListFragment : BaseBindFragment<FragmentChatBoardListBinding>(),
    BusinessInterface, ChatBoardListener, TopicListener, CommonListener {
    /**
     * Set by refresh() and cleared by the next list emission; while it is true, first-page
     * analytics are skipped and the refresh layout is finished when data arrives.
     */
    open var isRefresh = false
    /**
     * Applied once as the RecyclerView top padding in initList, so an override must hold its value
     * before initView runs.
     */
    open var paddingTop = 0
    /**
     * Zero-based page index: load-more increments it before loadData, refresh resets it to 0, and
     * page 0 decides whether a result replaces or appends.
     */
    var page = 0
    var size = 20
    private val log = CTLog("ChatBoardListFragment->")
    /**
     * Reads mBinding on first access and keeps it, so it must not be touched before the base class
     * has created the binding.
     */
    val binding by lazy {
        mBinding
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily on its first use,
     * which is the first observer registration in initData.
     */
    val viewModel: ChatBoardViewModel by lazy {
        ViewModelProvider(this).get(ChatBoardViewModel::class.java)
    }

    val commentViewModel: CommentViewModel by lazy {
        ViewModelProvider(this).get(CommentViewModel::class.java)
    }

    /**
     * Passes this fragment as all three listener arguments, so row callbacks such as onLike,
     * onFuncClick and onTopicItemClick come back here.
     */
    val adapter: ChatBoardListAdapter by lazy { ChatBoardListAdapter(this, this, this) }

    override fun getLayout(): Int {
        return R.layout.fragment_chat_board_list
    }

    override fun initView() {
        super.initView()
        // initList runs before initData, so the adapter and its load-more module exist before any
        // observer can deliver data.
        initList()
        initData()
    }

    override fun initData() {
        // Fires after loadJoinedPlanetStatus completes, so a refresh or resume becomes a two-step
        // request: status first, then the page.
        viewModel.loadStatusFinish.observe(this) {
            loadStatusFinish()
        }
        viewModel.chatBoardListData.observe(this) { list ->
            launch {
                // Request and exposure analytics run only for a first page that is a normal load,
                // not a pull-to-refresh.
                if (page == 0 && !isRefresh) {
                    onAnalyzeRequest(list)
                    analyzeListExposure()
                }
                // The empty view is attached once, on the first emission, so the empty state
                // cannot appear before any result has arrived.
                if (!adapter.hasEmptyView()) {
                    val emptyView = getEmptyView()
                    adapter.setEmptyView(emptyView)
                }

                // The location is read once per emission and falls back to 0.0, 0.0 when there is
                // no current location.
                val location = LatAndLng(getLatValue(), getLngValue())
                list?.forEach { data ->
                    // 0: chat board item type
                    data.itemType = 0
                    viewModel.calculateDistance(data, location)
                    // Sums countValue over all votes, so counts 3, 5 and 0 give a voteCount of 8;
                    // with no component or no votes the total stays 0, and the assignment on the
                    // safe call is skipped when component is null.
                    var cnt = 0;
                    if (data.component != null && data.component?.votes != null) {
                        data.component?.votes?.forEach {
                            cnt += it.countValue;
                        }
                    }

                    data.component?.voteCount = cnt
                }
                // For a null or empty result, load-more is ended with loadMoreEnd(false); on page
                // 0 the data is cleared so the empty view shows, and on later pages the end footer
                // is added instead.
                if (list.isNullOrEmpty()) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                    if (page == 0) {
                        adapter.setNewInstance(null)
                    } else {
                        addFooterEndView()
                    }
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                    // New data replaces the list when the adapter is empty or this is page 0, and
                    // is appended otherwise; for example, page 2 with 20 items is added after the
                    // existing 40.
                    if (adapter.data.isNullOrEmpty() || page == 0) {
                        adapter.setNewInstance(getShowData(list))
                    } else {
                        adapter.addData(getShowData(list))
                    }
                }
                if (binding.loadingView.isVisible) {
                    binding.loadingView.stop()
                    binding.loadingView.isVisible = false
                }
                if (isRefresh) {
                    isRefresh = false
                    binding.refreshLayout.finishRefresh()
                }
                // Re-enables load-more, which refresh() turned off while the reload was in flight.
                adapter.loadMoreModule.isEnableLoadMore = true
            }
        }

        viewModel.chatBoardRemoveData.observe(this) {
            deleteChatBoard(it)
        }

        // The payload map carries postId and likedType; missing or mistyped entries fall back to
        // 0, and a post that is not in the list is ignored.
        viewModel.chatBoardLikeOrTreadData.observe(this) {
            if (it == null) {
                return@observe
            }
            val postId = it["postId"] as? Long ?: 0L
            val likedType = it["likedType"] as? Int ?: 0
            val position = findChatBoardItemByPostId(postId)
            if (position == -1) {
                return@observe
            }
            val item = adapter.data[position] as ChatBoardData
            // The view model updates the item in place, and the callback then repaints only that
            // row.
            viewModel.changeLikeOrTreadData(item, likedType, autoFrom) {
                notifyItemChanged(position)
            }
        }
        viewModel.chatBoardVoteData.observe(this) {
            if (it == null) {
                return@observe
            }
            val postId = it.postId
            val position = findChatBoardItemByPostId(postId)
            if (position == -1) {
                return@observe
            }
            val item = adapter.data[position] as ChatBoardData
            viewModel.changeVoteData(item, it) {
                notifyItemChanged(position)
            }
        }
        // A loaded post detail is inserted at the top of the posts through insertChatBoard.
        viewModel.chatBoardDetailsData.observe(this) {
            insertChatBoard(it)
        }

        viewModel.errorData.observe(this) {
            // Maps error codes to i18n toast keys: 10009 and 10012 share one key, 10011 maps to a
            // blank key so no toast is shown, and every other code gets the generic connection
            // message.
            val toastId = when {
                it == 10009 -> "bbs_view_delete_toast"
                it == 10012 -> "bbs_view_delete_toast"
                it == 10011 -> ""
                else -> "common_connection_failed_toast"
            }
            if (toastId.isNotBlank()) {
                toastId.i18n().toast()
            }
        }

        commentViewModel.likeErrorCode.observe(this) {
            // Same mapping for comment like errors: 10011 shows nothing, 15132 has its own key,
            // and every other code shows the generic message.
            val toastId = when {
                it == 10011 -> ""
                it == 15132 -> "bbs_react_delete_toast"
                else -> "common_connection_failed_toast"
            }
            if (toastId.isNotBlank()) {
                toastId.i18n().toast()
            }
        }

        commentViewModel.commentLikeOrTreadData.observe(this) {
            if (it == null) {
                return@observe
            }
            // The result is keyed by commentId, so the row is found by matching the post's hot
            // comment id, not the post id.
            val postId = it["commentId"] as? Long ?: 0L
            val likedType = it["likedType"] as? Int ?: 0
            val position = findChatBoardItemByHotCommentId(postId)
            if (position == -1) {
                return@observe
            }
            val item = adapter.getItem(position)
            if (item is ChatBoardData) {
                val data = item.hotComment
                if (data != null) {
                    // The comment is flagged as a hot comment before the view model applies the
                    // like or tread change to it.
                    data.isHotComment = true
                    commentViewModel.changeLikeOrTreadData(item, data, likedType, autoFrom) {
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Reports exposure 300 ms after being called, inside a coroutine, so the caller is not held
     * up.
     */
    protected fun analyzeListExposure() {
        launch {
            delay(300)
            onAnalyzeExposure()
        }
    }

    /**
     * Hook run once the joined-planet status is known; the default loads the current page.
     */
    open fun loadStatusFinish() {
        loadData()
    }

    private fun loadAuthStatus() {
        viewModel.loadJoinedPlanetStatus()
    }

    /**
     * Order matters: reset the page and flag, disable and clear load-more, and drop the end footer
     * so the reloaded list does not keep the end marker; only then request status, and the data
     * follows through loadStatusFinish.
     */
    open fun refresh() {
        page = 0
        isRefresh = true
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.loadMoreModule.loadMoreComplete()
        removeFooterEndView()
        loadAuthStatus()
    }

    private fun initList() {
        setRecyclerPaddingTop(paddingTop)
        binding.refreshLayout.setRefreshHeader(SRefreshHeader(binding.refreshLayout.context))
        binding.refreshLayout.setHeaderHeight(64f)
        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }
        // The refresh gesture starts disabled, so the listener above runs only after the layout is
        // enabled elsewhere.
        binding.refreshLayout.setEnableRefresh(false)
        adapter.loadMoreModule.setOnLoadMoreListener {
            // page is incremented before loadData, so the load reads the next page.
            page++
            loadData()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.loadMoreView = TelnonorLoadMoreView()
        adapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.getItem(position) as BBSMultiItemEntity
            // Chat board rows open the post details, and every other item type goes to the
            // multiItemClick hook.
            if (entity.itemType == BBSMultiItemEntity.TYPE_CHAT_BOARD) {
                routeChatBoardDetails(entity as ChatBoardData)
            } else {
                multiItemClick(entity)
            }
        }

        adapter.setOnItemChildClickListener { adapter, _, position ->
            val entity = adapter.getItem(position) as BBSMultiItemEntity
            if (entity.itemType == BBSMultiItemEntity.TYPE_CHAT_BOARD) {
                val data = entity as ChatBoardData
            } else {
                multiChildItemClick(entity)
            }
        }

        // A blank spacer footer, 100 converted through toPX, is added first; the end view is later
        // inserted at index 0 so it sits above the spacer.
        val footerView = View(context)
        footerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100f.toPX)
        adapter.addFooterView(footerView)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatBoardListFragment.adapter
            isNestedScrollingEnabled = true

            // A zero change duration makes notifyItemChanged redraw rows, for example after a
            // like, without a cross-fade.
            itemAnimator?.changeDuration = 0
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    onRecyclerScrollStateChanged(recyclerView, newState)
                    log.d(" onScrollStateChanged $newState ")
                    // Exposure is reported each time scrolling comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onAnalyzeExposure()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    onRecyclerScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    open fun setRecyclerPaddingTop(value: Int) {
        binding.recyclerView.setPadding(0, value, 0, 0)
    }

    override fun getEmptyView(): View {
        return EmptyView(requireContext()).apply {
            setTitleTextId("discover_content_default")
            setContent("")
            setImgMarginTop(86)
        }
    }

    /**
     * The "end" tag lets addFooterEndView and removeFooterEndView find this view among the
     * footers.
     */
    override fun getEndView(): View {
        return LayoutInflater.from(context).inflate(R.layout.footer_chat_board, null, false).apply {
            findViewById<UTTextView>(R.id.tv_content).text = "bbs_view_end_tip".i18n()
            tag = "end"
        }
    }

    /**
     * Copies the posts into a list of the base entity type; subclasses can override it to return a
     * different mix of items.
     */
    open fun getShowData(list: ArrayList<ChatBoardData>): ArrayList<BBSMultiItemEntity> {
        val arrayList = ArrayList<BBSMultiItemEntity>()
        arrayList.addAll(list)
        return arrayList
    }

    private fun addFooterEndView() {
        // Looks for a footer tagged "end" so that repeated empty pages do not stack several end
        // views.
        val hasFooterEndView = adapter.footerLayout?.children?.find {
            it?.tag == "end"
        } != null
        if (!hasFooterEndView) {
            adapter.addFooterView(getEndView(), 0)
        }
    }

    private fun removeFooterEndView() {
        val footerEndView = adapter.footerLayout?.children?.find {
            it?.tag == "end"
        }
        if (footerEndView != null) {
            adapter.removeFooterView(footerEndView)
        }
    }

    open fun multiItemClick(data: BBSMultiItemEntity, childPosition: Int = 0) {}

    open fun multiChildItemClick(data: BBSMultiItemEntity) {}

    override fun onRecyclerScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

    override fun onRecyclerScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

    override fun onAnalyzeExposure() {}

    override fun onAnalyzeRequest(list: ArrayList<ChatBoardData>?) {}

    /**
     * Comment mode also records a comment-click event, and the details screen gets the current
     * coordinates, the post, its topic and autoFrom.
     */
    private fun routeChatBoardDetails(data: ChatBoardData, isComment: Boolean = false) {
        if (isComment) {
            BBSAnalyzeUtils.bbsListCommentClick(data)
        }
        NavService.nowNav.startChatBoardDetails(
            data.postId,
            getLatValue(),
            getLngValue(),
            data,
            isComment,
            topicData = data.currTopicData,
            autoFrom = autoFrom
        )
    }

    private fun routeUserInfo(data: ChatBoardData) {
        "route user info".toast()
    }

    private fun routeShare(data: ChatBoardData) {
        // The result listener is registered before the popup opens; only a result with SUCCESS
        // true raises the local share count, repaints the row if the post is still listed, and
        // reports the share.
        setFragmentResultListener {
            if (!it.getBoolean("SUCCESS", false)) return@setFragmentResultListener
            data.setShareCount(data.getShareCount() + 1)
            val position = findChatBoardItemByPostId(data.postId)
            if (position != -1) {
                notifyItemChanged(position)
            }
            viewModel.shareChatBoard(data.postId)
        }
        NavService.shareNav.openShareFragmentPopup(
            2,
            BBSDetailShareDataProvider(requireContext(), data), autoFrom
        )
        BBSAnalyzeUtils.bbsListShareClick(data, autoFrom)
    }

    private fun notifyItemChanged(position: Int) {
        // Indexes into adapter.data exclude header rows, so the header count is added; for
        // example, data index 3 with one header notifies adapter position 4.
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
    }

    private fun removeItem(postId: Long) {
        val position = findChatBoardItemByPostId(postId)
        if (position == -1) {
            return
        }
        adapter.removeAt(position)
    }

    /**
     * A null detail is ignored.
     */
    open fun insertChatBoard(data: ChatBoardData?) {
        if (data == null) {
            return
        }
        val list = adapter.data
        // Inserts at the first item with itemType 0, so the new post goes above the existing posts
        // but after any leading items of other types; with no such item it goes to index 0.
        val chatBoardIndex = list.map {
            it.itemType
        }.indexOf(0)
        val index = if (chatBoardIndex != -1) chatBoardIndex else 0
        adapter.addData(index, data)
    }

    open fun deleteChatBoard(postId: Long) {
        // A post id of 0 is treated as no post and ignored.
        if (postId == 0L) {
            return;
        }
        removeItem(postId)
    }

    private fun clickLike(data: ChatBoardData) {
        viewModel.likeOrTreadChatBoard(data.postId, true)
    }

    private fun clickTread(data: ChatBoardData) {
        viewModel.likeOrTreadChatBoard(data.postId, false)
    }

    /**
     * Hot comment likes use the comment's own id, and nothing is sent when the post has no hot
     * comment.
     */
    private fun clickHotCommentClick(data: ChatBoardData) {
        val comment = data.hotComment
        comment?.let {
            val id = it.id
            commentViewModel.likeOrTread(id, true)
        }
    }

    private fun clickHotCommentTread(data: ChatBoardData) {
        val comment = data.hotComment
        comment?.let {
            val id = it.id
            commentViewModel.likeOrTread(id, false)
        }
    }

    override fun initListener() {
        super.initListener()
        // Report and delete events both remove the post by id, and ids not in the list are
        // ignored.
        LiveEventBus.get<Long>("KEY_BBS_REPORT").observe(this) {
            removeItem(it)
        }

        LiveEventBus.get<Long>("KEY_BBS_DELETE").observe(this) {
            removeItem(it)
        }
        LiveEventBus.get<ChatBoardData>("KEY_BBS_REFRESH").observe(this) {
            onRefreshItem(it)
        }

        // Joining a planet only updates the cached flag, while quitting one triggers a full
        // refresh.
        LiveEventBus.get<JoinPlanetData>("key_planet_join").observe(this@ChatBoardListFragment) {
            CacheUtils.isJoinedPlanet = true
        }
        LiveEventBus.get<Any>("key_planet_quit").observe(this@ChatBoardListFragment) {
            refresh()
        }

        LiveEventBus.get<Boolean>("KEY_SCHOOL_AUTH_AUDITING").observe(this) {
            // The auditing flag is cached and every row is redrawn, since each row can depend on
            // it.
            CacheUtils.isAuthAuditing = it
            adapter.notifyDataSetChanged()
        }

        LiveEventBus.get<MenuResult>("KEY_BBS_FUNCTION_MENU")
            .observe(this) { result: MenuResult? ->
                val position = findChatBoardItemByPostId(result!!.targetId)
                if (position == -1) {
                    return@observe
                }
                val item = adapter.getItem(position)
                val data = item as ChatBoardData
                val context = context ?: return@observe
                viewModel.handleMenuClickResult(context, result, data, this)
            }
    }

    /**
     * Replaces the item at its current index, so the row keeps its place in the list.
     */
    override fun onRefreshItem(data: ChatBoardData) {
        val position = findChatBoardItemByPostId(data.postId)
        if (position == -1) {
            return
        }
        adapter.setData(position, data)
    }

    /**
     * Each row callback below looks up the post by id and does nothing if it is no longer listed.
     */
    override fun onMediaItemClick(view: View, postId: Long, position: Int) {
        val itemPosition = findChatBoardItemByPostId(postId)
        if (itemPosition == -1) {
            return
        }
        val item = adapter.getItem(itemPosition) as ChatBoardData
        viewModel.onMediaItemClick(item, position)
    }

    override fun onMediaItemEmptyClick(view: View, postId: Long, position: Int) {
        val itemPosition = findChatBoardItemByPostId(postId)
        if (itemPosition == -1) {
            return
        }
        val item = adapter.getItem(itemPosition) as ChatBoardData
        routeChatBoardDetails(item)
    }

    override fun onVoteItemClick(view: View, postId: Long, position: Int) {
        val itemPosition = findChatBoardItemByPostId(postId)
        if (itemPosition == -1) {
            return
        }
        val item = adapter.getItem(itemPosition) as ChatBoardData
        viewModel.onVoteItemClick(item, position, this)
    }

    override fun onVoteAllClick(view: View, postId: Long) {
        val itemPosition = findChatBoardItemByPostId(postId)
        if (itemPosition == -1) {
            return
        }
        val item = adapter.getItem(itemPosition) as ChatBoardData
        routeChatBoardDetails(item)
    }

    override fun onFuncClick(view: View, postId: Long) {
        val itemPosition = findChatBoardItemByPostId(postId)
        if (itemPosition == -1) {
            return
        }
        val data = adapter.data[itemPosition] as ChatBoardData
        // The comment button and the hot comment view both open details in comment mode, and the
        // menu button routes with the same event key that initListener observes.
        when (view.id) {
            R.id.rl_comment -> {
                routeChatBoardDetails(data, true)
            }
            R.id.rl_share -> {
                routeShare(data)
            }
            R.id.rl_menu -> {
                viewModel.routeMenu(data, "KEY_BBS_FUNCTION_MENU")
            }
            R.id.view_hot -> {
                routeChatBoardDetails(data, true)
            }
        }
    }

    /**
     * Topic rows are matched by group id, and the tapped child position is passed on to the hook.
     */
    override fun onTopicItemClick(view: View, groupTopicId: Long, position: Int) {
        val itemPosition = findTopicItemByGroupId(groupTopicId)
        if (itemPosition == -1) {
            return
        }
        multiItemClick(adapter.getItem(itemPosition), position)
    }

    override fun onAnalyzeItem(data: TopicContentData) {
        // Sets type to 3 on the data before the topic exposure is reported.
        data.type = 3
        BBSAnalyzeUtils.bbsListTopicExposure(data, autoFrom)
    }

    override fun onBannerItemClick(bannerData: BannerData?, position: Int) {
        bannerData?.let {
            BBSAnalyzeUtils.bannerClick(it.id);
            JumpPageManager.handleJumpPageData(it.jumpPage, it.jumpType)
        }
    }

    override fun onLike(view: View, rootId: Long?, targetId: Long) {
        val position = findChatBoardItemByPostId(targetId)
        if (position == -1) {
            return
        }
        val data = adapter.getItem(position) as ChatBoardData
        // A null rootId targets the post itself; otherwise the action applies to that post's hot
        // comment.
        if (rootId == null) {
            clickLike(data)
        } else {
            clickHotCommentClick(data);
        }
    }

    override fun onTread(view: View, rootId: Long?, targetId: Long) {
        val position = findChatBoardItemByPostId(targetId)
        if (position == -1) {
            return
        }
        val data = adapter.getItem(position) as ChatBoardData
        if (rootId == null) {
            clickTread(data)
        } else {
            clickHotCommentTread(data);
        }
    }

    override fun onImgCommentMediaClick(view: View, rootId: Long?, targetId: Long, position: Int) {
        val itemPosition = findChatBoardItemByPostId(targetId)
        if (itemPosition == -1) {
            return
        }
        val item = adapter.getItem(itemPosition) as ChatBoardData
        val comment = item.hotComment
        comment?.let {
            commentViewModel.onMediaItemClick(it, position)
        }
    }

    override fun onTopicLabelClick(view: View, targetId: Long, position: Int) {
        val itemPosition = findChatBoardItemByPostId(targetId)
        if (itemPosition == -1) {
            return
        }
        val item = adapter.getItem(itemPosition) as ChatBoardData
        item.topic?.let {
            NavService.nowNav.startTopic(it.topicId, it, autoFrom)
        }
    }

    /**
     * Each find helper returns the first matching index in adapter.data, without the header
     * offset, or -1 when nothing matches.
     */
    private fun findTopicItemByGroupId(topicGroupId: Long): Int {
        return adapter.data.indexOfFirst { it is TopicData && (it.topicGroupId == topicGroupId) }
    }

    fun findChatBoardItemByPostId(postId: Long): Int {
        return adapter.data.indexOfFirst { it is ChatBoardData && (it.postId == postId) }
    }

    private fun findChatBoardItemByClickFlag(): Int {
        return adapter.data.indexOfFirst { it is ChatBoardData && (it.isClickMenu) }
    }

    private fun findChatBoardItemByHotCommentId(postId: Long): Int {
        return adapter.data.indexOfFirst { it is ChatBoardData && (it.getHotCommentId() == postId) }
    }

    override fun onResume() {
        super.onResume()
        // If the first load has not finished, the loading animation restarts and the status
        // request runs again; onPause stops the animation.
        if (binding.loadingView.isVisible) {
            binding.loadingView.start()
            loadAuthStatus()
        }
    }

    private fun loadingStop() {
        binding.loadingView.stop()
    }

    override fun onPause() {
        super.onPause()
        loadingStop()
    }

    /**
     * Falls back to 0.0 when there is no location manager or no current location; longitude below
     * does the same.
     */
    open fun getLatValue(): Double {
        return UserLocationManager.get()?.currentLocation?.latitude ?: 0.0
    }

    open fun getLngValue(): Double {
        return UserLocationManager.get()?.currentLocation?.longitude ?: 0.0
    }
}
