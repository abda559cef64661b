/*
 * Shows one status entry, passed in as a Gson JSON string, in the "after" list, and fetches the
 * earlier revised statuses for the same user and footstep into the "before" list. handleData
 * parses the entry, picks the title and note texts from its updateType, loads the history, and
 * only then attaches the click listeners to both adapters. Tapping a row opens a NOW preview or a
 * single footstep on the map; footsteps are blocked for non-friends unless the viewer owns the
 * profile. The collect icon on a row adds or removes the place from favourites, asking for
 * confirmation before it removes one.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.UserHistoryStatusAdapter
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusAmendBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.data.UserHistoryStatusBean
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Shows a status amended by the user or by Telnonor, together with its earlier versions.
 */
@FragmentProvider(link = ["im/user-status-amend"])
class UserStatusAmendFragment : BaseBindModalFragment<FragmentUserStatusAmendBinding>() {
    override fun getLayout(): Int = R.layout.fragment_user_status_amend
    override var isShowRainbowView: Boolean = true
    /**
     * Holds the fetched history list, while afterAdapter holds only the single passed-in entry.
     */
    private val beforeAdapter: UserHistoryStatusAdapter = UserHistoryStatusAdapter()
    private val afterAdapter: UserHistoryStatusAdapter = UserHistoryStatusAdapter()
    /**
     * Lazy, so ServiceLoader is first asked for the map service on the first footstep tap.
     */
    private val mapService: MapInterface by lazy { ServiceLoader.mapService }

    @Param(name = "user_id")
    var userId: Long = 0L

    @Param(name = "oldFootstepId")
    var oldFootstepId: Long = 0L

    /**
     * Written by show() as Gson JSON of a UserHistoryStatusBean; being lateinit, reading it in
     * handleData before it is set throws UninitializedPropertyAccessException.
     */
    @Param(name = "itemUserStatusBeanJsonString")
    lateinit var itemJsonString: String
    /**
     * Filled in handleData and used there to set the friend flag on every fetched item; it stays
     * null when the contact module has no such contact.
     */
    var targetUser: ContactEntity? = null

    companion object {
        /**
         * The item is serialized to JSON so it can be passed as a string parameter; the fragment
         * parses it back in handleData.
         */
        fun show(userId: Long, oldFootstepId: Long, item: UserHistoryStatusBean) {
            NavService.imNav.openUserStatusAmendFragment(
                userId,
                oldFootstepId,
                Gson().toJson(item)
            )
        }
    }

    override fun initListener() {
        super.initListener()
        val imgBack = binding.imgBack
        imgBack.forbidSimulateClick()
        // ignore repeated taps within 800 ms
        imgBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Only accepted taps update lastClickTime: with a tap at 1000 ms, a tap at 1500 ms
            // (500 ms later) is ignored, and a tap at 1900 ms (900 ms later) closes the modal; a
            // Checkable view bypasses the window.
            if (currentTimeMillis - imgBack.lastClickTime > 800L || imgBack is Checkable) {
                imgBack.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        binding.recyclerViewBefore.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewAfter.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewBefore.adapter = beforeAdapter
        binding.recyclerViewAfter.adapter = afterAdapter
    }

    /**
     * Looks up the registered [ContactModule], failing when it was never registered.
     */
    private fun contactModule(): ContactModule {
        val moduleClass = ContactModule::class
        // moduleMap is keyed by KClass; the exception is not caught by handleData or by the click
        // coroutines that call this.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as ContactModule
    }

    override suspend fun handleData() {
        super.handleData()
        // The loading indicator stays up through parsing, the contact lookup and the network
        // request, and is dismissed only after the request returns.
        ViewLoading.show(requireContext())
        val itemUserStatusBean = Gson().fromJson(itemJsonString, UserHistoryStatusBean::class.java)
        // The passed-in entry is always shown with revised cleared; isSelf is true only when the
        // logged-in user is the profile owner.
        itemUserStatusBean.revised = false
        itemUserStatusBean.isSelf = UserCenter.currUid == userId
        //初始化UI
        if (itemUserStatusBean.updateType == 2) {
            //用户自己编辑了状态
            binding.tvTitle.text = i18n("status_edit_by_user")
            binding.tvNote1.text = i18n("status_edit_by_user_note1")
            binding.tvNote2.text = i18n("status_edit_by_user_note2")
            binding.tvNote3.text = ""
            // The visibility checks only skip setting a value the view already has.
            if (binding.tvNote3.isVisible) {
                binding.tvNote3.visibility = View.GONE
            }
        } else {
            //jagat自己识别计算的
            binding.tvTitle.text = i18n("status_edit_by_telnonor")
            binding.tvNote1.text = i18n("status_edit_by_telnonor_note1")
            binding.tvNote2.text = i18n("status_edit_by_telnonor_note2")
            binding.tvNote3.text = i18n("status_edit_by_telnonor_note3")
            if (!binding.tvNote3.isVisible) {
                binding.tvNote3.visibility = View.VISIBLE
            }
        }
        // The "after" list always holds exactly one row, this entry.
        afterAdapter.setList(arrayListOf(itemUserStatusBean))
        //获取之前的修改历史
        val params = mutableMapOf("userId" to userId, "oldFootstepId" to oldFootstepId)
        targetUser = contactModule().getContactById(userId, true)
        //데이터 요청
        val result = IMRepo.api.getUserRevisedStatusList(params)
        ViewLoading.dismiss(requireContext())
        // On a failed request the "before" list is left unchanged and no message is shown.
        if (result is ApiResult.Success) {
            result.data.data?.forEach { item ->
                //判断是否是朋友关系
                item.nowInfo?.friend =
                    targetUser != null && targetUser!!.relation == UserRelation.Friend.value
                item.isSelf = UserCenter.currUid == userId
            }
            beforeAdapter.setList(result.data.data)
        }
        // Because handleData suspends on the request above, these listeners are attached only
        // after the history has loaded.
        beforeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = beforeAdapter.data[position]
            // A NOW row opens the preview only when its nowInfo reports visible; a missing
            // emotionDataId is sent as 0L.
            if (item.eventType == "NOW") {
                if (item.nowInfo?.isVisible() == true) {
                    NowPreviewFragmentV110.preview(
                        fragment = this,
                        type = PreViewType.SINGLE,
                        ids = arrayListOf(item.nowInfo?.emotionDataId ?: 0L),
                        form = "im_status_detail"
                    )
                }
            } else {
                // Rows without a footstepId do nothing; the contact is read again here, so a
                // relation change since loading is taken into account.
                item.footstepId?.let { id ->
                    launch {
                        val targetContact =
                            contactModule().getContactById(userId)
                        // Example: when userId equals currUid the check is skipped; otherwise a
                        // missing contact or any relation other than Friend shows the unfriend
                        // toast and stops.
                        if (userId != UserCenter.currUid && (targetContact == null || targetContact.relation != UserRelation.Friend.value)) {
                            ToastUtils.showAppToast(i18n("common_unfriend_toast"))
                            return@launch
                        }
                        // If the fragment is detached by the time the lookup finishes, context is
                        // null and nothing opens.
                        context?.let {
                            mapService.showSingleFootstep(it, userId, id, "im_status_detail")
                        }
                    }
                }
            }
        }
        // Same behaviour as the "before" list listener, applied to the single entry.
        afterAdapter.setOnItemClickListener { adapter, view, position ->
            val item = afterAdapter.data[position]
            if (item.eventType == "NOW") {
                if (item.nowInfo?.isVisible() == true) {
                    NowPreviewFragmentV110.preview(
                        fragment = this,
                        type = PreViewType.SINGLE,
                        ids = arrayListOf(item.nowInfo?.emotionDataId ?: 0L),
                        form = "im_status_detail"
                    )
                }
            } else {
                item.footstepId?.let { id ->
                    launch {
                        val targetContact =
                            contactModule().getContactById(userId)
                        if (userId != UserCenter.currUid && (targetContact == null || targetContact.relation != UserRelation.Friend.value)) {
                            ToastUtils.showAppToast(i18n("common_unfriend_toast"))
                            return@launch
                        }
                        context?.let {
                            mapService.showSingleFootstep(it, userId, id, "im_status_detail")
                        }
                    }
                }
            }
        }
        afterAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imgLocationCollect -> {
                    val item = afterAdapter.data[position]
                    val placeId = item.poiPlaceInfo?.id
                    if (item.favoritePoi) {
                        // For an already-favourite place the toggle waits for the
                        // "result_callback" result from the cancel confirmation screen; the
                        // listener is registered before that screen opens.
                        setFragmentResultListener("result_callback") {
                            collectOrCancelAfter(placeId, item, position)
                        }
                        NavService.mapNav.openCancelCollect()
                    } else {
                        // For a place that is not a favourite, it is collected at once without
                        // confirmation.
                        collectOrCancelAfter(placeId, item, position)
                    }
                }
            }
        }
        beforeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imgLocationCollect -> {
                    val item = beforeAdapter.data[position]
                    val placeId = item.poiPlaceInfo?.id
                    if (item.favoritePoi) {
                        setFragmentResultListener("result_callback") {
                            collectOrCancelBefore(placeId, item, position)
                        }
                        NavService.mapNav.openCancelCollect()
                    } else {
                        collectOrCancelBefore(placeId, item, position)
                    }
                }
            }
        }
    }

    private fun collectOrCancelAfter(
        placeId: Long?,
        item: UserHistoryStatusBean,
        position: Int
    ) {
        // A null placeId does nothing; otherwise the current favoritePoi picks between collecting
        // and cancelling.
        placeId?.let {
            launch {
                val result = if (!item.favoritePoi) {
                    collectPlace(it)
                } else {
                    cancelCollectPlace(it)
                }
                if (result) {
                    // The flag flips only on success. The row is refreshed at its adapter
                    // position, which counts headers: data position 0 with one header refreshes
                    // position 1.
                    item.favoritePoi = !item.favoritePoi
                    afterAdapter.notifyItemChanged(position + afterAdapter.headerLayoutCount)
                }
            }
        }
    }

    /**
     * Mirrors collectOrCancelAfter, but refreshes the "before" list.
     */
    private fun collectOrCancelBefore(
        placeId: Long?,
        item: UserHistoryStatusBean,
        position: Int
    ) {
        placeId?.let {
            launch {
                val result = if (!item.favoritePoi) {
                    collectPlace(it)
                } else {
                    cancelCollectPlace(it)
                }
                if (result) {
                    item.favoritePoi = !item.favoritePoi
                    beforeAdapter.notifyItemChanged(position + beforeAdapter.headerLayoutCount)
                }
            }
        }
    }

    /**
     * 取消收藏.
     */
    private suspend fun cancelCollectPlace(placeId: Long): Boolean {
        // Shows its own loading indicator around the call, shows a success or failure toast, and
        // reports success as a Boolean.
        ViewLoading.show(requireContext())
        val result = IMRepo.api.cancelCollect(placeId)
        ViewLoading.dismiss(requireContext())
        return if (result is ApiResult.Success) {
            i18n("location_collection_cancel").toast()
            true
        } else {
            i18n("common_operation_failed_toast").toast()
            false
        }
    }

    /**
     * 收藏地点.
     */
    private suspend fun collectPlace(placeId: Long): Boolean {
        ViewLoading.show(requireContext())
        // The place id is sent in a map body here, while cancelCollect takes the id directly.
        val params = hashMapOf<String, Any>(
            "placeId" to placeId
        )
        val result = IMRepo.api.collectPlace(params)
        ViewLoading.dismiss(requireContext())
        return if (result is ApiResult.Success) {
            i18n("location_collection").toast()
            true
        } else {
            i18n("common_operation_failed_toast").toast()
            false
        }
    }

    override val mBaseModalStyle: Int = 4
}
