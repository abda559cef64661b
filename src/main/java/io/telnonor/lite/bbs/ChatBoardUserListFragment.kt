/*
 * Shows the posts of one user, identified by the route's id parameter, on top of the shared chat
 * board list screen. Loaded pages arrive through the view model's user-list LiveData, are tagged
 * as user posts and forwarded to the base list data. A school-auth header is added when posts
 * exist and the cache says tips are due, and it is removed when an auditing event arrives.
 * Deletions are rebroadcast on the event bus, and exposure analytics map visible rows back to data
 * indices.
 */
package io.telnonor.lite.bbs

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.bbs.cache.CacheUtils
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.modules.now.databinding.EmptyBbsUserBinding
import io.telnonor.lite.modules.now.databinding.HeaderSchoolAuthBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.ui.discover.utils.ItemVisibleUtils

@FragmentProvider(link = ["bbs/chat_board_user_list"])
class ChatBoardUserListFragment : ChatBoardListFragment() {

    /**
     * A null or 0 value makes loadData do nothing.
     */
    @Param(name = "id")
    var userId: Long? = null

    private val log = CTLog("ChatBoardUserListFragment->")

    override fun initData() {
        super.initData()
        // Every post is marked as user type before being posted, so the shared list renders it in
        // that mode.
        viewModel.chatBoardUserList.observe(this) {
            it?.let { data ->
                data.postInfos?.forEach { post ->
                    post.businessType = ChatBoardData.BUSINESS_TYPE_USER
                }
                viewModel.chatBoardListData.postValue(data.postInfos)
                data.postInfos?.size?.let { size ->
                    if (size > 0) {
                        // posts loaded, check the school authentication status
                        checkSchoolAuth()
                    }
                }
            }
        }
    }

    /**
     * New posts go to the top, and the list scrolls there so the post is in view.
     */
    override fun insertChatBoard(chatBoard: ChatBoardData?) {
        chatBoard?.let {
            it.businessType = ChatBoardData.BUSINESS_TYPE_USER
            adapter.addData(0, it)
            binding.recyclerView.scrollToPosition(0)
        }

    }

    override fun deleteChatBoard(postId: Long) {
        super.deleteChatBoard(postId)
        // Posted after the base removal so that other screens can drop the same post id.
        LiveEventBus.get<Long>("KEY_BBS_DELETE").post(postId)
    }

    private fun checkSchoolAuth() {
        if (CacheUtils.needShowAuthTips()) {
            addAuthHeader()
        }
    }

    private fun addAuthHeader() {
        val headerLayout = adapter.headerLayout
        // The tag lookup keeps repeated loads from stacking several auth headers.
        val hasHeader =
            headerLayout?.children?.firstOrNull { view -> view.tag == "school_auth" } as? View
        if (headerLayout == null || hasHeader == null) {
            adapter.addHeaderView(getAuthHeader())
        }
    }

    private fun removeAuthHeader() {
        val headerLayout = adapter.headerLayout
        if (headerLayout != null) {
            val hasHeader =
                headerLayout.children.firstOrNull { view -> view.tag == "school_auth" }
            if (hasHeader != null) {
                adapter.removeHeaderView(hasHeader)
            }
        }
    }

    private fun getAuthHeader(): View {
        val headerView = HeaderSchoolAuthBinding.inflate(LayoutInflater.from(context))
        headerView.root.setTag("school_auth")
        headerView.root.singleClick {
        }
        return headerView.root
    }

    override fun loadData() {
        // Cursor paging: the last item's postId asks for the next page, while an empty list sends
        // null for the first page.
        userId?.takeIf { it != 0L }?.let {
            val postId: Long? =
                if (adapter.data.isEmpty()) null else (adapter.data.last() as? ChatBoardData)?.postId
            viewModel.loadChatBoardListByUserId(it, postId = postId)
        }
    }

    override fun onAnalyzeExposure() {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        val r = ItemVisibleUtils.linearOutRange(lm)
        // Visible positions include header rows, so subtracting the header count gives data
        // indices. With one header and rows 0..5 visible over three posts, start -1 clamps to 0
        // and end 4 clamps to 2.
        var start = r[0] - adapter.headerLayoutCount
        if (start < 0) start = 0
        var end = r[1] - adapter.headerLayoutCount
        if (end > adapter.data.size - 1) end = adapter.data.size - 1
        log.d(" scrollAnalyze ${start} - ${end}")
        adapter.data.forEachIndexed { index, itemData ->
            val data = itemData as BBSMultiItemEntity
            if (start <= index && index <= end) {
                if (data.itemType != BBSMultiItemEntity.TYPE_TOPIC_LINEAR) {
                    BBSAnalyzeUtils.bbsExposure(data, autoFrom)
                }
            }
        }
    }

    override fun getEmptyView(): View {
        val view = EmptyBbsUserBinding.inflate(LayoutInflater.from(context))
        view.root.singleClick {
        }
        return view.root
    }

    override fun getEndView(): View {
        BBSAnalyzeUtils.bbsListViewEnd()
        return super.getEndView()
    }

    override fun initListener() {
        super.initListener()
        // Any value, true or false, is cached and removes the header.
        LiveEventBus.get<Boolean>("KEY_SCHOOL_AUTH_AUDITING").observe(this) {
            CacheUtils.isAuthAuditing = it
            removeAuthHeader()
        }
        LiveEventBus.get<Long>("KEY_BBS_RELEASE_SUCCESS").observe(this) {
            // Fetches the details of the just-released post, passing the current latitude and
            // longitude.
            viewModel.loadChatBoardDetails(it, getLatValue(), getLngValue())
        }
    }
}
