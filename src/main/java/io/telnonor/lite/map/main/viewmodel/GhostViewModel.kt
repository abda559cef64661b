/*
 * Drives the hint panel shown over the map for a zoomed-in friend, which covers privacy-mode
 * notices, the temporary fence hint with its add, focus and delete states, and stranger tips. It
 * also opens dialogs for friends who are offline, have no location or do not share their location.
 * Fence state lives in fenceType and a main-looper Handler whose pending callback is cleared
 * before each new fence decision and when the model is cleared. Network work runs in coroutines
 * started with launch. Successful invites are reported to observers through refreshMarker and
 * refreshNotShareMarker.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.TempFenceData
import io.telnonor.lite.map.main.view.GhostView
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.ghost.GhostModeLog
import io.cybezo.ui.mine.user.LocationSettingFragment
import io.cybezo.utwidget.utils.i18n

class GhostViewModel : BaseViewModel() {

    private val log = CTLog("GhostViewModel-> ")

    val targetIsLowVersion = MutableLiveData<String>()
    private val mapService by lazy { ServiceLoader.mapService }
    /**
     * Current fence hint state, holding one of the FENCE_ constants; checkShowFence resets it and
     * the fence actions move it forward.
     */
    private var fenceType = 0
    /**
     * Holds the delayed switch from the focus state to the delete state on the main thread;
     * clearHandler drops it.
     */
    private val fenceHandler = Handler(Looper.getMainLooper())

    /**
     * Receives the uid of a friend whose wake-up request succeeded, so observers can redraw that
     * marker.
     */
    val refreshMarker = MutableLiveData<Long>()
    val refreshNotShareMarker = MutableLiveData<MarkerDataNew>()

    /**
     * The panel is only shown when at least one condition holds; when none holds, the view is left
     * as it is and is not hidden.
     */
    fun showGhostView(fragment: BaseFragment, userData: FriendLocationInfoResult, ghostView: GhostView) {
        val isFuzzyTo = UserFuzzyManager.get().isFuzzyTo(userData.userId)
        val isFreeze = UserFuzzyManager.get().isFreezeTo(userData.userId)
        val isNotShareLoc = UserFuzzyManager.get().isNotShareLocationTo(userData.userId)
        val needShowLocMode = userData.needShowLocMode()

        // Not sharing my location only counts when the friend does share theirs with me.
        if (isFuzzyTo || isFreeze || (isNotShareLoc && userData.shareLocationToMe) || needShowLocMode) {
            if (!ghostView.isVisible) {
                ghostView.isVisible = true
            }
            val userName = BusinessUtils.getUserName(userData.nickname, userData.remark)
            ghostView.setText(userName, isFuzzyTo, isFreeze, !isNotShareLoc, needShowLocMode) {
                // Picks the setting page mode by priority: not-share gives 4, then fuzzy gives 3,
                // otherwise 2. For example, fuzzy and not-share both true gives 4.
                val j = if (isNotShareLoc) 4 else if (isFuzzyTo) 3 else 2
                val name = BusinessUtils.getUserName(userData.nickname, userData.remark)
                LocationSettingFragment.open(fragment, j, userData.userId, name) {
                    // The callback receives the mode picked on the settings page; the mode is
                    // logged first and then applied to this single user.
                    GhostModeLog.logEvent(1, "user_map", it)
                    setGhostMode(userData.userId, it)
                }
            }
        }
    }

    private fun setGhostMode(userId: Long, mode: Int) {
        analyzePermissionSetting(mode)
        val userLocManager = UserLocationManager.get()
        // If UserLocationManager.get() returns null, the chosen mode is not applied and no error
        // is raised.
        userLocManager?.changeGhostStatus(mode, arrayListOf(userId))
    }

    private fun clearHandler() {
        // A null token removes every pending callback and message on this handler.
        fenceHandler.removeCallbacksAndMessages(null)
    }

    fun checkShowFence(zoomInUser: FriendLocationInfoResult?, tempFenceData: TempFenceData, ghostView: GhostView, map: IMap? = null) {
        // Cancels any delayed switch left from an earlier call, so it cannot redraw the panel with
        // stale data.
        clearHandler()
        if (zoomInUser != null) {
            // The check runs only when a user is zoomed in; a null zoomInUser leaves the panel
            // unchanged.
            if (zoomInUser.userId == tempFenceData.tempUserId) { // 只有当前放大的用户是临时围栏用户时才出现提示层
                // The start state is FENCE_DELETE (2) when a fence exists, otherwise FENCE_ADD
                // (0); FENCE_FOCUS is only reached after a create succeeds.
                fenceType = if (tempFenceData.hasTempFence()) 2 else 0
                // The add hint is suppressed only when tempUser explicitly says false; a null
                // tempUser gives null, which is not false, so the hint still shows.
                if (fenceType != 2 && tempFenceData.tempUser?.isShowTempFence() == false) {
                    return
                }
                showFenceView(zoomInUser, tempFenceData, ghostView, fenceType, map)
            }
        }
    }

    /** 显示地址提示框的三种状态
     * @see FENCE_ADD
     * @see FENCE_FOCUS
     * @see FENCE_DELETE
     **/
    private fun showFenceView(zoomInUser: FriendLocationInfoResult, tempFenceData: TempFenceData, ghostView: GhostView, type: Int, map: IMap? = null) {
        if (!ghostView.isVisible) {
            ghostView.isVisible = true
        }
        // The click handler acts on the type captured by this call, not on the current fenceType.
        ghostView.setFence(type) {
            when (type) {
                FENCE_ADD -> createTempFence(zoomInUser, tempFenceData, ghostView, map)
                FENCE_FOCUS -> {
                    // Tapping during focus skips the 3 second wait; clearing first stops the
                    // pending switch from showing the delete state a second time.
                    clearHandler()
                    fenceType = FENCE_DELETE
                    showFenceView(zoomInUser, tempFenceData, ghostView, FENCE_DELETE, map)
                }
                FENCE_DELETE -> deleteTempFence(zoomInUser, tempFenceData, ghostView, map)
            }
        }
    }

    fun hideFenceView(ghostView: GhostView) {
        // Cancelling here stops a pending switch from re-showing the panel after it is hidden.
        clearHandler()
        ghostView.hideFenceView()
    }

    // 创建临时围栏
    private fun createTempFence(zoomInUser: FriendLocationInfoResult, tempFenceData: TempFenceData, ghostView: GhostView, map: IMap? = null) {
        val profile = UserCenter.getInstance(ghostView.context).currUser?.profile
        // Users who are not members, or whose profile is missing, go to the VIP introduction
        // instead.
        if (profile?.member?.isMember() == true) { // 如果是会员
            launch {
                ViewLoading.show(ghostView.context)
                // 创建临时围栏
                val fenceId = mapService.createTempFence(tempFenceData.tempUserId, LatAndLng(tempFenceData.latitude, tempFenceData.longitude))
                // A null id means creation failed; the panel stays in the add state.
                if (fenceId != null) { // 创建成功
                    tempFenceData.id = fenceId
                    fenceType = FENCE_FOCUS
                    showFenceView(zoomInUser, tempFenceData, ghostView, fenceType, map)
                    // After a create succeeds, the panel shows the focus state for 3 * 1000 ms and
                    // then switches to the delete state.
                    fenceHandler.postDelayed({
                        fenceType = FENCE_DELETE
                        showFenceView(zoomInUser, tempFenceData, ghostView, fenceType, map)
                    }, 3 * 1000)
                    // The circle centre goes through MapUtils.getShowLatAndLng before the circle
                    // is drawn.
                    tempFenceData.circleLatAndLng = MapUtils.getShowLatAndLng(tempFenceData.latitude, tempFenceData.longitude)
                    mapService.drawFenceCircle(map, tempFenceData)
                    Analyze.event("focus_location_quick_notice", mutableMapOf("status" to "open"))
                }
                // The loading view is dismissed whether the create succeeded or not.
                ViewLoading.dismiss(ghostView.context)
            }
        } else {
            NavService.vipNav.openVipIntroduction("focus_location_quick_notice", "", "PLACE_REMINDERS")
        }
    }

    private fun deleteTempFence(zoomInUser: FriendLocationInfoResult, tempFenceData: TempFenceData, ghostView: GhostView, map: IMap? = null) {
        launch {
            ViewLoading.show(ghostView.context)
            // A non-null return is treated as success; on failure the circle and the panel are
            // left as they are.
            val fenceId = mapService.deleteTempFence(tempFenceData.fenceId, tempFenceData.tempUserId)
            if (fenceId != null) {
                mapService.removeFenceCircle()
                Analyze.event("focus_location_quick_notice", mutableMapOf("status" to "close"))
                tempFenceData.id = null
                // Re-running the check recomputes the state from hasTempFence and cancels any
                // pending switch.
                checkShowFence(zoomInUser, tempFenceData, ghostView, map)
            }
            ViewLoading.dismiss(ghostView.context)
        }
    }

    private fun analyzePermissionSetting(type: Int) {
        // No event is sent when there is no current user.
        val userId = UserCenter.getInstance(BaseApplication.appContext).currUser?.id
        userId?.let {
            Analyze.event("friend_planet_set", mutableMapOf(
                "upal_id" to it,
                "from" to "user_map",
                "status" to (if (type == 4) "yes" else "no")
            ))
        }
    }

    fun showStrangerTips(ghostView: GhostView) {
        if (!ghostView.isVisible) {
            ghostView.isVisible = true
        }
        ghostView.showStrangerTips()

    }

    fun hideStrangerTips(ghostView: GhostView) {
        if (ghostView.isVisible) {
            ghostView.isVisible = false
        }
        ghostView.hideStrangerTips()
    }

    override fun onCleared() {
        super.onCleared()
        clearHandler()
    }

    fun showOfflineTips(context: Context, lifecycleOwner: LifecycleOwner, userData: FriendLocationInfoResult) {
        launch {
            // Module type 100 is the offline reminder; 101 in showNotLocationTips is the
            // not-located reminder.
            val moduleType = 100
            // A null manager counts as not sent, so the button offers to send the request.
            val isSent = UserLocationManager.get()?.isWakeUp(userData.userId, moduleType) == true
            val name = BusinessUtils.getUserName(userData.nickname, userData.remark)
            val callBtnTxt = if (isSent) {
                i18n("common_request_sent")
            } else {
                i18n("lbs_request_location_open")
            }
            DialogUtils.showOfflineTips(context, lifecycleOwner, name, callBtnTxt) {
                // isSent is read when the dialog opens, so a request already marked as sent is
                // never sent again from this dialog.
                if (!isSent) {
                    updateWakeUpStatus(userData.userId, moduleType)
                }
            }
        }
    }

    /**
     * 唤醒定位
     */
    private fun updateWakeUpStatus(uid: Long, moduleType: Int) {
        launch {
            val sendId = UserCenter.currUid
            val notifyType: Int
            // 100: 离线提醒, 101: 未定位提醒
            when (moduleType) {
                100 -> {
                    notifyType = 2
                }

                else -> {
                    notifyType = 1
                }
            }
            val data = hashMapOf(
                "notifyType" to notifyType,
                "sendId" to sendId,
                "receiveIds" to arrayOf(uid)
            )
            val result = TelnonorRepo.api.wakeUpMsg(data)
            // Success needs both an ApiResult.Success and a true success flag in its data.
            if (result is ApiResult.Success && result.data!!.success) {
                val inviteTime = System.currentTimeMillis()
                val moduleClass = ContactModule::class
                // Throws inside the coroutine, after logging, when ContactModule is not registered
                // in IMMgr.moduleMap.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val imModule = IMMgr.moduleMap[moduleClass] as ContactModule
                // Only 100 and 101 store an invite time, but refreshMarker is posted for any type
                // that reaches here.
                when (moduleType) {
                    100 -> {
                        imModule.updateOfflineInviteTime(inviteTime, uid)
                    }

                    101 -> {
                        imModule.updateNotLocationInviteTime(inviteTime, uid)
                    }
                }
                refreshMarker.postValue(uid)
            } else {
                log.e("wakeUp request error")
            }
        }
    }

    fun showNotLocationTips(context: Context, lifecycleOwner: LifecycleOwner, userData: FriendLocationInfoResult) {
        launch {
            val moduleType = 101
            val isSent = UserLocationManager.get()?.isWakeUp(userData.userId, moduleType) == true
            val name = BusinessUtils.getUserName(userData.nickname, userData.remark)
            val callBtnTxt = if (isSent) {
                i18n("common_request_sent")
            } else {
                i18n("lbs_request_location_open")
            }
            Analyze.event("unknown_location_pop_up")
            DialogUtils.showNotLocationTips(context, lifecycleOwner, name, callBtnTxt) { // 回拨
                // 不是已发送状态才需要存
                if (!isSent) {
                    updateWakeUpStatus(userData.userId, moduleType)
                    Analyze.event("unknown_location_pop_action", mutableMapOf("action" to "call_back"))
                }
            }
        }
    }

    fun showNotShareLocationTips(context: Context, lifecycleOwner: LifecycleOwner, markerData: MarkerDataNew) {
        val userData = markerData.userData ?: return
        launch {
            val currTime = System.currentTimeMillis()
            // True within 24 * 3600 * 1000 = 86,400,000 ms of the last invite. For example, an
            // invite 23 h ago shows "request sent" and the click does nothing.
            val show = currTime <= userData.shareLocationInviteTime + 24 * 3600 * 1000
            val name = BusinessUtils.getUserName(userData.nickname, userData.remark)
            val callBtnTxt = if (show) {
                i18n("common_request_sent")
            } else {
                i18n("lbs_request_share_location")
            }

            Analyze.event("location_share_right_pop_up")
            DialogUtils.showNotShareLocationTips(context, lifecycleOwner, name, callBtnTxt) {
                if (!show) {
                    notShareInvite(markerData)
                    Analyze.event("location_share_right_pop_action", mutableMapOf("action" to "ask_share"))
                }
            }
        }
    }

    private fun notShareInvite(markerData: MarkerDataNew) {
        val userData = markerData.userData ?: return
        launch {
            MapMainAnalyzeEvent.analyzeInviteShareLocation(userData.userId)
            // On failure this returns 0, and that 0 is still stored. With a time of 0, the 24 h
            // check in showNotShareLocationTips is false, so the next dialog offers the invite
            // again.
            val inviteTime = inviteShareLocation(userData.userId)
            markerData.userData?.shareLocationInviteTime = inviteTime
            refreshNotShareMarker.postValue(markerData)
        }
    }

    /**
     * On success, returns the server's invite time and also stores it in UserLocationManager; any
     * other result returns 0.
     */
    private suspend fun inviteShareLocation(userId: Long): Long {
        return when (val result = TelnonorRepo.api.inviteShareLocationByUid(userId)) {
            is ApiResult.Success -> {
                val inviteTime = result.data.inviteTime
                val userLocManager = UserLocationManager.get()
                userLocManager?.changeNotShareLocationInviteTime(inviteTime, userId)
                inviteTime
            }

            else -> 0
        }
    }

    companion object {
        // 提示层类型
        private const val FENCE_ADD = 0 // 可添加为关注点
        private const val FENCE_FOCUS = 1 // 是关注点
        private const val FENCE_DELETE = 2 // 删除关注点
    }
}
