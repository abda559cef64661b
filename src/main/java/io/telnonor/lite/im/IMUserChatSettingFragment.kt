/*
 * Shows a modal settings sheet for the one-to-one chat with the user whose id arrives as the
 * "user_id" route parameter. handleData loads the contact and the matching session, closes the
 * sheet if either is missing, and then draws the header, mute button, history-sync subtitle and
 * relationship label. After that it keeps them current through a session flow, a contact listener
 * and a LiveEventBus key. Click handlers run module calls in coroutines and broadcast results on
 * LiveEventBus keys, and they do nothing until handleData has filled contactEntity and
 * sessionEntity.
 */
package io.telnonor.lite.im

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.InterPhoneLiveBusEventInfo
import io.telnonor.lite.data.MuteLiveBusEventInfo
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.UserIntimacyInfo
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImUserChatSettingBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-chat-setting"])
class IMUserChatSettingFragment : BaseBindModalFragment<FragmentImUserChatSettingBinding>() {

    /**
     * Stays 0 until the router fills it. It keys the contact lookup, the session id, intimacy
     * requests and every navigation call below.
     */
    @Param(name = "user_id")
    var userId: Long = 0

    /**
     * Set in handleData and replaced by contact listener events for this uid. While it is null,
     * the report handler does nothing.
     */
    private var contactEntity: ContactEntity? = null
    /**
     * Replaced by each session flow emission after the first, so mute and sync checks in the
     * handlers read the latest stored state.
     */
    private var sessionEntity: SessionEntity? = null
    /**
     * Holds the last successful intimacy response. Failed requests leave it unchanged.
     */
    private var mUserIntimacyInfo: UserIntimacyInfo? = null
    override fun getLayout(): Int = R.layout.fragment_im_user_chat_setting

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        UserCenter.chatResumeTips = 3
    }

    override fun initListener() {
        super.initListener()
        binding.llUserInfo.forbidSimulateClick()
        // Opens the profile by session id, so it does nothing before handleData has found the
        // session.
        binding.llUserInfo.singleClick {
            sessionEntity?.let {
                NavService.imNav.openUserProFragment(it.sessionId, "from_history_chat")
            }
        }
        binding.cLCoupleMessage.forbidSimulateClick()
        binding.cLCoupleMessage.singleClick {
            NavService.imNav.openUserCpInfoFragment(userId)
        }
        binding.cLResumeMessage.forbidSimulateClick()
        binding.cLResumeMessage.singleClick {
            // autoFrom is read once so the analytics event and the navigation call get the same
            // value. A null value becomes "" in both.
            val from = autoFrom
            Analyze.event("im_setting_sync_click", mapOf("from" to (from ?: "")))
            // Status 2 is the state shown with the "im_download_his_ing2" subtitle, so an ongoing
            // sync opens the progress screen. Any other status opens the select screen with a
            // friend type built from the star flag, relation and relationShip.
            if (sessionEntity?.synMsgStatus == 2) {
                NavService.imNav.openUserChatResumeProgressFragment(userId, 0, from ?: "")
            } else {
                val isStar = contactEntity?.star == 1
                val relation = contactEntity?.relation
                val relationShip = contactEntity?.relationShip
                NavService.imNav.openUserChatResumeSelectFragment(
                    userId, from ?: "",
                    Analyze.getAnalyzeFriendType(isStar, relation, relationShip)
                )
            }
        }

        binding.kvClearMessage.forbidSimulateClick()
        binding.kvClearMessage.singleClick {
            showPop()
        }

        binding.kvReport.forbidSimulateClick()
        binding.kvReport.singleClick {
            // The report carries only the contact's uid and nickname.
            contactEntity?.let {
                val friend = FriendInfo()
                friend.userId = it.uid
                friend.nickname = it.nickname
                NavService.appNav.startReport(friend)
            }
        }
        binding.tvMute.forbidSimulateClick()
        binding.tvMute.singleClick {
            sessionEntity?.let {
                // The callback is empty, so the button is not redrawn here. showMute runs again
                // only when the session flow emits a changed session.
                updateMute(it) {
                }
            }
        }
        // The callback receives the new switch state. It logs it with the peer id and then sends
        // it to the server through updateAutoPlayVoice.
        binding.switchAutoVoicePlay.addStateCallback {
            Analyze.event("voice_im_auto_switch", hashMapOf(Pair("upal_id",
                userId,), Pair("choice", if (it) "open" else "close")))
            updateAutoPlayVoice(it)
        }
        // Observing with this fragment as owner ties the subscription to its lifecycle. Any post
        // on the key re-fetches the relationship label.
        LiveEventBus.get<Boolean>("key_update_user_relation").observe(this) {
            launch {
                getIntimacy()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        contactEntity =
            getModule<ContactModule>().getContact(userId)

        // Robot contacts use session type 2 and all others 0. The same rule is repeated in
        // updateAutoPlayVoice.
        val sessionType = if (contactEntity?.userType == UserType.ROBOT.value) 2 else 0
        // The session id combines the type, the peer id and the logged-in user's id, with 0 used
        // when there is no current user.
        val sessionId = ReqChatData.getSessionId(
            sessionType,
            userId, UserCenter.getInstance(requireContext()).currUser?.id ?: 0
        )
        sessionEntity =
            getModule<SessionModule>().getSessionBySessionId(sessionId)
        // Returning here means the !! uses below are reached only after both lookups succeeded.
        if (sessionEntity == null || contactEntity == null) {
            closeModalFragment()
            return
        }
        // Only contacts of type USER get the relationship label on open.
        if (contactEntity?.userType == UserType.USER.value) {
            getIntimacy()
        }
        showUi(contactEntity!!)
        sessionEntity?.let {
            showMute(it)
            showSynMessageStatus(it)
        }
        launch {
            // A finished result, -1 (failed) or 1 (succeeded), is reset to 0 right after being
            // drawn, so its subtitle is a one-time notice. Status 2 (in progress) is left as it
            // is.
            if ((sessionEntity?.synMsgStatus == -1) ||
                (sessionEntity?.synMsgStatus == 1)
            ) {
                getModule<SessionModule>().updateSynMsgStatus(
                    sessionEntity!!.sessionId,
                    0
                )
            }
            // collect suspends for as long as the launched coroutine lives. Null emissions, such
            // as a deleted session, are ignored.
            getModule<SessionModule>().getSessionBySessionIdFlow(sessionEntity!!.sessionId)
                .collect {
                    if (it == null) return@collect
                    // The first emission only repeats the state already shown above
                    if (isFirst) {
                        isFirst = false
                        return@collect
                    }
                    sessionEntity = it
                    showMute(it)
                    showSynMessageStatus(it)
                }
        }
        // The listener is registered with this fragment as owner. Events for other uids are
        // dropped, and matching ones refresh both the label and the header.
        getModule<ContactModule>().addContactListener(
            this,
            object : ContactModule.ContactListener {
                override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                    launch {
                        if (contactEntity.uid != userId) return@launch
                        this@IMUserChatSettingFragment.contactEntity = contactEntity
                        getIntimacy()
                        showUi(contactEntity)
                    }
                }

                // Bulk contact list updates are not used by this screen.
                override fun onContactList(
                    list: List<ContactEntity>,
                    groupList: List<GroupEntity>?
                ) {
                }
            }
        )
    }

    /**
     * Friend-only rows are shown first, and robots then override them. For example, a robot friend
     * ends with the resume row hidden while mute and auto-play stay visible, and clear and report
     * are hidden for any robot.
     */
    private fun showUi(contactEntity: ContactEntity) {
        binding.ivAvatar.setData(
            contactEntity.avatar,
            BusinessUtils.getUserName(
                contactEntity.nickname ?: "",
                contactEntity.remarkName
            ),
            isStar = contactEntity.star == 1
        )
        // close is passed false here, while the setting being mirrored is
        // contactEntity.autoPlayVoice.
        if (contactEntity.autoPlayVoice) {
            binding.switchAutoVoicePlay.open()
        } else {
            binding.switchAutoVoicePlay.close(false)
        }
        binding.tvUserName.text = contactEntity.shortUserName
        binding.cLResumeMessage.isVisible = contactEntity.relation == UserRelation.Friend.value
        binding.tvMute.isVisible = contactEntity.relation == UserRelation.Friend.value
        binding.flSwitchAutoVoicePlay.isVisible =
            contactEntity.relation == UserRelation.Friend.value
        binding.kvClearMessage.isVisible = true
        binding.kvReport.isVisible = true
        if (contactEntity.userType == UserType.ROBOT.value) {
            binding.cLCoupleMessage.isVisible = false
            binding.cLResumeMessage.isVisible = false
            binding.kvClearMessage.isVisible = false
            binding.kvReport.isVisible = false
        }
    }

    /**
     * Statuses -1, 1 and 2 show a subtitle, red for failure and light for the others, while 0
     * hides it. Any other value leaves the subtitle as it was.
     */
    private fun showSynMessageStatus(it: SessionEntity) {
        when (it.synMsgStatus) {
            -1 -> {
                binding.kvResumeSubtitle.isVisible = true
                binding.kvResumeSubtitle.text = i18n("im_download_his_failed")

                binding.kvResumeSubtitle.setTextColor(
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        io.telnonor.lite.modules.common.R.color.color_FF434B
                    )
                )
            }

            0 -> {
                binding.kvResumeSubtitle.isVisible = false
            }

            1 -> {
                binding.kvResumeSubtitle.isVisible = true
                binding.kvResumeSubtitle.text = i18n("im_download_his_success")
                binding.kvResumeSubtitle.setTextColor(
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        io.cybezo.core.R.color.light_60
                    )
                )
            }

            2 -> {
                binding.kvResumeSubtitle.isVisible = true
                binding.kvResumeSubtitle.text = i18n("im_download_his_ing2")
                binding.kvResumeSubtitle.setTextColor(
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        io.cybezo.core.R.color.light_60
                    )
                )
            }
        }
    }

    /**
     * Read and cleared by the session flow collector in handleData so that its first emission is
     * skipped.
     */
    private var isFirst = true

    /**
     * requestStatus 1 shows the pending label. Status 2 maps relationShip to the couple, best
     * friend or family label, or to an empty string for other values. Any other status shows the
     * "none" label, and a failed request only shows the network error toast.
     */
    private suspend fun getIntimacy() {
        val result =
            getModule<ContactModule>().getIntimacy(
                userId
            )
        if (result is ApiResult.Success) {
            val data = result.data as UserIntimacyInfo
            mUserIntimacyInfo = data
            val relationStr = when (data.requestStatus) {
                1 -> {
                    i18n("user_cp_pending")
                }

                2 -> {
                    when (data.relationShip) {
                        RelationShip.Couple.value -> {
                            i18n("user_relation_cp")
                        }

                        RelationShip.BestFriend.value -> {
                            i18n("user_relation_bff")
                        }

                        RelationShip.Family.value -> {
                            i18n("user_relation_family")
                        }

                        else -> {
                            ""
                        }
                    }
                }

                else -> {
                    i18n("common_re_ours_none")
                }
            }
            // Row visibility is decided again here from the relation, with a missing contact
            // counting as 0.
            binding.cLCoupleMessage.isVisible =
                (contactEntity?.relation ?: 0) == UserRelation.Friend.value
            binding.kvCoupleSubtitle.text = relationStr
        } else {
            ToastUtils.showNetWorkError()
        }
    }

    /**
     * A muted session shows the ic_group_item_3_3 icon with the "unmute" label. An unmuted one
     * shows ic_group_item_3 with the "mute" label.
     */
    private fun showMute(it: SessionEntity) {
        val drawableLeft = AppCompatResources.getDrawable(
            requireContext(),
            if (it.isMute) R.mipmap.ic_group_item_3_3 else R.mipmap.ic_group_item_3
        )
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // are set to its minimum size first.
        drawableLeft?.setBounds(
            0, 0, drawableLeft.minimumWidth,
            drawableLeft.minimumHeight
        )
        binding.tvMute?.setCompoundDrawables(
            null, drawableLeft, null, null
        )
        binding.tvMute.text =
            if (it.isMute) i18n("im_unmute_title") else i18n("im_mute_title")
    }

    /**
     * The confirm action dismisses the popup first. If a history sync is running (status 2), it
     * shows an error toast and deletes nothing.
     */
    private fun showPop() {
        TipsPopup(requireContext(), viewLifecycleOwner).apply {
            setType(2)
            setTitle(i18n("common_tips_title"))
            setContent(i18n("im_delete_history_note"))
            setRightText(i18n("common_confirm_title"))
            setLeftText(i18n("common_popup_cancel_button"))
            setRightClick {
                it.dismiss()
                sessionEntity?.let {
                    Analyze.event("im_setting_clear_history_confirm")
                    if (it.synMsgStatus == 2) {
                        i18n("im_delete_history_note_error").toast()
                        return@setRightClick
                    }
                    // Only reached when a session is loaded and no sync is in progress.
                    clearMessage(it.sessionId)
                }
            }
            showPopupWindow()
        }
    }

    /**
     * The loading view covers the request. On success, the session type, peer id and new value are
     * posted for other screens. On failure, only a toast appears and the switch keeps the state
     * the user chose.
     */
    private fun updateAutoPlayVoice(autoPlay: Boolean) {
        launch {
            ViewLoading.show(context)
            val result =
                getModule<ContactModule>().updateAutoPlayVoice(userId, autoPlay)
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                val sessionType = if (contactEntity?.userType == UserType.ROBOT.value) {
                    2
                } else {
                    0
                }
                LiveEventBus.get<InterPhoneLiveBusEventInfo>(
                    "key_inter_phone_status_event_update"
                ).post(
                    InterPhoneLiveBusEventInfo(
                        sessionType,
                        userId, autoPlay
                    )
                )
            } else {
                ToastUtils.showNetWorkError()
            }
        }

    }

    /**
     * Messages are deleted before the session id is posted on "im_clear_message", so observers see
     * the cleared state. The loading view is dismissed only after both steps.
     */
    private fun clearMessage(it: String) {
        launch {
            ViewLoading.show(context)
            getModule<SessionModule>().deleteAllMsgBySessionId(it)
            LiveEventBus.get<String>("im_clear_message").post(it)
            ViewLoading.dismiss(context)
        }

    }

    /**
     * The target is the inverse of the snapshot passed in. For example, isMute false sends true
     * for the session's groupId. ret receives true after success, before the broadcast, and false
     * after a failed request.
     */
    private fun updateMute(it: SessionEntity, ret: (Boolean) -> Unit) {
        val mute = !it.isMute
        launch {
            ViewLoading.show(context)
            val result = getModule<ContactModule>()
                .updateMute(it.groupId, mute)
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                ret.invoke(true)
                LiveEventBus.get<MuteLiveBusEventInfo>("key_mute_status_event_update")
                    .post(MuteLiveBusEventInfo(it.sessionType, it.groupId, mute))
            } else {
                ToastUtils.showNetWorkError()
                ret.invoke(false)
            }
        }
    }

    // Looks up a registered IM module, failing loudly when it was never registered
    private inline fun <reified T : AbsModule> getModule(): T {
        // The reified type's KClass is the key into IMMgr.moduleMap.
        val moduleClass = T::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        // Because T is reified, this cast is checked against T at runtime.
        return IMMgr.moduleMap[moduleClass] as T
    }
}
