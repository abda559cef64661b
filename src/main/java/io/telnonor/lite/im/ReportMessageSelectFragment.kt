/*
 * Shows a chat's messages in select mode so the user can pick messages to report, and hands the
 * picked ones back over an event bus. handleData resolves the group or contact named by the route
 * parameters, fetches its session into mSession, then streams that session's paged messages into
 * mAdapter, adding time labels on the way. Selection changes arrive as "im_select_click_message"
 * events, flip the matching item's isSelect flag in the adapter snapshot and redraw that row; the
 * complete button gathers the selected items from the snapshot and posts them as
 * "im_select_message" before closing. initView must run before initListener, because the adapter
 * is created there.
 */
package io.telnonor.lite.im

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentReportMessgeSelectBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.ui.im.adapter.IMChatAdapter
import io.cybezo.ui.im.provider.IMChatItemOperate
import io.cybezo.ui.im.view.IMChatRecyclerView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im-report-message-select"])
class ReportMessageSelectFragment: BaseBindFragment<FragmentReportMessgeSelectBinding>() {
    override fun getLayout(): Int = R.layout.fragment_report_messge_select
    /**
     * Assigned in initView only when a context is available; the listeners, the paging collector
     * and the scroll helper all read it, and the selection state lives on the items of its
     * snapshot.
     */
    lateinit var mAdapter: IMChatAdapter
    /**
     * Filled by getData from SessionModule; getMessage reads its session id and does nothing while
     * it is null.
     */
    private var mSession: Session? = null

    /**
     * Compared against SessionType.GROUP in getData; any other value is handled as a one-to-one
     * chat.
     */
    @Param(name = "session_type")
    private var sessionType: Int = 0

    /**
     * Peer user id, or the group id for group sessions.
     */
    @Param(name = "user_id")
    private var userId: Long = 0

    @Param(name = "data")
    var messageList: MutableList<Message> = mutableListOf()

    override fun initView() {
        super.initView()
        context?.let { context ->
            mBinding.tvCancel.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).run {
                    // Pushes the cancel button below the status bar; assigning layoutParams back
                    // is what makes the view apply the changed margin.
                    topMargin = ImmersionBar.getStatusBarHeight(context)
                    layoutParams = this
                }
            }
            val messageOperator = IMChatItemOperate()
            mBinding.btnComplete.apply {
                setRoundRect(8f.toPX)
            }
            mAdapter =  IMChatAdapter(context, messageOperator)
            messageOperator.setSelectMode(true)
            mBinding.rvMessageList.apply {
                addItemDecoration(IMChatRecyclerView.ItemDecoration(mAdapter))
                // With no item animator, the notifyItemChanged calls from selection toggles redraw
                // rows without animation.
                itemAnimator = null
                adapter = mAdapter
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Clicks within 800 ms of the previous one are ignored
        val tvCancel: View = mBinding.tvCancel
        tvCancel.forbidSimulateClick()
        tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the 800 ms check, so every click on such a view goes through.
            if (currentTimeMillis - tvCancel.lastClickTime > 800L || tvCancel is Checkable) {
                tvCancel.lastClickTime = currentTimeMillis
                finish(true)
            }
        }

        val btnComplete: View = mBinding.btnComplete
        btnComplete.forbidSimulateClick()
        btnComplete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnComplete.lastClickTime > 800L || btnComplete is Checkable) {
                btnComplete.lastClickTime = currentTimeMillis
                // Null snapshot entries are placeholders for pages not loaded yet, so only loaded,
                // selected messages are posted.
                val messageSelect = mAdapter.snapshot().filterNotNull()
                    .filter { it.isSelect }
                LiveEventBus.get<List<Message>>("im_select_message").post(messageSelect)
                finish(true)
            }
        }


        // Scrolls only when the list already sits at its end, so inserted or changed items keep
        // the view on the latest message without moving a user who is reading older ones.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (mBinding.rvMessageList.isInEnd()) {
                    listViewScrollToBottom()
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                if (mBinding.rvMessageList.isInEnd()) {
                    listViewScrollToBottom()
                }
            }
        })
        LiveEventBus.get<Message>("im_select_click_message").observe(this){
            val list = mAdapter.snapshot()
            val messageSelect = list.filterNotNull().filter { it.isSelect }
            // Caps the selection at 100: with 100 already selected, clicking an unselected message
            // only shows a toast, while clicking a selected one still passes so it can be
            // deselected.
            if(messageSelect.size >= 100 && !it.isSelect){
                i18n("select_message_limit_toast").toast()
                return@observe
            }
            // The event object may be a different instance from the adapter's item, so the match
            // is by clientMsgId; the new state is the inverse of the event's isSelect flag, and
            // when nothing matches nothing changes.
            val targetItem = list.filterNotNull().find { item ->
                item.message.clientMsgId == it.message.clientMsgId
            }
            targetItem?.let { item ->
                val index = list.indexOf(item)
                item.isSelect = !it.isSelect
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Only starts the lookup chain; the work runs in the coroutines that getData and getMessage
     * launch.
     */
    override suspend fun handleData() {
        super.handleData()
        getData()
    }


    private fun getData() {
        launch {
            // For groups userId holds the group id. Each branch closes the screen when the group,
            // contact or session lookup yields null, so getMessage only runs with mSession set.
            if (sessionType == SessionType.GROUP) {
                // Fetch group info, then its session
                val group = getModule<GroupModule>().getGroupById(userId)
                if (group == null) {
                    CTLog.e("ReportMessageSelectFragment", "group is null")
                    finish(true)
                    return@launch
                }
                mSession = getModule<SessionModule>().queryGroupConv(
                    groupId = group.groupId,
                    uid = KVUser.getUserId(),
                    groupName = group.groupName ?: "",
                    groupAvatar = group.groupAvatar
                )
                if (mSession != null) {
                    getMessage()
                } else {
                    finish(true)
                    CTLog.e("ReportMessageSelectFragment", "Group session is null")
                }
            } else {
                val contactEntity = getModule<ContactModule>().getContactById(userId)
                if (contactEntity == null) {
                    CTLog.e("ReportMessageSelectFragment", "contactEntity is null")
                    finish(true)
                    return@launch
                }
                mSession = getModule<SessionModule>().querySingleConv(
                    uid = userId,
                    name = contactEntity.nickname ?: "",
                    avatar = contactEntity.avatar ?: ""
                )
                if (mSession != null) {
                    getMessage()
                } else {
                    finish(true)
                    CTLog.e("ReportMessageSelectFragment", "Session is null")
                }
            }
        }
    }

    /**
     * Looks up a registered IM module, failing when it was never registered.
     */
    private inline fun <reified T : AbsModule> getModule(): T {
        // The reified type's KClass is the map key; the missing module is logged under "GETModule"
        // before the exception is thrown.
        val key = T::class
        if (!IMMgr.moduleMap.containsKey(key)) {
            CTLog.e("GETModule", "no module:$key")
            throw RuntimeException("no module:$key reg")
        }
        return IMMgr.moduleMap[key] as T
    }

    private fun getSelectMessage(){
        val messageSelect = mAdapter.snapshot().filterNotNull()
            .filter { it.isSelect }
        if(messageSelect.isNotEmpty()){
            mBinding.btnComplete.isEnabled = true
        }else{
            mBinding.btnComplete.isEnabled = false
        }

    }

    private fun getMessage() {
        launch {
            // Runs only when a session id exists. Each PagingData from querySelectMsgByCid gets
            // its time labels and is cached in the fragment's scope so it can be collected again,
            // and collectLatest cancels a pending submitData when a newer PagingData arrives.
            mSession?.session?.sessionId?.run {
                getModule<MessageModule>().querySelectMsgByCid(mSession?.session?.sessionId!!)
                    .map {
                        chatMessageHelper(it)
                    }
                    .cachedIn(this@ReportMessageSelectFragment)
                    .buffer(64)
                    .collectLatest {
                        mAdapter.submitData(it)
                    }
            }
        }
    }


    /**
     * An item's time fields are set only when the next item is mapped, because whether a time
     * shows depends on the next message. For A at t1 followed by B at t2, mapping B sets
     * A.isShowTime from isShowChatTime(t1, t2) and A.timeStr from the formatted t1. lastItem is
     * shared across all pages of one PagingData, and this pass leaves the last mapped item's
     * fields unset.
     */
    private fun chatMessageHelper(mPageData: PagingData<Message>): PagingData<Message> {
        var lastItem: Message? = null
        return mPageData.map { value ->
            lastItem?.isShowTime = TimeUtils.isShowChatTime(
                lastItem!!.message.createAt,
                value.message.createAt
            )
            lastItem?.timeStr = TimeUtils.formatChatTime(lastItem!!.message.createAt)
            lastItem = value
            value
        }
    }

    /**
     * Scroll the chat page to the bottom.
     */
    fun listViewScrollToBottom(isDelayed: Boolean = false, delay: Long? = 100) {
        // Scrolls to adapter position 0, offset by the full screen height; with isDelayed the same
        // scroll is posted after delay ms, and 100 ms is used when delay is null.
        val mLayoutManager = mBinding.rvMessageList.layoutManager as LinearLayoutManager
        if (isDelayed) {
            mBinding.rvMessageList.postDelayed({
                mLayoutManager.scrollToPositionWithOffset(0, ScreenUtils.getScreenHeight())
            }, delay ?: 100)
        } else {
            mLayoutManager.scrollToPositionWithOffset(0, ScreenUtils.getScreenHeight())
        }
    }

}
