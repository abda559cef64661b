/*
 * Shows a group's settings screen as a modal, filled from the `groupInfo` handed in by the router,
 * and turns each row or switch into a request through the registered `GroupModule`. `initView`
 * calls `showData`, which paints every control from `groupInfo`. `initListener` wires the clicks
 * and switch callbacks. Most actions launch a coroutine that shows `ViewLoading`, calls the module
 * and then, on success, updates `groupInfo` or posts a `LiveEventBus` event so other screens can
 * refresh; on failure they show a network-error toast. `groupInfo` is the shared state: label
 * notifications from the module and the `group_public_update` event change or replace it and then
 * repaint the screen.
 */
package io.telnonor.lite.im.group

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.InterPhoneLiveBusEventInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.ChoosePlaceResult
import io.telnonor.lite.modules.im.databinding.FragmentAboutGroupLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.user.ReportFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/group-about"])
class IMGroupAboutFragment : BaseBindModalFragment<FragmentAboutGroupLayoutBinding>() {
    /**
     * The current group snapshot. Every request falls back to group id 0 when it is null, and the
     * listeners below may mutate or replace it after the screen is shown.
     */
    @Param(name = "group_info")
    var groupInfo: GroupRet.GroupInfoResult? = null


    override fun getLayout(): Int = io.telnonor.lite.modules.im.R.layout.fragment_about_group_layout

    override var isShowRainbowView: Boolean = true

    /**
     * Evaluated once, on first access. Replacing `groupInfo` later from `group_public_update` does
     * not recompute it.
     */
    private val isOwner by lazy {
        groupInfo?.ownerId == KVUser.getUserId()
    }

    // Looks up the registered group module; fails when it has not been registered.
    private fun groupModule(): GroupModule {
        val kClass = GroupModule::class
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            throw RuntimeException("no module:$kClass reg")
        }
        // `moduleMap` is keyed by `KClass`, so the entry found under `GroupModule::class` is cast
        // back to that type.
        return IMMgr.moduleMap[kClass] as GroupModule
    }

    // Ignores repeated clicks within [time] ms; checkable views are never throttled.
    private inline fun <T : View> T.singleClick(time: Long = 800L, crossinline block: (T) -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // `lastClickTime` is updated only when the block runs, so dropped clicks do not extend
            // the window. With the default 800 ms, clicks at t=500 and t=1000 give 500 ≤ 800, so
            // the second is dropped; a click at t=1400 gives 900 > 800 and runs.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    override fun initView() {
        super.initView()
        // `showData` runs after `super.initView()` so that `binding` is ready.
        showData()
    }

    /**
     * Repaints all controls from the current `groupInfo`. It only sets state, so the
     * `group_public_update` observer can call it again after replacing the snapshot.
     */
    private fun showData() {
        // A null snapshot or user count shows 0 members.
        binding.groupNumberTv.text = i18nArgs("circle_member", groupInfo?.userCount ?: 0)
        binding.titleTv.text = groupInfo?.groupName

        if (isOwner) {
            binding.groupOwner.visibility = View.VISIBLE
        } else {
            binding.groupOwner.visibility = View.GONE
        }

        // The switch is set from the snapshot here, and the callbacks added in `initListener` send
        // later changes to the server.
        if (groupInfo?.groupConfig?.ownerChange == true) {
            binding.switchBnt.open()
        } else {
            binding.switchBnt.close(false)
        }

        // `svSettingGroup` is an image, not a switch. Only `recommend == 1` shows the open state,
        // and its click is handled in `initListener`.
        if (groupInfo?.recommend == 1) {
            binding.svSettingGroup.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.ic_switch_open)
        } else {
            binding.svSettingGroup.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.ic_switch_close)
        }

        // The audit-result marker shows only when `auditStatus` is exactly 0; a null status hides
        // it.
        binding.ivSettingGroupAuditResult.visibility =
            if (groupInfo?.auditStatus == 0) View.VISIBLE else View.GONE

        if (groupInfo?.groupConfig?.openAudit == true) {
            binding.switchBtnInvitationApproval.open()
        } else {
            binding.switchBtnInvitationApproval.close(false)
        }

        if (groupInfo?.permissionConfig?.autoPlayVoice == true) {
            binding.switchAutoVoicePlay.open()
        } else {
            binding.switchAutoVoicePlay.close(false)
        }
        // The join-request entry needs both ownership and invitation approval turned on.
        if (isOwner) {
            if (groupInfo?.groupConfig?.openAudit == true) {
                binding.btnToJoinRequest.visibility = View.VISIBLE
            } else {
                binding.btnToJoinRequest.visibility = View.GONE
            }
        } else {
            binding.btnToJoinRequest.visibility = View.GONE
        }

        if (groupInfo?.permissionConfig?.contract == true) {
            binding.switchBtnSaveToBook.open()
        } else {
            binding.switchBtnSaveToBook.close(false)
        }

        // Prefers `placeName` and falls back to `street`. When there is no address data, the label
        // keeps its layout text.
        if (groupInfo?.addressData != null) {
            binding.locationTv.text =
                groupInfo?.addressData?.placeName ?: groupInfo?.addressData?.street
        }
        setPersonalGroupLabelInfo()
        setGroupLabelInfo()
    }

    /**
     * Runs in a launched coroutine. It loads the member list for the group, finds the current
     * user's row and reads `labelName`, a JSON map from language code to label. The current
     * language wins and `en` is the fallback. For example, `{"en":"Driver","fr":""}` with language
     * `fr` shows `Driver`. If neither key has a value, the text is set to null.
     */
    private fun setPersonalGroupLabelInfo() = launch {
        val groupModule = groupModule()
        val groupMembers = groupModule.getGroupMembers(groupInfo?.groupId ?: 0L)
        val contactEntity = groupMembers?.find { it.userId == UserCenter.currUid }
        if (contactEntity != null && !contactEntity.labelName.isNullOrEmpty()) {
            val type = object : TypeToken<HashMap<String, String>?>() {}.type
            val gson = Gson()

            // Gson throws on malformed JSON, and here that happens inside the launched coroutine.
            val labelMap: HashMap<String, String> = gson.fromJson(contactEntity.labelName, type)

            var name = labelMap[LanguageMgr.currLang]
            if (name.isNullOrEmpty()) {
                name = labelMap["en"]
            }

            binding.tvPersonalLabelSettings.text = name
            binding.tvPersonalLabelSettings.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            binding.tvPersonalLabelSettings.text = i18n("circle_no_settings")
            binding.tvPersonalLabelSettings.setTextColor(Color.parseColor("#66FFFFFF"))
        }
    }

    /**
     * Works on the snapshot without I/O. `categoryName` holds the same language-keyed JSON as the
     * personal label. If a category id is present but `categoryName` is null, the `let` is skipped
     * and the text keeps whatever was shown before.
     */
    private fun setGroupLabelInfo() {
        if (groupInfo?.tagCategory == null || groupInfo?.tagCategory?.categoryId == null) {
            binding.tvTagPoolSettings.text = i18n("circle_no_settings")
            binding.tvTagPoolSettings.setTextColor(Color.parseColor("#66FFFFFF"))
        } else {
            groupInfo?.tagCategory?.categoryName?.let {
                val type = object : TypeToken<HashMap<String, String>?>() {}.type
                val gson = Gson()

                val labelMap: HashMap<String, String> = gson.fromJson(it, type)

                var name = labelMap[LanguageMgr.currLang]
                if (name.isNullOrEmpty()) {
                    name = labelMap["en"]
                }

                binding.tvTagPoolSettings.text = name
                binding.tvTagPoolSettings.setTextColor(Color.parseColor("#FFFFFFFF"))
            }
        }
    }


    /**
     * The location can be set only while the snapshot has no address; otherwise a tip is shown.
     */
    fun chooseGroupLocation() {
        if (groupInfo?.addressData != null) {
            showOkDialog(i18n("group_set_location_tip"))
        } else {
            // The result listener is registered before the picker opens, so the picked place can
            // be delivered back to this fragment. A result without `key_place` is ignored.
            setFragmentResultListener("result_choose_place") { result ->
                val choosePlaceResult = result.getParcelable<ChoosePlaceResult>(
                    "key_place"
                ) ?: return@setFragmentResultListener
                //设置地址
                val address = GroupRet.AddressData()
                address.city = choosePlaceResult.placeInfo.addressData?.city
                address.province = choosePlaceResult.placeInfo.addressData?.province
                address.country = choosePlaceResult.placeInfo.addressData?.country
                address.district = choosePlaceResult.placeInfo.addressData?.district
                address.street = choosePlaceResult.placeInfo.addressData?.street
                address.plusCode = choosePlaceResult.placeInfo.addressData?.plusCode
                address.placeName = choosePlaceResult.placeInfo.placeName
                address.formattedAddress = choosePlaceResult.placeInfo.addressData?.formattedAddress
                val latitude = choosePlaceResult.placeInfo.latitude
                val longitude = choosePlaceResult.placeInfo.longitude

                // The label changes at once, before the server answers. `setGroupLocation` stores
                // the address in the snapshot only on success.
                binding.locationTv.text = choosePlaceResult.placeInfo.placeName

                setGroupLocation(latitude, longitude, address)
            }
            NavService.mapNav.openChoosePlaceMap("group", true)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.locationRootView.singleClick {
            chooseGroupLocation()
        }


        binding.reportRootView.singleClick {
            // Nothing happens when there is no snapshot to report.
            groupInfo?.let {
                ReportFragment.start(this@IMGroupAboutFragment, it)
            }
        }

        binding.disbandCircleBnt.singleClick {
            disbandGroup()
        }
        // State callbacks do not go through `singleClick`. Each toggle sends only `ownerChange`
        // and leaves `openAudit` null.
        binding.switchBnt.addStateCallback {
            updateGroupConfig(ownerChange = it)
        }
        binding.leaveGroupBnt.singleClick {
            quitGroup()
        }



        binding.switchBtnSaveToBook.addStateCallback {
            saveGroupContract(it)
        }

        // When the group is already public, only a note is shown. Otherwise the click leads to the
        // same location choice as the location row.
        binding.svSettingGroup.singleClick {
            if (groupInfo?.recommend == 1) {
                showOkDialog(i18n("group_setting_public_note"))
            } else {
                chooseGroupLocation()
            }
        }

        // `isChangeOpenAudit` makes a successful update recompute the visibility of the
        // join-request entry.
        binding.switchBtnInvitationApproval.addStateCallback {
            updateGroupConfig(openAudit = it, isChangeOpenAudit = true)
        }

        binding.btnToJoinRequest.singleClick {
            // The owner is removed from the user list passed to the join-request page.
            NavService.page.toJoinRequest(context, (groupInfo?.groupId ?: 0), userList = groupInfo?.groupUsers?.filter {
                it.userId != groupInfo?.ownerId
            } ?: emptyList())
        }

        binding.llTagPool.singleClick {
            NavService.page.toGroupLabelPoolList(
                context, groupInfo?.groupId ?: 0,ParamConstants.personal
            )
        }

        // The analytics event is recorded with the group id and the chosen state before the
        // request, so it is logged whether or not the update succeeds.
        binding.switchAutoVoicePlay.addStateCallback {
            val map = HashMap<String, Any>()
            map["upal_id"] = groupInfo?.groupId ?: 0L
            map["choice"] = if (it) "open" else "close"
            Analyze.event("voice_group_auto_switch",map)

            updateAutoVoicePermission(it)
        }

        binding.llPersonalLabel.singleClick {
            //弹窗引导用户到设置默认标签
            if (groupInfo?.tagCategory == null || groupInfo?.tagCategory?.categoryId == null) {
                showOkDialog(i18n("circle_no_labels_tips"))
            } else {
                launch {
                    val groupModule = groupModule()
                    val groupMembers =
                        groupModule.getGroupMembers(groupInfo?.groupId ?: 0L)
                    val contactEntity =
                        groupMembers?.find { it.userId == UserCenter.currUid }
                    // A member row with `labelType` 1 gets only a tip. A missing row falls through
                    // to the label list.
                    if (contactEntity?.labelType == 1) {
                        showOkDialog(i18n("circle_cant_settings_inter_tips"))
                    } else {
                        NavService.page.toGroupLabelList(
                            context,
                            groupInfo?.groupId ?: 0,
                            groupInfo?.tagCategory?.categoryId ?: 0
                        )
                    }
                }
            }
        }


        // Registered with this fragment as owner. Only label changes are handled, and each branch
        // first checks that the event is for this group.
        groupModule()
            .addMemberChangeListener(this, object : GroupModule.OnMemberChange {
                override fun onAdd(contactEntity: ContactEntity) {
                }

                override fun onRemove(uid: Long) {
                }

                override fun onLabelChange(
                    type: Int,
                    groupId: Long,
                    uid: Long?,
                    tagInfo: NotifyExtTagCategory?,
                    tagParent: NotifyExtTagParent?
                ) {
                    // Closing labels clears the category and every member's `tagInfo`, then
                    // repaints both label rows.
                    if (type == GroupSysMsgType.CLOSE_GROUP_LABEL.type) {
                        if (groupInfo?.groupId == groupId) {
                            groupInfo?.tagCategory = null
                            groupInfo?.groupUsers?.forEach {
                                it.tagInfo = null
                            }
                            setGroupLabelInfo()
                            setPersonalGroupLabelInfo()
                        }
                    } else if (type == GroupSysMsgType.OPEN_GROUP_LABEL.type || type == GroupSysMsgType.UPDATE_GROUP_LABEL.type) {
                        // Opening or updating labels rebuilds the category from `tagParent`,
                        // widening its id to `Long`, and clears members' tags as the close branch
                        // does.
                        if (groupInfo?.groupId == groupId) {
                            groupInfo?.tagCategory =
                                GroupRet.TagCategory(
                                    tagParent?.categoryId?.toLong(),
                                    tagParent?.categoryName,
                                    tagParent?.useAvatar
                                )
                            groupInfo?.groupUsers?.forEach {
                                it.tagInfo = null
                            }
                            setGroupLabelInfo()
                            setPersonalGroupLabelInfo()
                        }
                    } else if (type == GroupSysMsgType.SETTING_GROUP_LABEL.type) {
                        // Only events about the current user are applied.
                        if (UserCenter.currUid == uid) {
                            if (groupInfo?.groupId == groupId) {
                                groupInfo?.groupUsers?.find { it.userId == UserCenter.currUid }?.tagInfo =
                                    GroupRet.UserTagInfo(
                                        tagInfo?.categoryId,
                                        tagInfo?.tagId,
                                        tagInfo?.tagName,
                                        tagInfo?.icon,
                                        tagInfo?.color
                                    )
                                // The repaint reads the label from the module's member list, not
                                // from the `tagInfo` just set.
                                setPersonalGroupLabelInfo()
                            }
                        }
                    } else if (type == GroupSysMsgType.LOSE_PERSONAL_GROUP_LABEL.type) {
                        // Handled exactly like `SETTING_GROUP_LABEL`: the current user's `tagInfo`
                        // is rebuilt from the event's `tagInfo`.
                        if (UserCenter.currUid == uid) {
                            if (groupInfo?.groupId == groupId) {
                                groupInfo?.groupUsers?.find { it.userId == UserCenter.currUid }?.tagInfo =
                                    GroupRet.UserTagInfo(
                                        tagInfo?.categoryId,
                                        tagInfo?.tagId,
                                        tagInfo?.tagName,
                                        tagInfo?.icon,
                                        tagInfo?.color
                                    )
                                setPersonalGroupLabelInfo()
                            }
                        }
                    }

                }
            })

        // Tied to `viewLifecycleOwner`, so delivery stops with the view. The whole snapshot is
        // replaced and repainted.
        LiveEventBus.get<GroupRet.GroupInfoResult>("group_public_update")
            .observe(viewLifecycleOwner) {
                groupInfo = it
                showData()
                if (it.recommend == 1) {
                    // The success dialog is posted 300 ms later on the root view, and only when
                    // the new snapshot is public.
                    mRootView.postDelayed({
                        showSettingGroupPublicSuccDialog()
                    }, 300)
                }
            }
    }

    /**
     * On success, the setting is written to the local database with the current time and broadcast
     * as `update_group_permission`. On failure, only a toast is shown.
     */
    private fun saveGroupContract(isChecked: Boolean) = launch {
        ViewLoading.show(requireContext())
        val groupModule = groupModule()
        val result = groupModule.saveGroupContract(groupInfo?.groupId ?: 0L, isChecked)
        if (result !is ApiResult.Success) {
            ToastUtils.showNetWorkError()
        } else {
            // The second lookup returns the same registered module instance.
            val gl = groupModule()
            gl.saveGroupContactToDb(
                groupInfo?.groupId ?: 0L,
                isChecked,
                System.currentTimeMillis()
            )
            LiveEventBus.get<Boolean>("update_group_permission").post(isChecked)
        }
        // Runs after both branches, so the indicator shown at the start is always dismissed once
        // the request returns.
        ViewLoading.dismiss(requireContext())
    }

    /**
     * Callers pass only the setting they changed, leaving the other null. Success needs both an
     * `ApiResult.Success` and `data.success == true`.
     */
    private fun updateGroupConfig(ownerChange: Boolean? = null, openAudit: Boolean? = null,isChangeOpenAudit: Boolean = false) = launch {
        ViewLoading.show(requireContext())
        val groupModule = groupModule()

        val result = groupModule.updateGroupConfig(groupInfo?.groupId ?: 0L, ownerChange, openAudit)
        ViewLoading.dismiss(requireContext())
        if (result is ApiResult.Success && result.data.success == true) {
            //更新社区弹窗
            if (isOwner && (openAudit == false)){
                // Only an owner turning invitation approval off posts `close_group_notice`.
                LiveEventBus.get<Boolean>("close_group_notice").post(true)
            }
            // The posted triple reads both switches' current UI states rather than the parameters,
            // so it always carries both values.
            LiveEventBus.get<Triple<Long, Boolean?, Boolean?>>("update_group_config").post(
                Triple(
                    groupInfo?.groupId ?: 0L,
                    binding.switchBnt.getCurrentState(),
                    binding.switchBtnInvitationApproval.getCurrentState()
                )
            )
            if (isChangeOpenAudit){
                if (isOwner && binding.switchBtnInvitationApproval.getCurrentState()) {
                    binding.btnToJoinRequest.visibility = View.VISIBLE
                } else {
                    binding.btnToJoinRequest.visibility = View.GONE
                }
            }
        } else {
            ToastUtils.showNetWorkError()
            // Revert only the switch whose change was sent
            if (ownerChange != null) {
                // Undoes the toggle by flipping the current state. For example, a user who
                // switched it on sees a failed request close it again.
                if (binding.switchBnt.getCurrentState()) {
                    binding.switchBnt.close(false)
                } else {
                    binding.switchBnt.open()
                }
            }
            if (openAudit != null) {
                if (binding.switchBtnInvitationApproval.getCurrentState()) {
                    binding.switchBtnInvitationApproval.close(false)
                } else {
                    binding.switchBtnInvitationApproval.open()
                }
            }
        }
    }

    /**
     * On success, the snapshot's permission is updated in memory and an
     * `InterPhoneLiveBusEventInfo` with the group id and new value is posted.
     */
    private fun updateAutoVoicePermission(autoPlayVoice: Boolean) = launch {
        ViewLoading.show(requireContext())
        val groupModule = groupModule()

        val result = groupModule.updateGroupPermissionByGroupId(groupInfo?.groupId ?: 0L, autoPlayVoice = autoPlayVoice)

        if (result is ApiResult.Success && result.data.success == true) {
            groupInfo?.permissionConfig?.autoPlayVoice = autoPlayVoice
            LiveEventBus.get<InterPhoneLiveBusEventInfo>("key_inter_phone_status_event_update").post(
                InterPhoneLiveBusEventInfo(1,  groupInfo?.groupId ?: 0L,autoPlayVoice)
            )
        } else {
            ToastUtils.showNetWorkError()

        }
        ViewLoading.dismiss(requireContext())
    }


    /**
     * Sends the coordinates and address picked in `chooseGroupLocation`.
     */
    private fun setGroupLocation(
        latitude: Double,
        longitude: Double,
        addressData: GroupRet.AddressData
    ) = launch {
        ViewLoading.show(requireContext())
        val groupModule = groupModule()
        //设置地址
        val result = groupModule.updateGroupLocation(
            groupInfo?.groupId ?: 0L,
            latitude,
            longitude, addressData
        )
        if (result is ApiResult.Success) {
            // Storing the address only on success means a failed save still lets the user pick a
            // location again.
            groupInfo?.addressData = addressData
            // Other screens receive only the coordinates, not the address.
            LiveEventBus.get<LatAndLng>("update_group_location").post(
                LatAndLng(latitude, longitude)
            )
        } else {
            ToastUtils.showNetWorkError()
        }
        ViewLoading.dismiss(requireContext())
    }

    /**
     * 设置社区公开成功弹窗
     */

    private fun showSettingGroupPublicSuccDialog() {

        // Tied to `viewLifecycleOwner`, because it is shown after a delay from the
        // `group_public_update` observer.
        val popup = TipsPopup(requireContext(), viewLifecycleOwner)
            .setType(1)
        popup.setCancelable(true)
        popup.setTitle(i18n("group_set_public_success"))
        popup.setContent(i18n("group_set_public_success_note"))
        popup.setOk(i18n("common_gotIt_button"))
        popup.setOkClick {
            it.dismiss()
        }
        popup.showPopupWindow()
    }

    /**
     * Shows a title-only dialog with one button. The optional callback runs after it closes.
     */
    private fun showOkDialog(text: String, callBack: (() -> Unit)? = null) {
        val popup = TipsPopup(requireContext(), this)
        popup.setType(type = 1)
        popup.setTitle(text)
        popup.hiedContent()
        popup.setCancelable(true)
        popup.setOk(i18n("common_ok_button"))
        popup.setOkClick {
            popup.dismiss()
            callBack?.invoke()
        }
        popup.showPopupWindow()
    }


    /**
     * The confirmation text depends on ownership. The dialog's checkbox value, read as `select`,
     * is passed on when the user confirms.
     */
    fun quitGroup() {
        val content = if (isOwner) {
            i18n("circle_leave_owner_note")
        } else {
            i18n("circle_leave_others_note")
        }
        val popup = TipsPopup(requireContext(), this)
        popup.setType(type = 2)
        popup.setTitle(i18n("circle_leave_title"))
        popup.setContent(content)
        popup.showSelect(i18n("circle_chat_delete"), true)
        popup.setLeftText(i18n("common_popup_cancel_button"))
        popup.setRightText(i18n("common_popup_confirm_button"))
        popup.setLeftClick {
            it.dismiss()
        }

        popup.setRightClick {
            quitGroupByNet(it.select)
            it.dismiss()
        }
        popup.showPopupWindow()
    }

    /**
     * Shows no loading indicator and gets its result through the module's callback. On success it
     * posts the group id with `select`, owners also post `close_group_notice`, and the fragment
     * finishes.
     */
    private fun quitGroupByNet(select: Boolean) = launch {
        val gl = groupModule()
        gl.quitGroup(groupInfo?.groupId ?: 0L, select) {
            if (it is ApiResult.Success) {
                LiveEventBus.get<Pair<Long, Boolean>>("quit_group_event")
                    .post(Pair(groupInfo?.groupId ?: 0L, select))
                if (isOwner){
                    LiveEventBus.get<Boolean>("close_group_notice").post(true)
                }
                finish()
            } else {
                ToastUtils.showNetWorkError()
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 4

    /**
     * Asks for confirmation first. The request is sent only from the right-hand button.
     */
    fun disbandGroup() {
        val popup = TipsPopup(requireContext(), this)
        popup.setType(type = 2)
        popup.setTitle(i18n("circle_disband"))
        popup.setContent(i18n("circle_disband_note"))
        popup.setLeftText(i18n("common_popup_cancel_button"))
        popup.setRightText(i18n("common_popup_confirm_button"))
        popup.setLeftClick {
            it.dismiss()
        }

        popup.setRightClick {
            disbandGroupByNet()
            it.dismiss()
        }
        popup.showPopupWindow()
    }

    /**
     * Success needs `data.success == true`. The disbanded group's id is broadcast and the fragment
     * finishes; owners also post `close_group_notice`.
     */
    private fun disbandGroupByNet() = launch {
        ViewLoading.show(requireContext())
        val groupModule = groupModule()
        val result = groupModule.groupDisband(groupInfo?.groupId ?: 0L)

        ViewLoading.dismiss(requireContext())
        if (result is ApiResult.Success && result.data.success == true) {
            LiveEventBus.get<Long>("group_disband").post(groupInfo?.groupId ?: 0L)
            if (isOwner){
                LiveEventBus.get<Boolean>("close_group_notice").post(true)
            }
            finish()
        } else {
            ToastUtils.showNetWorkError()
        }
    }

}
