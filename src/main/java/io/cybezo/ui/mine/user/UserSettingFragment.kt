/*
 * Shows a settings sheet for another user. From it the viewer can star, block, unblock or delete
 * that user, edit a remark and set a per-friend location mode. It also opens the report,
 * widget-tutorial and notification pages. initView reads a FriendInfo from the "userInfo" argument
 * into userInfo, and every later method reads and changes that one property. Each server action
 * runs in a coroutine, updates userInfo on success and posts LiveEventBus events so other screens
 * refresh. It then waits 200 ms and calls initSwitch to set the switches again from userInfo. Row
 * visibility depends on friendRelation, cancellation and userType, and later steps in initView
 * override earlier ones.
 */
package io.cybezo.ui.mine.user

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.UserIntimacyInfo
import io.telnonor.lite.im.conn.data.body.BlockType
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.mine.setting.GhostChange
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finishAllFragmentAboveByClazz
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentUserSettingBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.CommonHintPopup
import io.telnonor.lite.view.ViewLoading
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.mine.ghost.GhostModeLog
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Modal fragment bound to FragmentUserSettingBinding, with its layout given by getLayout.
 */
class UserSettingFragment : BaseBindModalFragment<FragmentUserSettingBinding>() {

    override fun getLayout(): Int {
        return R.layout.fragment_user_setting
    }

    override val mBaseModalStyle: Int = 4

    /**
     * Must be set in initView before any other member reads it, or access throws. A remark event
     * replaces it, and star, block and delete results change its fields in place, so every
     * listener reads the current object.
     */
    lateinit var userInfo: FriendInfo
    override fun initView() {
        super.initView()
        // The argument is required: a missing "userInfo" makes the non-null cast throw.
        userInfo = arguments?.getSerializable("userInfo") as FriendInfo
        // Runs only after userInfo is assigned because it reads friendRelation; for a friend it
        // shows the star row and the delete button.
        updateStarredState(userInfo.friendRelation == UserRelation.Friend.value)
        binding.btnDelete.setRoundRect(16F.getDp())
        // Sets both switches and the location row from userInfo before the switch callbacks below
        // are attached.
        initSwitch()
        // Clicks within 800 ms of the last one are ignored
        val btnDelete: View = binding.btnDelete
        btnDelete.forbidSimulateClick()
        btnDelete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The throttle is skipped for a Checkable view. Example: with the last accepted click
            // at 1000 ms, a click at 1500 gives 500 ≤ 800 and is ignored without updating
            // lastClickTime, while one at 1900 gives 900 > 800 and runs.
            if (currentTimeMillis - btnDelete.lastClickTime > 800L || btnDelete is Checkable) {
                btnDelete.lastClickTime = currentTimeMillis
                delete()
            }
        }
        // The new switch state goes to setStar, which later resets the switch from userInfo.
        binding.switchStar.addStateCallback {
            setStar(it)
        }
        // The new state is not used; showBlockFriendDialog chooses block or unblock from
        // userInfo.userBlockType.
        binding.switchBlock.addStateCallback {
            showBlockFriendDialog(userInfo.userId)
        }
        // The name comes from BusinessUtils.getUserName with the nickname, or an empty string when
        // it is null, and the remark.
        binding.notifTv.text = i18nArgs(
            "setting_friends_push_note",
            BusinessUtils.getUserName(
                userInfo.nickname ?: "",
                userInfo.remark
            )
        )
        // The widget row is shown only for friends; the cancellation check below and initRobot can
        // change it again.
        binding.itemWidget.visibility = View.GONE
        if (userInfo.friendRelation == UserRelation.Friend.value) {
            binding.itemWidget.visibility = View.VISIBLE
        }
        val lytWidget: View = binding.lytWidget
        lytWidget.forbidSimulateClick()
        lytWidget.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lytWidget.lastClickTime > 800L || lytWidget is Checkable) {
                lytWidget.lastClickTime = currentTimeMillis
                navToFrag(WebViewFragment()) {
                    // The tutorial address is the share base URL with "/share/widget" appended.
                    putString("url", TelnonorRepo.shareUrl + "/share/widget")
                    putBoolean("autoTitle", true)
                }
                Analyze.event("widget_tutorial_click")
            }
        }
        initRemark()
        initRelation()

        initReport()

        // Runs after updateStarredState and initRemark, so for a cancelled account these rows stay
        // hidden whatever those set. initRobot below can still show the widget row again.
        if (userInfo.cancellation) {
            binding.lytBlack.visibility = View.GONE
            binding.lytReport.visibility = View.GONE
            binding.locationModeView.visibility = View.GONE
            binding.itemWidget.visibility = View.GONE
        }

        // Each post on this key runs initRelation again, which fetches intimacy again and installs
        // the click listener again; the observer follows this fragment's lifecycle.
        LiveEventBus.get<Any>("key_update_user_relation").observe(this) {
            initRelation()
        }
        initRobot()
        val itemNotification: View = binding.itemNotification
        itemNotification.forbidSimulateClick()
        itemNotification.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemNotification.lastClickTime > 800L || itemNotification is Checkable) {
                itemNotification.lastClickTime = currentTimeMillis
                // Opens the notification-management page with an empty first argument, this user's
                // id and the nickname, or an empty string when it is null.
                NavService.imNav.openUserStatusOthersManageFragment("", userInfo.userId,
                    userInfo.nickname ?: "")
            }
        }

    }

    /**
     * For a robot account, hides the profile rows and forces the widget row visible. It is called
     * last in initView and after a delete, so its settings win over updateStarredState.
     */
    fun initRobot() {
        if (userInfo.userType == UserType.ROBOT.value) {
            binding.lytRemark.visibility = View.GONE
            binding.lytRelation.visibility = View.GONE
            binding.lytStarred.visibility = View.GONE
            binding.locationModeView.visibility = View.GONE
            binding.lytBlack.visibility = View.GONE
            binding.lytReport.visibility = View.GONE
            binding.itemWidget.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty remark shows the placeholder text instead.
     */
    private fun updateRemark(remarkInfo: FriendInfo) {
        if (remarkInfo.remark.isNullOrEmpty()) {
            binding.tvRemark.text = i18n("user_noremark_note")
        } else {
            binding.tvRemark.text = remarkInfo.remark
        }
    }

    /**
     * Passes the userInfo object current at click time to ReportFragment.
     */
    private fun initReport() {
        val lytReport: View = binding.lytReport
        lytReport.forbidSimulateClick()
        lytReport.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lytReport.lastClickTime > 800L || lytReport is Checkable) {
                lytReport.lastClickTime = currentTimeMillis
                navToFrag(ReportFragment()) {
                    putSerializable("userInfo", userInfo)
                }
            }
        }
    }

    private fun initRemark() {
        // Only events whose userId matches replace userInfo. The whole object is swapped, so later
        // clicks pass the new one.
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(this) {
            if (it.userId == userInfo.userId) {
                userInfo = it
                updateRemark(it)
            }
        }
        updateRemark(userInfo)
        val lytRemark: View = binding.lytRemark
        lytRemark.forbidSimulateClick()
        lytRemark.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lytRemark.lastClickTime > 800L || lytRemark is Checkable) {
                lytRemark.lastClickTime = currentTimeMillis
                navToFrag(RemarkFragment()) {
                    putSerializable("userInfo", userInfo)
                }
            }
        }
        // The remark row is visible only while friendRelation equals the Friend value.
        if (userInfo.friendRelation == UserRelation.Friend.value) {
            binding.lytRemark.visibility = View.VISIBLE
        } else {
            binding.lytRemark.visibility = View.GONE
        }
    }

    /**
     * Sets tvRelation from the intimacy record that ContactModule returns. A throttled click
     * listener is installed first, and some results install another one.
     */
    private fun initRelation() {
        val btnRelation: View = binding.btnRelation
        btnRelation.forbidSimulateClick()
        btnRelation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnRelation.lastClickTime > 800L || btnRelation is Checkable) {
                btnRelation.lastClickTime = currentTimeMillis
            }
        }
        launch {
            val contactClass = ContactModule::class
            // ContactModule must be registered in IMMgr.moduleMap. Otherwise the error is logged
            // and a RuntimeException is thrown inside the coroutine, and the same check repeats
            // before each module call in this class.
            if (!IMMgr.moduleMap.containsKey(contactClass)) {
                CTLog.e("GETModule", "no module:$contactClass")
                throw RuntimeException("no module:$contactClass reg")
            }
            val module = IMMgr.moduleMap[contactClass] as ContactModule
            when (val result = module.getIntimacy(userInfo.userId)) {
                is ApiResult.Success -> {
                    // requestStatus 1 shows the pending text, 2 picks text from relationShip, and
                    // any other value shows the "none" text. Example: status 2 with relationShip
                    // equal to Family.value shows "user_relation_family".
                    when ((result.data as UserIntimacyInfo).requestStatus) {
                        1 -> {
                            binding.tvRelation.text = i18n("user_cp_pending")
                        }

                        2 -> {

                            if ((result.data as UserIntimacyInfo).relationShip == RelationShip.Couple.value) {
                                binding.tvRelation.text = i18n("user_relation_cp")
                                btnRelation.forbidSimulateClick()
                                btnRelation.setOnClickListener {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    if (currentTimeMillis - btnRelation.lastClickTime > 800L || btnRelation is Checkable) {
                                        btnRelation.lastClickTime = currentTimeMillis
                                    }
                                }
                            } else if ((result.data as UserIntimacyInfo).relationShip == RelationShip.BestFriend.value) {
                                binding.tvRelation.text = i18n("user_relation_bff")
                                btnRelation.forbidSimulateClick()
                                btnRelation.setOnClickListener {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    if (currentTimeMillis - btnRelation.lastClickTime > 800L || btnRelation is Checkable) {
                                        btnRelation.lastClickTime = currentTimeMillis
                                    }
                                }
                            } else if ((result.data as UserIntimacyInfo).relationShip == RelationShip.Family.value) {
                                binding.tvRelation.text = i18n("user_relation_family")
                                btnRelation.forbidSimulateClick()
                                btnRelation.setOnClickListener {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    if (currentTimeMillis - btnRelation.lastClickTime > 800L || btnRelation is Checkable) {
                                        btnRelation.lastClickTime = currentTimeMillis
                                    }
                                }
                            } else {
                                // A status of 2 with any other relationShip clears the text.
                                binding.tvRelation.text = ""
                            }
                        }

                        else -> binding.tvRelation.text = i18n("common_re_ours_none")
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * show controls only the star row and the delete button. The remark, widget and location rows
     * follow userInfo.friendRelation instead, so deleteFriend changes friendRelation before
     * calling this.
     */
    fun updateStarredState(show: Boolean) {
        if (show) {
            binding.lytStarred.visibility = View.VISIBLE
            binding.btnDelete.visibility = View.VISIBLE
        } else {
            binding.lytStarred.visibility = View.GONE
            binding.btnDelete.visibility = View.GONE
        }
        if (userInfo.friendRelation == UserRelation.Friend.value) {
            binding.lytRemark.visibility = View.VISIBLE
            binding.itemWidget.visibility = View.VISIBLE
            binding.locationModeView.visibility = View.VISIBLE
        } else {
            binding.lytRemark.visibility = View.GONE
            binding.itemWidget.visibility = View.GONE
            binding.locationModeView.visibility = View.GONE
            // lytRelation is only hidden here, never made visible.
            binding.lytRelation.visibility = View.GONE
        }
    }
    /**
     * Sets both switches from userInfo. Each server action calls it after 200 ms, so a switch
     * whose action failed goes back to the stored state.
     */
    fun initSwitch() {
        if (userInfo.star) {
            binding.switchStar.open()
        } else {
            binding.switchStar.close(false)
        }

        if (userInfo.userBlockType == BlockType.BLOCK_BY_ME.code ||
            userInfo.userBlockType == BlockType.BLOCK_BY_BOTH.code) {
            binding.switchBlock.open()
        } else {
            binding.switchBlock.close(false)
        }
        // Each call also rebinds the location row and registers its onModeChange listener again.
        initLocationMode()
    }

    private fun initLocationMode() {
        binding.locationModeView.setUserName(userInfo.showName() ?: "")
        binding.locationModeView.setModeState(userInfo.locationAuthTypeToFriend)
        // Each mode change logs two analytics events and then sends the new mode to the server for
        // this single user.
        binding.locationModeView.onModeChange { targetType ->
            val map = HashMap<String, Any>()
            map["page_name"] = "user_card"
            map["button_name"] = "location_set"
            Analyze.event("cb_location_set", map)
            GhostModeLog.logEvent(1, "user_card", targetType)
            launch {
                // The loading view is shown before the request and dismissed after it, whatever
                // the result.
                ViewLoading.show(context)
                val map = HashMap<String, Any>()
                map["userIds"] = arrayOf(userInfo.userId)
                map["locationAuthType"] = targetType
                val ret = TelnonorRepo.userApi.setFriendLocationMode(map)
                ViewLoading.dismiss(context)
                when (ret) {
                   is ApiResult.Success -> {
                       // If the server lists any failed users, the row goes back to
                       // userInfo.locationAuthTypeToFriend. A success does not write targetType
                       // into userInfo; other screens learn of the change only through the two
                       // events.
                       if (ret.data.failVersionUsers.isNotEmpty()) {
                           binding.locationModeView.setModeState(userInfo.locationAuthTypeToFriend)
                       } else {
                           binding.locationModeView.setModeState(targetType)
                           LiveEventBus.get<GhostChange>("update_ghost_user")
                               .post(GhostChange(targetType, arrayOf(userInfo.userId).toMutableList()))
                           LiveEventBus.get<Long>("update_user_info")
                               .post(userInfo.userId)
                       }
                   }
                    else -> {
                        // Any non-success result puts the row back to the stored mode.
                        binding.locationModeView.setModeState(userInfo.locationAuthTypeToFriend)
                    }
                }
            }
        }
    }

    /**
     * Acts only for a friend; for anyone else the click does nothing.
     */
    fun delete() {
        if (userInfo.friendRelation == UserRelation.Friend.value) {
            showDeleteFriendDialog(userInfo.userId)
        }
    }

    private fun showDeleteFriendDialog(userId: Long) {
        // Confirmation dialog: the right button deletes and then dismisses it, and the left button
        // only dismisses it.
        CommonHintPopup(requireContext(), this@UserSettingFragment.viewLifecycleOwner)
            .setDialogBackgroundResource(R.drawable.rgb_000000_100_r16)
            .setTitleTxt(i18n("common_delete_title"))
            .setContentTxt(i18n("upal_delete_popup_note"))
            .setLeftTxt(i18n("common_popup_cancel_button"))
            .setRightTxt(i18n("common_delete_title"))
            .setRightClick {
                deleteFriend(userId)
                it.dismiss()
            }
            .setLeftClick {
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun showBlockFriendDialog(userId: Long) {
        if (userInfo.userBlockType == BlockType.BLOCK_BY_ME.code ||
            userInfo.userBlockType == BlockType.BLOCK_BY_BOTH.code) {
            setBlock(false)
            return
        }
        CommonHintPopup(requireContext(), this@UserSettingFragment.viewLifecycleOwner)
            .setDialogBackgroundResource(R.drawable.rgb_000000_100_r16)
            .setTitleTxt(i18n("common_blacklist_add_popup_title"))
            .setContentTxt(i18n("common_upal_block_popup_note"))
            .setLeftTxt(i18n("common_popup_cancel_button"))
            .setRightTxt(i18n("common_popup_confirm_button"))
            .setRightClick {
                setBlock(true)
                it.dismiss()
            }
            .setLeftClick {
                // On cancel, waits 100 ms and then resets the block switch from userInfo, which
                // still holds the old block state.
                launch {
                    delay(100)
                    initSwitch()
                }
                it.dismiss()
            }
            .showPopupWindow()
    }


    private fun deleteFriend(userId: Long) {
        // Reads the friend count before deleting so that analytics records the number as it was
        // before the deletion.
        launch {
            val contactClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(contactClass)) {
                CTLog.e("GETModule", "no module:$contactClass")
                throw RuntimeException("no module:$contactClass reg")
            }
            val friendCount = (IMMgr.moduleMap[contactClass] as ContactModule).getFriendsCount()
            Analyze.event("delete_friend", mapOf("upal_id" to userId.toString(), "friend_no_before_deletion" to friendCount))
            if (!IMMgr.moduleMap.containsKey(contactClass)) {
                CTLog.e("GETModule", "no module:$contactClass")
                throw RuntimeException("no module:$contactClass reg")
            }
            when (val result = (IMMgr.moduleMap[contactClass] as ContactModule).deleteFriend(userId)) {
                is ApiResult.Success -> {
                    // On success, marks the user a Stranger locally. The two events carry the id
                    // from the server's reply, which is null if the reply has no data.
                    userInfo.friendRelation = UserRelation.Stranger.value
                    LiveEventBus.get<Long>("update_user_info")
                        .post(result.data?.userId)
                    LiveEventBus.get<Long>("DEL_FRIEND").post(result.data?.userId)
                    // Hides the star row, delete button and friend-only rows. initRobot runs after
                    // it so the robot rules win.
                    updateStarredState(userInfo.friendRelation == UserRelation.Friend.value)
                    initRobot()
                    // sessionType is 0 for a USER account and 2 otherwise. The current
                    // notification session id is compared with the one built from it and both user
                    // ids, and fragments are finished relative to IMChatFragment only when they
                    // match.
                    val sessionType = if (userInfo.userType == UserType.USER.value) 0 else 2
                    if (TelnonorNotificationManager.getCurrSessionId() == ReqChatData.getSessionId(sessionType, userInfo.userId, UserCenter.currUid)) {
                        this@UserSettingFragment.finishAllFragmentAboveByClazz(true) { clazz ->
                            clazz is IMChatFragment
                        }
                    }
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
            // Runs after both success and failure, so the switches match userInfo again.
            delay(200)
            initSwitch()
        }
    }

    // true：选项开
    // false：选项关
    private fun setStar(state: Boolean) {
        // Sends userId and the requested star state to saveStar.
        launch {
            val map = HashMap<String, Any>()
            map["userId"] = userInfo.userId
            map["star"] = state
            when (val result = TelnonorRepo.mineApi.saveStar(map)) {
                is ApiResult.Success -> {
                    // A Success counts only when data.success is true; false or null shows the
                    // failure toast and leaves userInfo.star unchanged.
                    if (result.data.success == true) {
                        userInfo.star = state
                        if (state)
                            i18n("user_star_success_toast").toast()
                        else
                            i18n("user_star_removed_toast").toast()
                        val contactClass = ContactModule::class
                        if (!IMMgr.moduleMap.containsKey(contactClass)) {
                            CTLog.e("GETModule", "no module:$contactClass")
                            throw RuntimeException("no module:$contactClass reg")
                        }
                        val module = IMMgr.moduleMap[contactClass] as ContactModule
                        // userInfo is updated first, then ContactModule's stored star, then the
                        // two events go out.
                        module.updateStar(state, userInfo.userId)
                        LiveEventBus.get<Long>("update_user_info")
                            .post(userInfo.userId)
                        LiveEventBus.get("update_user_star", FriendInfo::class.java)
                            .post(userInfo)
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                }
                is ApiResult.ApiError -> {
                    // Error code 10014 shows a tips popup with the "im_star_max5_note" text
                    // instead of the failure toast.
                    if (result.code != null && result.code == 10014) {
                        TipsPopup(requireContext(), viewLifecycleOwner)
                            .setCancelable(true)
                            .setType(1)
                            .setTitle(i18n("common_remind_title"))
                            .setContent(i18n("im_star_max5_note"))
                            .setOk(i18n("common_gotIt_button"))
                            .setOkClick {
                                it.dismiss()
                            }
                            .showPopupWindow()
                    } else {
                        i18n("common_operation_failed_toast").toast()
                    }
                }
                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
            delay(200)
            // After a failure, userInfo.star still holds the old value, so this moves the switch
            // back.
            initSwitch()
        }
    }

    /**
     * false unblocks and true blocks, both through ContactModule. A failed or unsuccessful call
     * leaves userInfo unchanged, so the closing initSwitch puts the switch back.
     */
    private fun setBlock(state: Boolean) {
        launch {
            if (!state) {
                val contactClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactClass)) {
                    CTLog.e("GETModule", "no module:$contactClass")
                    throw RuntimeException("no module:$contactClass reg")
                }
                val module = IMMgr.moduleMap[contactClass] as ContactModule
                when (val result = module.unBlockUser(userInfo.userId)) {
                    is ApiResult.Success -> {
                        if (result.data.success == true) {
                            // A successful unblock leaves the user as a Stranger with no block of
                            // mine. Row visibility is not recomputed here.
                            userInfo.friendRelation = UserRelation.Stranger.value
                            // Example transitions: BLOCK_BY_BOTH becomes BLOCK_BY_OTHER, and
                            // BLOCK_BY_ME or any other code becomes NONE.
                            userInfo.userBlockType = if (userInfo.userBlockType == BlockType.BLOCK_BY_BOTH.code)
                                BlockType.BLOCK_BY_OTHER.code else BlockType.NONE.code
                            LiveEventBus.get<Long>("update_user_info")
                                .post(userInfo.userId)
                        }
                    }
                    else -> {

                    }
                }
            } else {
                val contactClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactClass)) {
                    CTLog.e("GETModule", "no module:$contactClass")
                    throw RuntimeException("no module:$contactClass reg")
                }
                val module = IMMgr.moduleMap[contactClass] as ContactModule
                when (val result = module.blockUser(userInfo.userId)) {
                    is ApiResult.Success -> {
                        if (result.data.success == true) {
                            // Posted before the fields below change, with the same userInfo
                            // object.
                            LiveEventBus.get("update_user_info_by_card", FriendInfo::class.java)
                                .post(userInfo)
                            userInfo.friendRelation = UserRelation.Stranger.value
                            // NONE becomes BLOCK_BY_ME, and any other code, such as
                            // BLOCK_BY_OTHER, becomes BLOCK_BY_BOTH.
                            userInfo.userBlockType = if (userInfo.userBlockType == BlockType.NONE.code)
                                BlockType.BLOCK_BY_ME.code else BlockType.BLOCK_BY_BOTH.code
                            // Blocking clears the star locally, and updateStarredState(false)
                            // hides the star row and the delete button.
                            userInfo.star = false
                            LiveEventBus.get<Long>("update_user_info")
                                .post(userInfo.userId)
                            updateStarredState(false)
                        }
                    }
                    else -> {

                    }
                }
            }
            // Waits 200 ms, then sets both switches again from the updated userInfo.
            delay(200)
            initSwitch()
        }
    }
}
