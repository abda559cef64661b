/*
 * Shows the chat board list under a floating PostView header that slides out of view as the list
 * scrolls up and returns as it scrolls down. Loading runs as a chain. When the base load status
 * finishes, the topic list is fetched. Its arrival triggers a banner fetch for the current
 * latitude and longitude, and the banner result calls loadData for the chat board posts.
 * getShowData then merges topics into each page of posts. Scroll state, visible items and tab
 * events are reported through BBSAnalyzeUtils and LiveEventBus.
 */
package io.telnonor.lite.bbs

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.view.PostView
import io.telnonor.lite.bbs.viewmodel.TopicViewModel
import io.telnonor.lite.component.empty.EmptyView
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.discover.utils.ItemVisibleUtils
import android.view.View

@FragmentProvider(link = ["bbs/chat_board_discover_list"])
class ChatBoardDiscoverListFragment : ChatBoardListFragment() {

    @Param(name = "index")
    var tabIndex: Int? = 0

    private var postView: PostView? = null

    /**
     * Starts at the header's default height and is replaced by each measured height PostView
     * reports, so the recycler's top padding keeps the first item below the header.
     */
    override var paddingTop = PostView.defaultHeight

    private val topicViewModel by lazy {
        ViewModelProvider(this).get(TopicViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        postView = context?.let { PostView(it) }
        postView?.viewHeight?.observe(this) {
            paddingTop = it
            log.d(" setRecyclerPaddingTop $paddingTop ")
            setRecyclerPaddingTop(paddingTop)
        }
        binding.topFrame.addView(postView)
        // Moves the loading indicator 250f, converted with toPX, down from its top anchor.
        val params = binding.loadingView.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 250f.toPX
        binding.loadingView.layoutParams = params
    }

    override fun initData() {
        super.initData()
        // Each topic list result starts the banner request, and each banner result starts the post
        // load, so posts load only after both earlier requests have returned.
        topicViewModel.topicListData.observe(this) {
            topicViewModel.getBannerList(getLatValue(), getLngValue())
        }
        topicViewModel.bannerListData.observe(this) {
            loadData()
        }
    }

    override fun loadStatusFinish() {
        topicViewModel.getTopicList()
    }


    override fun getShowData(list: ArrayList<ChatBoardData>): ArrayList<BBSMultiItemEntity> {
        // Topics merge at position 0 on the first page or a refresh, and otherwise after the
        // existing rows; for example, 20 rows already shown gives position 20.
        val position = if (page == 0 || isRefresh) {
            0
        } else {
            adapter.data.size
        }
        return topicViewModel.mergeTopicToBbs(list, position)
    }


    override fun loadData() {
        // The last row's replyTime is the paging cursor; it is null on the first page, when the
        // adapter is empty, or when the last row is not ChatBoardData.
        val timestamp = if (!adapter.data.isEmpty() && page != 0) {
            (adapter.data.last() as? ChatBoardData)?.replyTime
        } else {
            null
        }
        viewModel.loadChatBoardList(getLatValue(), getLngValue(), replyTime = timestamp)
    }

    override fun multiItemClick(data: BBSMultiItemEntity, childPosition: Int) {
        super.multiItemClick(data, childPosition)
        if (data is TopicData) {
            // For a topic row, childPosition indexes its content list; null content routes
            // nowhere.
            data.content?.get(childPosition)?.let {
                routeTopic(it)
            }
        }
    }

    private fun routeTopic(data: TopicContentData) {
        NavService.nowNav.startTopic(data.topicId, data, autoFrom)
    }

    override fun onAnalyzeRequest(list: ArrayList<ChatBoardData>?) {
        BBSAnalyzeUtils.chatBoardRequest(tabIndex, list?.size ?: 0)
    }

    private val log = CTLog("ChatBoardDiscoverListFragment->")

    override fun onAnalyzeExposure() {
        // The visible range counts header rows, so headerLayoutCount is subtracted and the result
        // clamped to the data; for example, range 1..5 with one header and 3 rows gives 0..2.
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        val range = ItemVisibleUtils.linearOutRange(manager)
        var start = range[0] - adapter.headerLayoutCount
        if (start < 0) start = 0
        var end = range[1] - adapter.headerLayoutCount
        if (end > adapter.data.size - 1) {
            end = adapter.data.size - 1
        }
        log.d(" scrollAnalyze $start - $end")
        adapter.data.forEachIndexed { index, any ->
            any as BBSMultiItemEntity
            if (index in start..end && any.itemType != BBSMultiItemEntity.TYPE_TOPIC_LINEAR) {
                BBSAnalyzeUtils.bbsExposure(any, autoFrom)
            }
        }
    }

    override fun getEmptyView(): View {
        return EmptyView(requireContext()).apply {
            setTitleTextId("bbs_post_empty")
            setContent("")
            setImgMarginTop(86)
        }
    }

    override fun getEndView(): View {
        BBSAnalyzeUtils.bbsListViewEnd()
        return super.getEndView()
    }

    override fun onRecyclerScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onRecyclerScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            BBSAnalyzeUtils.bbsListScroll()
        }
        // Every scroll state change is posted, not only idle ones.
        LiveEventBus.get<Int>("KEY_TAB_LIST_SCROLL_STATE").post(newState)
    }

    override fun onRecyclerScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onRecyclerScrolled(recyclerView, dx, dy)
        scrollHeaderLayout(dy)
    }


    private fun scrollHeaderLayout(dy: Int) {
        // A positive dy slides the header up by dy, but no further than -paddingTop; with
        // paddingTop 200, translation -150 and dy 80, it stops at -200 and the upload list closes.
        // Otherwise a partly hidden header slides back down and stops at 0.
        if (dy > 0) {
            val minY = -paddingTop
            if (headerCurrTransY() > minY) {
                var transY = headerCurrTransY() - dy
                transY = if (transY < minY) minY.toFloat() else transY
                postView?.translationY = transY
            }
            if (headerCurrTransY() == minY.toFloat()){
                closeUploadList()
            }
        } else if (headerCurrTransY() < 0f) {
            var transY = headerCurrTransY() - dy
            transY = if (transY > 0f) 0f else transY
            postView?.translationY = transY
        }
    }

    private fun headerCurrTransY(): Float {
        return postView?.translationY ?: 0f
    }

    override fun initListener() {
        super.initListener()
        // Any nonzero tab value closes the upload list.
        LiveEventBus.get<Int>("KEY_TAB_SWITCH").observe(this) {
            if (it != 0) {
                closeUploadList()
            }
        }

        // A double click on tab 0 scrolls to the top and starts a refresh.
        LiveEventBus.get<Int>("event_main_tab_double_clicked").observe(this) {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
                binding.refreshLayout.autoRefresh()
            }
        }
        // The id from a successful release loads that post's details with the "feed" tag.
        LiveEventBus.get<Long>("KEY_BBS_RELEASE_SUCCESS").observe(this) {
            viewModel.loadChatBoardDetails(it as Long, getLatValue(), getLngValue(), "feed")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            closeUploadList()
        }
    }

    private fun closeUploadList() {
        postView?.closeUploadList()
    }
}
