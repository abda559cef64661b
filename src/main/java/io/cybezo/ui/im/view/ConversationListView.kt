/*
 * Shows a conversation list as a RecyclerView with one header view on top, and passes every row
 * and header click to the single OnItemClickListener stored by setOnClickListener. The nested
 * IMConversationAdapter binds either a message row or a notice row depending on each ConvEntity's
 * itemType. New data comes in through updateList, setData, update and deleteData. update and
 * updateClockNoticeList first set clock-notice flags by asking the WordEggModule registered in
 * IMMgr.moduleMap, then rebind rows with a true payload. Any adapter position built from a data
 * index must add headerLayoutCount, because the header takes the first positions.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.telnonor.lite.im.module.WordEggModule
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.log.CTLog
import io.cybezo.data.im.ConvEntity
import io.cybezo.widget.BottomCloseItemDecoration

class ConversationListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, def: Int = 0
) : RecyclerView(context, attrs, def) {

    /**
     * Built once with the view and attached in init. Row and header callbacks all read its data
     * list.
     */
    private val mAdapter: IMConversationAdapter = IMConversationAdapter()

    /**
     * Assigned in init before any listener or show method touches it, so the lateinit is always
     * set afterwards.
     */
    private lateinit var mIMConversationHeadView: IMConversationHeadView

    init {
        val linearLayoutManager: LayoutManager =
            IMLinearLayoutManager(context, VERTICAL, false)
        addItemDecoration(BottomCloseItemDecoration())
        this.layoutManager = linearLayoutManager

        val defaultItemAnimator = DefaultItemAnimator()
        defaultItemAnimator.removeDuration = 0
        defaultItemAnimator.addDuration = 0
        // With no item animator, rebinds and removals apply at once with no change animation.
        itemAnimator = null
        this.adapter = mAdapter
        mIMConversationHeadView = IMConversationHeadView(context)
        mAdapter.addHeaderView(mIMConversationHeadView)

        // The position is used directly as an index into mAdapter.data. The empty check only
        // guards a click that arrives while the list is cleared.
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (mAdapter.data.size == 0) {
                return@setOnItemChildClickListener
            }
            val convEntity: ConvEntity = mAdapter.data[position]
            when(view.id) {
                R.id.item_conv_container -> {
                    listener?.onItemClick(convEntity, view)
                }
                R.id.item_chat_iv_avatar -> {
                    listener?.onAvatarItemClick(convEntity)
                }
                R.id.delete -> {
                    listener?.onDeleteItemClick(convEntity)
                }
                R.id.iv_clock_notice -> {
                    listener?.onClockItemClick(convEntity)
                }
                // Notice rows hand over their NotificationInfo rather than the entity, matching
                // the header's notice callback below.
                R.id.item_conv_notice_container -> {
                    val mNotificationInfo = convEntity.mNotificationInfo
                    listener?.onNoticeClick(mNotificationInfo)
                }
            }
        }

        mIMConversationHeadView.onGroupClickListener = {
            listener?.onGroupListClick()
        }

        mIMConversationHeadView.onUserRequestClickListener = {
            listener?.onUserRequestClick()
        }

        // Returning true consumes the long press, so no ordinary click follows it. Unlike the
        // click handler, there is no empty-data guard here.
        mAdapter.setOnItemChildLongClickListener { baseQuickAdapter, view, position ->
            val conversationData: ConvEntity = mAdapter.data[position]
            listener?.onLongItemClick(conversationData)
            true
        }

        mIMConversationHeadView.onNoticeViewClickListener = {
            listener?.onNoticeClick(it)
        }
    }

    /**
     * The three show methods only forward to the header view and do not touch the adapter's rows.
     */
    fun showNotice(info: NotificationInfo) {
        mIMConversationHeadView.showNotice(info)
    }

    fun showGroupContractNum(num: Int) {
        mIMConversationHeadView.showGroupContractNum(num)
    }


    fun showRequestNum(num: Int) {
        mIMConversationHeadView.showRequestNum(num)
    }

    /**
     * Each itemType maps to a layout registered in init. convert picks the child view to fill by
     * the same itemType, so a type without a registered layout has no view to bind.
     */
    class IMConversationAdapter :
        BaseMultiItemQuickAdapter<ConvEntity, BaseViewHolder>() {
        override fun convert(holder: BaseViewHolder, item: ConvEntity) {
            if (item.itemType == ConvEntity.notifyItemType) {
                val headerView = holder.getView<IMConversationNoticeView>(R.id.im_item_conversation_header)
                headerView.setNotifyContent(item.mNotificationInfo)
            } else {
                holder.getView<IMConversationView>(R.id.im_item_conversation_view).showData(item)
            }
        }

        /**
         * Rows are rebound here only when payloads are present. Every notify call in this file
         * passes true as the payload, so in-place refreshes take this path rather than a full
         * bind.
         */
        override fun convert(holder: BaseViewHolder, item: ConvEntity, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            if (payloads.isNotEmpty()) {
                if (item.itemType == ConvEntity.notifyItemType) {
                    val headerView = holder.getView<IMConversationNoticeView>(R.id.im_item_conversation_header)
                    headerView.setNotifyContent(item.mNotificationInfo)
                } else {
                    holder.getView<IMConversationView>(R.id.im_item_conversation_view).showData(item)
                }
            }
        }

        init {
            addItemType(ConvEntity.messageItemType, R.layout.item_im_conversation)
            addItemType(ConvEntity.notifyItemType, R.layout.item_im_conversation_header)
            // Only ids registered here trigger the child click listener. They match the cases
            // handled in the click handler's when block.
            addChildClickViewIds(
                R.id.item_conv_container,
                R.id.item_chat_iv_avatar,
                R.id.delete,
                R.id.iv_clock_notice,
                R.id.item_conv_notice_container
            )
            // Only the row container answers a long press.
            addChildLongClickViewIds(R.id.item_conv_container)
        }
    }

    fun getListViewAdapter(): IMConversationAdapter {
        return this.mAdapter
    }

    /**
     * True while a finger is dragging the list.
     */
    val isDragging: Boolean
        get() = scrollState == SCROLL_STATE_DRAGGING


    /**
     * Rows count as the same item when their sessionIds match. Contents are compared field by
     * field, returning false at the first difference, so any field left out here will not count as
     * a change.
     */
    inner class ConversationDiffCallback : DiffUtil.ItemCallback<ConvEntity>() {

        override fun areItemsTheSame(
            oldConvEntity: ConvEntity,
            newConvEntity: ConvEntity
        ): Boolean {
            return oldConvEntity.conversation?.session?.sessionId == newConvEntity.conversation?.session?.sessionId;
        }

        override fun areContentsTheSame(
            oldConvEntity: ConvEntity,
            newConvEntity: ConvEntity
        ): Boolean {
            // The time falls back from last message createAt to session updateAt to 0. For
            // example, old has no last message and updateAt 100, while new has createAt 100: both
            // give 100 and count as equal.
            val oldMessageTime =
                oldConvEntity.conversation?.lastMessage?.message?.createAt
                    ?: oldConvEntity.conversation?.session?.updateAt
                    ?: 0
            val newMessageTime =
                newConvEntity.conversation?.lastMessage?.message?.createAt
                    ?: newConvEntity.conversation?.session?.updateAt
                    ?: 0
            if (oldMessageTime != newMessageTime) return false
            val oldMessageState = oldConvEntity.conversation?.lastMessage?.message?.state
            val newMessageState = newConvEntity.conversation?.lastMessage?.message?.state
            if (oldMessageState != newMessageState) return false
            val oldUnReadNum = oldConvEntity.conversation?.unReadNum
            val newUnReadNum = newConvEntity.conversation?.unReadNum
            if (oldUnReadNum != newUnReadNum) return false
            val oldDraft = oldConvEntity.conversation?.session?.draft
            val newDraft = newConvEntity.conversation?.session?.draft
            if (oldDraft != newDraft) return false
            val oldHasImgNow = oldConvEntity.conversation?.session?.hasUnReadImgNow
            val newHasImgNow = newConvEntity.conversation?.session?.hasUnReadImgNow
            if (oldHasImgNow != newHasImgNow) return false
            val oldStar = oldConvEntity.conversation?.owner?.star
            val newStar = newConvEntity.conversation?.owner?.star
            if (oldStar != newStar) return false
            val oldAvatar = oldConvEntity.conversation?.session?.avatarUrl
            val newAvatar = newConvEntity.conversation?.session?.avatarUrl
            if (oldAvatar != newAvatar) return false
            val oldName = oldConvEntity.conversation?.owner?.showUserName
            val newName = newConvEntity.conversation?.owner?.showUserName
            if (oldName != newName) return false
            val oldTipsFlag = oldConvEntity.conversation?.session?.tipsFlag
            val newTipsFlag = newConvEntity.conversation?.session?.tipsFlag
            if (oldTipsFlag != newTipsFlag) return false
            val oldGroupName = oldConvEntity.conversation?.session?.name
            val newGroupName = newConvEntity.conversation?.session?.name
            if (oldGroupName != newGroupName) return false
            val oldShowClockNotice = oldConvEntity.conversation?.session?.isShowClockNotice
            val newShowClockNotice = newConvEntity.conversation?.session?.isShowClockNotice
            if (oldShowClockNotice != newShowClockNotice) return false

            // mNotificationInfo is read without a safe call, unlike the conversation fields above.
            val unread = oldConvEntity.mNotificationInfo.unread
            val unread1 = newConvEntity.mNotificationInfo.unread
            if (unread != unread1) return false
            return true
        }

        /**
         * The payload is the Boolean result of the sessionId match, so two rows with the same
         * sessionId yield true.
         */
        override fun getChangePayload(oldItem: ConvEntity, newItem: ConvEntity): Any? {
            return oldItem.conversation.session.sessionId == newItem.conversation.session.sessionId
        }
    }

    //删除一条单个数据
    fun deleteData(sessionId: String) {
        // Linear search by sessionId. With no match, indexOfFirst returns -1, the bounds check
        // fails and nothing is removed.
        val index = mAdapter.data.indexOfFirst {
            sessionId == it.conversation.session.sessionId
        }
        if (index >= 0 && index < mAdapter.data.size) {
            mAdapter.removeAt(index)
        }
    }

    /**
     * Every row's flag is cleared first, and then only rows with sessionType 0 can set it again.
     * The first such row throws if WordEggModule is not registered, leaving earlier rows already
     * cleared.
     */
    fun updateClockNoticeList() {
        mAdapter.data.forEach {
            it.conversation.session.isShowClockNotice = false
            if (it.conversation.session.sessionType == 0) {
                val kClass = WordEggModule::class
                if (!IMMgr.moduleMap.containsKey(kClass)) {
                    CTLog.e("GETModule", "no module:$kClass")
                    throw RuntimeException("no module:$kClass reg")
                }
                val mWordEggModule = IMMgr.moduleMap[kClass] as WordEggModule
                if (mWordEggModule.hasClockNoticeUser(it.conversation.session.groupId)) {
                    it.conversation.session.isShowClockNotice = true
                }
            }
        }
        // The range starts after the header and covers every data row, with a true payload so rows
        // go through the payload convert.
        mAdapter.notifyItemRangeChanged(mAdapter.headerLayoutCount, mAdapter.data.size, true)
    }

    /**
     * setList replaces the adapter's data with the given list in one call.
     */
    suspend fun updateList(data: List<ConvEntity>?) {
        mAdapter.setList(data)
    }

    /**
     * Replaces the row at a data index, not an adapter position.
     */
    suspend fun setData(index: Int, convEntity: ConvEntity) {
        mAdapter.setData(index, convEntity)
    }

    /**
     * With one header, data index 0 becomes adapter position 1.
     */
    fun updateIndex(index: Int) {
        //加上header的数量
        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount, true)
    }

    /**
     * For rows with an owner uid and sessionType 0, the clock flag is only ever set to true here,
     * never cleared, and the distance is filled in. Other rows keep whatever flag they already
     * had.
     */
    suspend fun update(data: List<ConvEntity>?) {
        data?.forEach {
            it.conversation?.owner?.uid?.let { id ->
                if (it.conversation.session.sessionType == 0) {
                    val kClass = WordEggModule::class
                    if (!IMMgr.moduleMap.containsKey(kClass)) {
                        CTLog.e("GETModule", "no module:$kClass")
                        throw RuntimeException("no module:$kClass reg")
                    }
                    val mWordEggModule = IMMgr.moduleMap[kClass] as WordEggModule
                    if (mWordEggModule.hasClockNoticeUser(it.conversation.session.groupId)) {
                        it.conversation.session.isShowClockNotice = true
                    }
                    it.distance = IMConversationView.getUserDistance(id);
                }
            }
        }
        // An empty incoming list, an empty adapter or a size change falls back to a full replace.
        // Otherwise the same-size list is swapped in place and rebound.
        if (data.isNullOrEmpty() || mAdapter.data.size == 0 || mAdapter.data.size != data.size) {
            mAdapter.setList(data)
            return
        }
        // Same-size lists are copied into the adapter's own list and rebound in place, which
        // avoids structural add or remove notifications.
        mAdapter.data.clear()
        mAdapter.data.addAll(data)
        mAdapter.notifyItemRangeChanged(mAdapter.headerLayoutCount, data.size, true)
    }

    /**
     * Stays null until setOnClickListener is called. Until then, every click callback is skipped
     * by the safe calls.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Overloads View.setOnClickListener by parameter type. It only stores the listener used by all
     * row and header callbacks.
     */
    fun setOnClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        /**
         * view is only passed when a row container is clicked.
         */
        fun onItemClick(convEntity: ConvEntity, view: View? = null)
        fun onLongItemClick(convEntity: ConvEntity)
        fun onUserRequestClick()
        fun onGroupListClick()
        fun onAvatarItemClick(convEntity: ConvEntity)
        fun onDeleteItemClick(convEntity: ConvEntity)
        fun onClockItemClick(convEntity: ConvEntity)
        fun onNoticeClick(notificationInfo: NotificationInfo)
    }

    class IMLinearLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) :
        LinearLayoutManager(context, orientation, reverseLayout) {

        /**
         * If the layout pass throws IndexOutOfBoundsException, it is printed and the pass ends
         * without rethrowing.
         */
        override fun onLayoutChildren(recycler: Recycler, state: State) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (e: java.lang.IndexOutOfBoundsException) {
                e.printStackTrace();
            }
        }
    }
}
