/*
 * Shows a topic's newest posts as a paged list and splices in posts the user publishes to the same
 * topic. loadData requests a page keyed by the last post's createTime, and getShowData merges the
 * topic item into it and restores locally inserted posts after a refresh. A release listener
 * registered in initListener waits until loading ends, then asks for the new post's details, which
 * insertChatBoard places above the first post and records in cacheList. Exposure analytics cover
 * only the visible data rows, with header rows excluded.
 */
package io.telnonor.lite.bbs.topic

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.bbs.BBSMultiItemEntity
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardListFragment
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.viewmodel.TopicViewModel
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.log.CTLog
import io.cybezo.ui.discover.utils.ItemVisibleUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["bbs/bbs_topic_new_list"])
class BBSTopicNewListFragment : ChatBoardListFragment() {

    private val log = CTLog("BBSTopicNewListFragment->")

    // Posts inserted locally, kept at the top again after a refresh
    private val cacheList = arrayListOf<ChatBoardData>()

    @Param(name = "data")
    var topicData: TopicContentData? = null

    private val topicViewModel by lazy {
        val view = ViewModelProvider(this)
        view.get(TopicViewModel::class.java)
    }

    override fun loadData() {
        // The paging cursor is null for the first page or an empty list. Otherwise it is the
        // createTime of the last adapter item, or null if that item is not ChatBoardData.
        val lastTime = if (adapter.data.isEmpty() || page == 0) {
            null
        } else {
            adapter.data.last().let { (it as? ChatBoardData) }?.createTime
        }
        // With no topicData, no request is made.
        topicData?.let {
            viewModel.loadBBSNewListByTopicId(it.topicId, lastTime)
        }
    }

    override fun getShowData(list: ArrayList<ChatBoardData>): ArrayList<BBSMultiItemEntity> {
        val returnList =
            topicViewModel.insertTopicToBBSList(list, topicData)


        // A cached post missing from the refreshed page is pushed to index 0, one post at a time,
        // so the last cached post ends up on top.
        if (isRefresh && cacheList.size > 0) {
            cacheList.forEach { cache ->
                val postIds = returnList.map { data -> (data as ChatBoardData).postId }
                if (postIds.indexOf(cache.postId) == -1) {
                    returnList.add(0, cache)
                }
            }
        }

        return returnList
    }

    override fun onAnalyzeExposure() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val outRange = ItemVisibleUtils.linearOutRange(layoutManager)
        // outRange holds adapter positions that include headers, so subtracting headerLayoutCount
        // turns them into data indices, clamped to 0..size-1. For example, with 1 header, a range
        // of [0,5] and 10 items, the result is 0..4.
        var visibleStart = (outRange[0] - (adapter.headerLayoutCount ?: 0))
        if (visibleStart < 0) visibleStart = 0
        var visibleEnd = (outRange[1] - (adapter.headerLayoutCount ?: 0))
        if (visibleEnd > (adapter.data.size - 1)) visibleEnd = adapter.data.size - 1

        log.d(" scrollAnalyze $visibleStart - $visibleEnd")

        adapter.data.forEachIndexed { index, data ->
            data as BBSMultiItemEntity
            // Only ChatBoardData items inside the range whose isSendAnalyze is false are reported.
            if (index in (visibleStart..visibleEnd) && data is ChatBoardData && !data.isSendAnalyze) {
                BBSAnalyzeUtils.bbsListExposure(data, autoFrom)
            }
        }
    }

    override fun getEndView(): View {
        // The end-of-list event is logged every time the end view is requested.
        BBSAnalyzeUtils.bbsListViewEnd(topicData)
        return super.getEndView()
    }

    override fun onRefreshItem(data: ChatBoardData) {
        val pos = findChatBoardItemByPostId(data.postId)
        if (pos != -1) {
            // The new data takes over the score of the item it replaces.
            val prevData = adapter.getItem(pos) as ChatBoardData
            data.score = prevData.score
            adapter.setData(pos, data)
        }
    }

    override fun initListener() {
        super.initListener()
        BbsReleaseTaskManager.addListener(object : BbsReleasedListener {
            override fun onSucceed(bbsTask: BbsTask) {
                topicData?.let {
                    // Only releases for this fragment's topic are handled. The task's own
                    // topicData is preferred, with the current topic as fallback.
                    if (bbsTask.taskModel.topicId == it.topicId) {
                        insertTopic(bbsTask.model.postId, bbsTask.taskModel.topicData ?: it)
                    }
                }
            }

            override fun onError(bbsTask: BbsTask, error: Exception) {

            }

            override fun onProgress(bbsTask: BbsTask, progress: Float) {

            }

            override fun onRetry(bbsTask: BbsTask) {

            }

            override fun onStart(bbsTask: BbsTask) {

            }
        }, this)
    }

    private fun insertTopic(
        postId: Long, publishTopic: TopicContentData
    ) {
        launch {
            // Wait until the list has finished loading before fetching the new post
            while (true) {
                if (binding.loadingView.visibility == View.VISIBLE) {
                    delay(1000)
                } else {
                    break
                }
            }
            viewModel.loadChatBoardDetails(
                postId, getLatValue(), getLngValue()
            )
        }
    }

    override fun insertChatBoard(data: ChatBoardData?) {
        if (data != null) {
            // Inserts at the first TYPE_CHAT_BOARD item, so any entries before it stay above, or
            // at 0 if there is none.
            val pos =
                adapter.data.map { data -> data.itemType }.indexOf(BBSMultiItemEntity.TYPE_CHAT_BOARD)
            val insertPos = if (pos != -1) pos else 0

            topicData?.let {
                data.currTopicData = it
            }
            // Remembered so getShowData can restore it after a refresh.
            cacheList.add(data)
            adapter.addData(insertPos, data)

            binding.recyclerView.scrollToPosition(0)
        }
    }

}
