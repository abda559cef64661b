/*
 * Routed fragment that lists one topic's hot posts, with the topic passed in as the "data"
 * parameter. loadData pages through the list by sending the score, id and interaction count of the
 * last loaded post to the view model as a cursor. getShowData merges the topic into the list
 * through a separate TopicViewModel. Exposure analytics cover only the rows on screen, and
 * refreshed posts keep their old score.
 */
package io.telnonor.lite.bbs.topic

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.telnonor.lite.bbs.BBSMultiItemEntity
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.ChatBoardListFragment
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.viewmodel.TopicViewModel
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.log.CTLog
import io.cybezo.ui.discover.utils.ItemVisibleUtils

@FragmentProvider(link = ["bbs/bbs_topic_hot_list"])
class BBSTopicHotListFragment : ChatBoardListFragment() {
    private val log = CTLog("BBSTopicHotListFragment->")

    @Param(name = "data")
    var topicData: TopicContentData? = null

    /**
     * This view model is scoped to this fragment and is separate from the inherited viewModel that
     * loads pages.
     */
    private val topicViewModel: TopicViewModel by lazy {
        ViewModelProvider(this@BBSTopicHotListFragment)[TopicViewModel::class.java]
    }

    override fun loadData() {
        var curScore: Float? = null
        var position: Long? = null
        var interactionNum: Int? = null
        // On page 0 or an empty list the cursor stays null, so loading starts from the top; a last
        // item that is not a ChatBoardData also gives null values.
        if (adapter.data.isNullOrEmpty().not() && page != 0) {
            val data = adapter.data.last() as? ChatBoardData
            curScore = data?.score
            position = data?.postId
            interactionNum = data?.interactionNum
        }
        // With no topic set, nothing is loaded.
        topicData?.let { viewModel.loadBBSListByTopicId(it.topicId, curScore, position, interactionNum) }
    }

    override fun getShowData(list: ArrayList<ChatBoardData>): ArrayList<BBSMultiItemEntity> {
        return topicViewModel.insertTopicToBBSList(list, topicData)
    }

    override fun onAnalyzeExposure() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val visibleItem = ItemVisibleUtils.linearOutRange(layoutManager)
        // Visible positions count header rows, so subtracting the header count and clamping gives
        // data indices; for example, with 1 header, visible 0..5 and 3 items, the range becomes
        // 0..2.
        var start = visibleItem[0] - adapter.headerLayoutCount
        start = if (start < 0) 0 else start
        var end = visibleItem[1] - adapter.headerLayoutCount
        end = if (end > adapter.data.size - 1) adapter.data.size - 1 else end
        log.d(" scrollAnalyze $start - $end")
        adapter.data.forEachIndexed { index, item ->
            if ((start..end).contains(index) && item is ChatBoardData) {
                // Only posts not yet flagged with isSendAnalyze are reported.
                if (item.isSendAnalyze.not()) {
                    BBSAnalyzeUtils.bbsListExposure(item, autoFrom)
                }
            }
        }
    }

    override fun getEndView(): View {
        // List-end analytics fire every time the end view is built.
        BBSAnalyzeUtils.bbsListViewEnd(topicData)
        return super.getEndView()
    }

    override fun onRefreshItem(data: ChatBoardData) {
        val position = findChatBoardItemByPostId(data.postId)
        if (position != -1) {
            val old = adapter.getItem(position) as ChatBoardData
            // Keeping the old score leaves unchanged the cursor that loadData reads from the last
            // item; a position of -1 means the post is not listed, and nothing is updated.
            data.score = old.score
            adapter.setData(position, data)
        }
    }
}
