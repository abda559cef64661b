/*
 * Shows a modal list of pending join requests for one group, pages through them, and lets the
 * viewer approve or reject each one. initView sets up the list, empty view and footer, loads the
 * first page, marks the group's requests as clicked in UserCenter and posts true on
 * "close_group_notice". Each page comes from GroupModule, gets contact remark names filled in from
 * ContactModule, and is then appended to the adapter; load-more asks for the next page after the
 * last loaded id. Approve and reject go through dealRequest, whose callback writes a status code
 * into the row and redraws it.
 */
package io.telnonor.lite.im.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.IMGroupJoinRequestAdapter
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentGroupJoinRequestLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.UpdateGroupInfoEvent
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-join-request"])
class IMGroupJoinRequestFragment : BaseBindModalFragment<FragmentGroupJoinRequestLayoutBinding>() {
    override fun getLayout(): Int = R.layout.fragment_group_join_request_layout

    override val mBaseModalStyle: Int
        get() = 4

    override var isShowRainbowView: Boolean = true

    /**
     * Filled from the "group_id" route parameter and stays 0 when it is absent; every request,
     * UserCenter call and posted event uses it.
     */
    @JvmField
    @Param(name = "group_id")
    var groupId: Long = 0L

    /**
     * Row callbacks open the user's profile only when the type converts to 1 and a userId is
     * present; any other type does nothing.
     */
    private val adapter: IMGroupJoinRequestAdapter by lazy {
        IMGroupJoinRequestAdapter({ type, userId ->

            if (userId != null && type.toInt() == 1) {
                NavService.userNav.openUserInfo("", userId, "", "")
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.titleTv.text = i18n("group_approval_list_title")

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@IMGroupJoinRequestFragment.context)
            adapter = this@IMGroupJoinRequestFragment.adapter
        }

        // Load-more fires on its own once the list scrolls within 4 items of its end, and also
        // when the first page does not fill the screen.
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.preLoadNumber = 4
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        // The empty view and footer are built only while the fragment has a context; without one,
        // the list gets neither.
        context?.let { context ->
            val emptyView = LayoutInflater.from(context).inflate(
                io.telnonor.lite.sinkmodule.R.layout.layout_im_empty,
                binding.recyclerView,
                false
            )
            emptyView.findViewById<UTTextView>(io.telnonor.lite.sinkmodule.R.id.empty_tv_title)
                .text = i18n("group_apvllist_empty")
            emptyView.findViewById<UTTextView>(io.telnonor.lite.sinkmodule.R.id.empty_tv_subtitle)
                .text = i18n("group_apvllist_hide")
            emptyView.findViewById<View>(io.telnonor.lite.sinkmodule.R.id.empty_btn_action).visibility = View.GONE

            val layoutParams = emptyView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            emptyView.layoutParams = layoutParams
            // Side padding of 24dp and top padding of 120dp push the empty message down into the
            // list area.
            emptyView.setPadding(24.getDp(), 120.getDp(), 24.getDp(), 0)
            adapter.setEmptyView(emptyView)
            val footerView = LayoutInflater.from(context).inflate(
                R.layout.view_footer_group_request_layout,
                binding.recyclerView,
                false
            )
            adapter.addFooterView(footerView)
        }
        // A null lastId asks for the first page.
        getRequestList()
        UserCenter.setGroupRequestIsOnclick(groupId, true)
        LiveEventBus.get<Boolean>("close_group_notice").post(true)
    }

    override fun initListener() {
        super.initListener()
        // Both buttons reuse the row's position, so the row redrawn is the one at that position
        // when the reply arrives.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.btnCancel -> {
                    // A missing userId is sent as 0; the callback's code (0, 1 or 2) becomes the
                    // row's status.
                    dealRequest(false, item.userId ?: 0, item.id) {
                        item.status = it
                        adapter.notifyItemChanged(position)
                    }
                }

                R.id.btnSure -> {
                    dealRequest(true, item.userId ?: 0, item.id) {
                        item.status = it
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The next page is keyed by the id of the last row already loaded, with a null id sent
            // as 0L.
            getRequestList(adapter.data.last().id ?: 0L)
        }


    }

    /**
     * isAdmin true approves (btnSure) and false rejects (btnCancel). When requestId is null the
     * whole body is skipped: no loading view appears and callBack is never called. On a Success
     * result, callBack gets 1 for approve and 2 for reject; on any other result it gets 0.
     */
    private fun dealRequest(
        isAdmin: Boolean,
        userId: Long,
        requestId: Long?,
        callBack: (Int) -> Unit
    ) {
        launch {
            requestId?.let {
                // The loading view stays up until the result callback dismisses it, which it does
                // before handling any outcome.
                ViewLoading.show(requireContext())
                val groupModuleClass = GroupModule::class
                // The module must already be registered in IMMgr.moduleMap; otherwise the
                // coroutine throws after the loading view is shown.
                if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                    CTLog.e("GETModule", "no module:$groupModuleClass")
                    throw RuntimeException("no module:$groupModuleClass reg")
                }
                val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
                groupModule.dealGroupJoinRequest(groupId, requestId, isAdmin, {
                    ViewLoading.dismiss(requireContext())
                    if (it is ApiResult.Success) {
                        // Every Success lowers the stored click count by one, whether or not
                        // data.success is true.
                        UserCenter.getGroupRequestOnclickCount(groupId).let { count ->
                            UserCenter.setGroupRequestOnclickCount(groupId, count - 1)
                        }
                        // Only a true success on an approval posts "group_member_add" with the
                        // approved userId. A false or null success still sets the same status as a
                        // true one.
                        if (it.data.success == true) {
                            if (isAdmin) {
                                callBack.invoke(1)
                                LiveEventBus.get<UpdateGroupInfoEvent>("group_member_add").post(
                                    UpdateGroupInfoEvent(
                                        groupId,
                                        null,
                                        null,
                                        null,
                                        arrayListOf(userId)
                                    )
                                )
                            } else {
                                callBack.invoke(2)
                            }
                        } else {
                            if (isAdmin)
                                callBack.invoke(1)
                            else
                                callBack.invoke(2)
                        }
                    } else {
                        // The row is set back to 0 first. Three ApiError codes each open a dialog
                        // with their own text. Any other code, or a result that is not an
                        // ApiError, shows the network error toast.
                        callBack.invoke(0)
                        (it as? ApiResult.ApiError)?.let {
                            when (it.code) {
                                15120 -> {
                                    showGroupDialog(i18n("circle_member_full"))
                                }

                                10008 -> {
                                    showGroupDialog(i18n("group_request_join_toast2").toast())
                                }

                                15126 -> {
                                    showGroupDialog(i18n("group_request_join_toast3").toast())
                                }

                                else -> {
                                    ToastUtils.showNetWorkError()
                                }
                            }
                        } ?: run {
                            ToastUtils.showNetWorkError()
                        }
                    }
                })
            }
        }


    }

    /**
     * Opens a tips popup with no title and one OK button that closes it; it does nothing when the
     * fragment has no context.
     */
    fun showGroupDialog(content: String) {
        context?.let { context ->
            TipsPopup(context, viewLifecycleOwner).setType(1).apply {
                setCancelable(true)
                hideTitle()
                setContent(content)
                setOk(i18n("common_ok_button"))
                setOkClick {
                    it.dismiss()
                }
                showPopupWindow()
            }
        }
    }

    /**
     * Appends one page of requests to the adapter and updates the load-more state. Pass null for
     * the first page, or the id of the last loaded row for the next one.
     */
    private fun getRequestList(lastId: Long? = null) {
        launch {
            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
            groupModule.getGroupRequestList(groupId, lastId, {
                if (it is ApiResult.Success) {
                    // Remark names are filled in inside a new coroutine, so addData runs only
                    // after every row in the page has been filled in.
                    launch {
                        // Fill in the contact remark names of the requester and the sharer
                        it.data.forEach { requesterData ->
                            requesterData.userId?.let { uid ->
                                val contactModuleClass = ContactModule::class
                                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                                    CTLog.e("GETModule", "no module:$contactModuleClass")
                                    throw RuntimeException("no module:$contactModuleClass reg")
                                }
                                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                                // When no contact is found, the remark is set to null, overwriting
                                // any earlier value.
                                contactModule.getContactById(uid).let { receiverContact ->
                                    requesterData.nicknameRemark = receiverContact?.remarkName
                                }
                            }

                            requesterData.shareUserId?.let { uid ->
                                val contactModuleClass = ContactModule::class
                                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                                    CTLog.e("GETModule", "no module:$contactModuleClass")
                                    throw RuntimeException("no module:$contactModuleClass reg")
                                }
                                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                                contactModule.getContactById(uid).let { receiverContact ->
                                    requesterData.shareNicknameRemark = receiverContact?.remarkName
                                }
                            }
                        }
                        // Each page is appended, not swapped in. A non-empty page completes this
                        // load; an empty page calls loadMoreEnd(true), which ends paging.
                        adapter.addData(it.data)
                        val loadMoreModule = adapter.loadMoreModule
                        if (it.data.isNullOrEmpty().not()) {
                            loadMoreModule.loadMoreComplete()

                        } else
                            loadMoreModule.loadMoreEnd(true)
                    }

                } else {
                    ToastUtils.showNetWorkError()
                    // Marking the load as failed leaves the adapter able to try the same page
                    // again.
                    adapter.loadMoreModule.loadMoreFail()
                }
            })

        }
    }
}
