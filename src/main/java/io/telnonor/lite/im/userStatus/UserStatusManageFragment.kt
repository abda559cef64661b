/*
 * Shows a modal screen with two switches: one controls whether the current user's timeline status
 * is visible, the other whether status pushes are on. It also lists, in a grid, the contacts
 * returned by the status permission endpoint. initView sets both switches from the stored profile,
 * and handleData fills the grid. A switch change sends a partial profile update through
 * updateUserInfo, and a failed update flips that switch back through resetSwitch. Turning
 * visibility off only saves after the user confirms in a popup; cancelling flips the switch back
 * without a request.
 */
package io.telnonor.lite.im.userStatus

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.UserStatusManageAdapter
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusManageBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserInfoBean
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-manage"])
class UserStatusManageFragment : BaseBindModalFragment<FragmentUserStatusManageBinding>() {
    override fun getLayout(): Int = R.layout.fragment_user_status_manage
    override val mBaseModalStyle: Int = 4
    override var isShowRainbowView: Boolean = true
    /**
     * Holds ContactEntity rows from handleData; the item click listener casts each row back to
     * ContactEntity.
     */
    private val adapter = UserStatusManageAdapter()

    override fun initView() {
        super.initView()

        // Skipped when the fragment has no context, which leaves both switches in their default
        // state. A missing user or profile counts as false, so the switch opens.
        context?.let { ctx ->
            val preHideTimelineStatus = UserCenter.getInstance(ctx).currUser?.profile?.hideTimelineStatus == true
            // switchBtn on means the status is shown, so a stored hideTimelineStatus of true
            // closes it.
            if (preHideTimelineStatus) {
                binding.switchBtn.close(false)
            } else {
                binding.switchBtn.open()
            }
            // switchPush on means pushes are enabled, so the opposite of closeTimelineStatusPush.
            val preClosePush=UserCenter.getInstance(ctx).currUser?.profile?.closeTimelineStatusPush == true
            if (preClosePush){
                binding.switchPush.close(false)
            }else{
                binding.switchPush.open()
            }


            // Passes the inverse because setViewByHdeTimelineStatus(true) shows the views; for
            // example, a stored hideTimelineStatus of false shows the notes and the grid.
            val hideTimelineStatus = UserCenter.getInstance(ctx).currUser?.profile?.hideTimelineStatus == true
            setViewByHdeTimelineStatus(!hideTimelineStatus)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The same configured day limit fills the format argument of both texts.
        val imDayLimit = ConfigUtil.getUserStatusMaxDayLimit()
        binding.tvPushNote1.text = i18nArgs("my_status_30", imDayLimit)
        binding.tvDescribe1.text = i18nArgs("my_status_open_des", imDayLimit)

    }

    override suspend fun handleData() {
        super.handleData()
        // Any non-Success result returns silently and leaves the grid empty.
        val response = IMRepo.api.getUserStatusPermissionList()
        if (response !is ApiResult.Success) return
        val ids = response.data
        // mapNotNull drops any id for which getContactById returns null.
        val list = ids.mapNotNull {
            // ContactModule must have been registered with IMMgr
            val moduleClass = ContactModule::class
            // Checked once per id; a missing ContactModule throws and aborts the whole load
            // instead of skipping that id.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            module.getContactById(it.toLong())
        }
        adapter.addData(list)
    }

    override fun initListener() {
        super.initListener()
        // The callback receives the new state, where true means the status is allowed to be shown.
        binding.switchBtn.addStateCallback {
            var action = "allow"
            // Turning off saves nothing here, because the popup's confirm button performs the
            // update. The event still records not_allow even if the user later cancels.
            if (!it) {
                showCloseTipsDialog()
                action = "not_allow"
            } else {
                // Turning on saves at once, with no confirmation.
                updateUserInfo(hideTimelineStatus = false)
            }
            Analyze.event(
                "im_status_allow",
                hashMapOf<String, Any>(
                    "action" to action,
                    "from" to (autoFrom ?: "")
                )
            )
        }
        binding.switchPush.addStateCallback {
            // Off sends closeTimelineStatusPush = true, and on sends false.
            updateUserInfo(closeTimelineStatusPush = !it)

        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val contact = adapter.data[position] as ContactEntity
            NavService.imNav.openUserStatusOthersManageFragment(
                autoFrom ?: "",
                contact.uid,
                contact.showUserName
            )
        }
    }

    private fun updateUserInfo(
        hideTimelineStatus: Boolean? = null,
        closeTimelineStatusPush: Boolean? = null
    ) {
        // Only non-null arguments are set on the new bean, so the request carries just the field
        // that changed.
        launch {
            val userInfoBean = UserInfoBean()
            if (hideTimelineStatus != null) {
                userInfoBean.hideTimelineStatus = hideTimelineStatus
            }
            if (closeTimelineStatusPush!=null){
                userInfoBean.closeTimelineStatusPush = closeTimelineStatusPush
            }
            ViewLoading.show(requireContext())
            val userCenter = UserCenter.getInstance(BaseApplication.appContext)
            val response = userCenter.updateUserInfo(userInfoBean)
            ViewLoading.dismiss(requireContext())
            // Posted after every outcome, success or failure, always with the value 0L.
            LiveEventBus.get<Long>("key_user_status_request").post(0L)
            when (response) {
                is ApiResult.Success -> {
                    // Only a visibility change alters the layout. After a successful save the
                    // switch's current state equals the new allow value, so it is passed on as the
                    // show flag.
                    if (hideTimelineStatus != null) {
                        setViewByHdeTimelineStatus(binding.switchBtn.getCurrentState())
                    }
                }

                is ApiResult.ApiError -> {
                    // Reverts only the switch whose argument is non-null. Server code 10010 gets
                    // the violation text, and every other code gets the generic failure text.
                    resetSwitch(hideTimelineStatus, closeTimelineStatusPush)
                    when (response.code) {
                        10010 -> {
                            i18n("rcp_txt_violation_toast").toast()
                        }

                        else -> {
                            i18n("common_operation_failed_toast").toast()
                        }
                    }
                }

                else -> {
                    // Every remaining result kind goes to normalErrorToast when the fragment is
                    // attached; the switch is reverted either way.
                    context?.let {
                        ToastUtils.normalErrorToast(response, it) { }
                    }
                    resetSwitch(hideTimelineStatus, closeTimelineStatusPush)

                }
            }
        }
    }

    /**
     * Flips each selected switch to the opposite of its current state rather than restoring a
     * stored value, so one call undoes exactly one toggle. A null argument leaves that switch
     * untouched.
     */
    private fun resetSwitch( hideTimelineStatus: Boolean? = null,
                             closeTimelineStatusPush: Boolean? = null){
        if (hideTimelineStatus != null) {
            if (binding.switchBtn.getCurrentState()) {
                binding.switchBtn.close(false)
            } else {
                binding.switchBtn.open()
            }
        }
        if (closeTimelineStatusPush!=null){
            if (binding.switchPush.getCurrentState()) {
                binding.switchPush.close(false)
            } else {
                binding.switchPush.open()
            }
        }
    }
    private fun showCloseTipsDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setType(2).setTitle(i18n("my_status_close_title"))
            .setContent(i18n("my_status_close_note"))
            .setLeftText(i18n("common_cancel_title")).setRightText(i18n("common_confirm_title"))
            .setCancelable(true)
            .setLeftClick {
                it.dismiss()
                // The switch is off at this point, so passing true as the selector flips it back
                // on.
                resetSwitch(true,null)
                Analyze.event(
                    "im_status_notallow_action",
                    hashMapOf<String, Any>(
                        "from" to (autoFrom ?: ""),
                        "action" to "cancel"
                    )
                )
            }.setRightClick {
                it.dismiss()
                // The switch is already off, so this only persists hideTimelineStatus = true; on
                // failure, updateUserInfo flips it back on.
                updateUserInfo(true)
                Analyze.event(
                    "im_status_notallow_action",
                    hashMapOf<String, Any>(
                        "from" to (autoFrom ?: ""),
                        "action" to "confirm"
                    )
                )
            }.showPopupWindow()
        // Logged when the popup is shown, independent of which button is pressed.
        Analyze.event(
            "im_status_notallow_pop",
            hashMapOf<String, Any>(
                "from" to (autoFrom ?: "")
            )
        )
    }

    /**
     * The confirmation text is formatted with the nickname and the configured day limit. Cancel
     * only logs an event, while confirm starts the removal before dismissing the popup.
     */
    private fun deleteUserPermissionDialog(uid: Long, nickName: String?, position: Int) {

        val imDayLimit = ConfigUtil.getUserStatusMaxDayLimit()
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setType(2).setTitle(i18n("my_status_30_close"))
            .setContent(i18nArgs("my_status_30_close_note", nickName, imDayLimit))
            .setLeftText(i18n("common_cancel_title")).setRightText(i18n("common_confirm_title"))
            .setLeftClick {
                it.dismiss()
                Analyze.event(
                    "im_status_deactivation",
                    hashMapOf<String, Any>(
                        "upal_id" to uid,
                        "from" to (autoFrom ?: ""),
                        "action" to "cancel"
                    )
                )
            }.setRightClick {
                deleteUserPermission(uid, position)
                it.dismiss()
                Analyze.event(
                    "im_status_deactivation",
                    hashMapOf<String, Any>(
                        "upal_id" to uid,
                        "from" to (autoFrom ?: ""),
                        "action" to "confirm"
                    )
                )
            }.showPopupWindow()
    }

    private fun deleteUserPermission(uid: Long, position: Int) {
        lifecycleScope.launch {
            ViewLoading.show(requireContext())
            // The request body has a single key, friendUserId, set to the contact's uid.
            val permissionMap = mutableMapOf<String, Any>("friendUserId" to uid)
            val response = IMRepo.api.closeUserStatusPermission(permissionMap)
            ViewLoading.dismiss(requireContext())
            when (response) {
                is ApiResult.Success -> {
                    // Both a Success result and data.success == true are needed; a false or null
                    // flag shows the unfriend toast. removeAt assumes position still points to the
                    // same row when the response arrives.
                    if (response.data.success == true) {
                        adapter.removeAt(position)
                    } else {
                        i18n("common_unfriend_toast").toast()
                    }
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
        }
    }

    /**
     * A parameter of true shows the two push notes and the grid, and false hides them. Each
     * visibility is written only when it differs from the current value.
     */
    fun setViewByHdeTimelineStatus(hideTimelineStatus: Boolean) {
        if (binding.tvPushNote.isVisible != hideTimelineStatus) {
            binding.tvPushNote.isVisible = hideTimelineStatus
        }
        if (binding.tvPushNote1.isVisible != hideTimelineStatus) {
            binding.tvPushNote1.isVisible = hideTimelineStatus
        }

        if (binding.recyclerView.isVisible != hideTimelineStatus) {
            binding.recyclerView.isVisible = hideTimelineStatus
        }
    }

    companion object {
        /**
         * Only forwards the arguments to the navigation service, which opens this screen.
         */
        fun show(from: String, userId: Long, nikeName: String) {
            NavService.imNav.openUserStatusManageFragment(from, userId, nikeName)
        }
    }
}
