/*
 * Shows a modal list of friend requests, split into a pending section and a history section, and
 * lets the user accept, reject or open each requester. handleData starts getServiceListData, which
 * fetches both lists from the server and passes them to showData. showData builds one
 * ContactTitleNode section per non-empty list through createTitle and hands them to the shared
 * adapter. Row actions come in through setItemClickListener: accepting goes to
 * RequestSettingFragment, while rejecting calls the contact module and patches the row through
 * updateList. Notifications from ContactModule either trigger a full refetch or change the status
 * of a single row.
 */
package io.telnonor.lite.im.contact

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.IMContactNodeAdapter
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.RequestParams
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserRequestListBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.im.IMUserRequestFragment
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utils.ToolsUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.widget.BottomCloseItemDecoration
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-request-list"])
class IMUserRequestListFragment : BaseBindModalFragment<FragmentUserRequestListBinding>() {
    override val mBaseModalStyle: Int = 4
    override var isShowRainbowView: Boolean = true
    override fun getLayout(): Int = R.layout.fragment_user_request_list
    /**
     * The one adapter instance that initView attaches and that showData, createTitle and
     * updateList all read or mutate, so changes to its nodes appear on screen.
     */
    private val mIMContactNodeAdapter: IMContactNodeAdapter by lazy { IMContactNodeAdapter() }
    /**
     * Holds the last lists passed to showData; showData is the only place that writes it.
     */
    private var historyList: List<FriendInfo>? = null
    private var requestList: List<FriendInfo>? = null

    override fun initView() {
        super.initView()
        // Turning off the animator makes notifyDataSetChanged and setNewInstance redraw rows
        // without item animations.
        binding.rvList.itemAnimator = null
        binding.rvList.addItemDecoration(BottomCloseItemDecoration())
        binding.rvList.adapter = mIMContactNodeAdapter
        binding.contactIncludeEmptyView.emptyTvTitle.textId = "im_request_empty_title"
        binding.contactIncludeEmptyView.emptyTvSubtitle.textId = "im_request_empty_note"
        binding.contactIncludeEmptyView.emptyBtnAction.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        setItemClickListener()
        binding.contactIncludeEmptyView.emptyBtnAction.singleClick {
        }
        // Registered with this fragment as owner; getContactModule throws if the module is not
        // registered, so initListener fails at that point.
        getContactModule().addContactListener(this, object : ContactModule.ContactListener {
            override fun onContactList(
                list: List<ContactEntity>,
                groupList: List<GroupEntity>?
            ) {
            }

            override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                // A new request adds a row, so the whole list is fetched again. Blocked and
                // refused users get status 2, added friends get status 1, and every other type is
                // ignored.
                if (type == NotifyType.FRIEND_REQUEST.type) {
                    getServiceListData()
                } else if (type == NotifyType.USER_BLOCKED.type) {
                    updateList(contactEntity.uid, false)
                } else if (type == NotifyType.FRIEND_ADDED.type) {
                    updateList(contactEntity.uid, true)
                } else if (type == NotifyType.FRIEND_REQUEST_REFUSED.type) {
                    updateList(contactEntity.uid, false)
                }
            }
        })
    }

    override suspend fun handleData() {
        super.handleData()
        getServiceListData()
    }

    // Looks up the registered contact module and fails if it is missing
    private fun getContactModule(): ContactModule {
        val clazz = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        return IMMgr.moduleMap[clazz] as ContactModule
    }

    private fun setItemClickListener() {
        mIMContactNodeAdapter.setOnContactItemClickListener(object :
            ContactNodeProvider.OnContactItemClickListener {
            override fun onItemClick(view: View, data: ContactNode, position: Int) {
                // Taps that follow a previous one too quickly are dropped; the request buttons and
                // avatar below use a 500 ms window.
                if (ToolsUtils.isFastDoubleClick()) return
                showUserInfo(data)
            }

            override fun onClick(isAgreed: Boolean, item: ContactNode) {
                if (ToolsUtils.isFastDoubleClick(500)) return
                context?.let {
                    // Clears the notification whose id is the requester's uid converted to Int
                    // (its low 32 bits), and also the one with id 0.
                    TelnonorNotificationManager.cancelNotify(item.uid.toInt())
                    TelnonorNotificationManager.cancelNotify(0)
                }
                handleFriendRequest(isAgreed, item)
            }

            override fun onAvatarClick(item: ContactNode) {
                if (ToolsUtils.isFastDoubleClick(500)) return
                // If the user has an unread Now image, that single user opens in the preview;
                // otherwise their profile opens.
                if (item.hasUnReadImgNow) {
                    val pre = Pair(0, 0)
                    NowPreviewFragmentV110.preview(
                        this@IMUserRequestListFragment,
                        PreViewType.LIST,
                        arrayListOf(item.uid),
                        pre, false, false,
                        form = "friend_list"
                    )
                } else {
                    showUserInfo(item)
                }
            }
        })
    }

    private fun getServiceListData() {
        launch {
            val start = System.currentTimeMillis()
            val result = UTIMRepo.api.getFriendRequestList()
            val delta =  System.currentTimeMillis() - start
            // Make the request take at least 400 ms
            if(delta <= 400L){
                delay(400L - delta)
            }
            // On a failed request the empty view is shown and the adapter data is left as it was.
            if (result is ApiResult.Success) {
                // unHandleList fills the pending section and handledList fills the history
                // section.
                showData(result.data.unHandleList, result.data.handledList)
            } else {
                setNoDataView()
            }
        }
    }

    private fun handleFriendRequest(isAgreed: Boolean, item: ContactNode) {
        // The server receives AGREE or REFUSE, while the analytics event below uses accept or
        // reject.
        val action = if(isAgreed){
            "AGREE"
        }else{
            "REFUSE"
        }
        launch {
            val argsMap = HashMap<String, Any?>()
            argsMap["action"] = if (isAgreed) "accept" else "reject"
            argsMap["upal_id"] = item.uid
            argsMap["type"] =
                item.friendRequestSource?.sourceType?.lowercase(Locale.ROOT) ?: "unknown"
            Analyze.event("friend_request_action", argsMap)

            // An accepted request is passed to RequestSettingFragment and the row is not updated
            // here; in this code it changes only when a FRIEND_ADDED notification reaches the
            // contact listener.
            if (isAgreed) {
                val params = RequestParams()
                params.friendRequestId = item.friendReqId.toString()
                params.friendId = item.uid
                params.option = action
                params.userName = item.nickname
                params.avatar = item.avatar
                RequestSettingFragment.acceptRequest(
                    this@IMUserRequestListFragment,
                    params,
                    item.friendRequestSource?.getFriendRequestSourceStr()
                )
            } else {
                // The loading view covers the suspend call and is dismissed before the result is
                // checked, so both outcomes leave it hidden.
                ViewLoading.show(context)
                val result = getContactModule().handleFriendRequest(
                    item.friendReqId.toString(), item.uid,
                    action, item.nickname, item.avatar,
                    false
                )
                ViewLoading.dismiss(context)
                if (result is ApiResult.Success) {
                    // isAgreed is always false on this branch, so the row gets status 2.
                    updateList(item.uid, isAgreed)
                } else {
                    context?.let {
                        IMUserRequestFragment.showHandleFriendRequestToast(
                            it, result, from = "friend_request"
                        )
                    }
                }
            }

        }

    }

    /**
     * Walks the section headers in adapter order and updates the first child whose uid matches,
     * then stops. If the same uid is in both sections, only the pending one changes, because it
     * comes first. The status becomes 1 when agreed and 2 otherwise, and mySendQuest is cleared.
     */
    fun updateList(userId: Long, isAgreed: Boolean) {
        for (titleNode in mIMContactNodeAdapter.data) {
            if(titleNode is ContactTitleNode){
                val found = titleNode.childNode?.map { con ->
                    con as ContactNode
                }?.firstOrNull { item ->
                    item.uid == userId
                } ?: continue
                found.requestStatus = if (isAgreed) 1 else 2
                found.mySendQuest = false
                mIMContactNodeAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    private fun showData(requestList: List<FriendInfo>?, historyList: List<FriendInfo>?) {
        this.requestList = requestList
        this.historyList = historyList
        // When both lists are null or empty, the empty view is shown and the adapter keeps its
        // previous nodes.
        if (requestList.isNullOrEmpty() && historyList.isNullOrEmpty()) {
            setNoDataView()
            return
        }
        setDataView()
        val temList: MutableList<BaseNode> = java.util.ArrayList()

        // Sections are ordered with pending (id 0) before history (id 1); an empty list adds no
        // section.
        if (!requestList.isNullOrEmpty()) {
            temList.add(createTitle(0, requestList))
        }
        if (!historyList.isNullOrEmpty()) {
            temList.add(createTitle(1, historyList))
        }
        mIMContactNodeAdapter.setNewInstance(temList)
    }

    private fun createTitle(
        id: Int,
        list: List<FriendInfo>?
    ): ContactTitleNode {
        // The pending title carries a count, for example "<pending text> - 3" for three requests;
        // the history title has no count.
        val title = when (id) {
            0 -> {
                "${"im_request_pending".i18n()} - ${list?.size ?: 0}"
            }
            1 -> {
                "im_last_3mon".i18n()
            }
            else -> {
                "${"common_upal_title".i18n()} - ${list?.size ?: 0}"
            }
        }

        val tempList =
            list?.map { m -> ContactNode.contactEntityToContactNote(m,id == 0)}?.toMutableList<BaseNode>()
        val node = ContactTitleNode(
            title, id, tempList
        )
        // Copies the expanded state from the current section that has the same title. Because the
        // pending title includes the count, a change from 3 to 2 requests gives a new title, and
        // that section starts with its default expansion.
        mIMContactNodeAdapter.data.forEach {
            if (it is ContactTitleNode && it.mTitle == node.mTitle) {
                node.isExpanded = it.isExpanded
            }
        }
        return node
    }

    private fun showUserInfo(contactEntity: ContactNode) {
        val uid = contactEntity.uid
        // Only the uid and the request source are passed; the other arguments are empty strings.
        NavService.userNav.openUserInfo(
            "",
            uid,
            "",
            "",
            contactEntity.friendRequestSource
        )
    }

    private fun setNoDataView() {
        // Only the empty view is made visible; the list's own visibility is left as it is.
        binding.contactFlEmptyView.visibility = View.VISIBLE
    }

    private fun setDataView() {
        // Hides the empty view and shows the list, reversing setNoDataView.
        binding.contactFlEmptyView.visibility = View.GONE
        binding.rvList.visibility = View.VISIBLE
    }
}
