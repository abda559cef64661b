/*
 * Shows and edits the current user's privacy settings on a modal page. initView fills the switches
 * and labels from the profile cached in UserCenter, and initListener ties each row and switch to a
 * handler. Most handlers send a partial map to UserCenter.update, either with top-level keys or
 * under a "configData" entry. On failure they show a toast and re-apply the switches from the
 * cached profile through initSwitch, either at once or after the 200 ms wait in resetSwitch. Some
 * results are also posted on LiveEventBus keys for other screens.
 */
package io.telnonor.lite.mine

import android.view.View
import android.widget.Checkable

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.toEventString
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPrivacyBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserInfoBean
import io.cybezo.core.utils.UTSPStore
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.mine.blacklist.BlacklistFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.util.HashMap

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//隐私设置
@FragmentProvider(link = ["private_fr"])
class PrivacyFragment : BaseBindModalFragment<FragmentPrivacyBinding>() {

    override fun getLayout(): Int {
        return R.layout.fragment_privacy
    }

    override val mBaseModalStyle: Int = 4

    /**
     * The order matters here. initSwitch hides rows and schedules the switch states,
     * initPersonalWorldState(true) may start one profile fetch, initUserState starts the
     * status-count request, and the receive-message label is then set from the cached flag.
     */
    override fun initView() {
        super.initView()
        initSwitch()
        initPersonalWorldState(true)
        initUserState()
        showReceiveMessageStatus()

        // Posts the cached share-stranger flag once per page open on "SYNC_IS_SHARE_STRANGER". The
        // recommend switch posts later changes on a separate key, "IS_SHARE_STRANGER_SETTING".
        val userCenter = UserCenter.getInstance(requireContext())
        val isShareStranger = userCenter.isShareStranger
        LiveEventBus.get<Boolean>("SYNC_IS_SHARE_STRANGER").post(isShareStranger)

        Analyze.openPage("private_setting")
    }

    /**
     * Each clickable row uses the same debounce. A click runs only when more than 800 ms have
     * passed since the stored last-click time, or when the view is Checkable, which bypasses the
     * gap. For example, with a last click at 10 000 ms, a click at 10 500 is dropped and one at 10
     * 801 runs.
     */
    override fun initListener() {
        super.initListener()

        binding.apply {
            //个人世界，800ms 内的重复点击不响应
            itemPersonalWorld.forbidSimulateClick()
            itemPersonalWorld.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - itemPersonalWorld.getLastClickTime() > 800 || itemPersonalWorld is Checkable) {
                    itemPersonalWorld.setLastClickTime(currentTimeMillis)
                    showChoosePersonalWorldStateDialog()
                }
            }

            //当前个人世界隐私状态
            tvCurrPersonalWorldPrivacy.forbidSimulateClick()
            tvCurrPersonalWorldPrivacy.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvCurrPersonalWorldPrivacy.getLastClickTime() > 800 || tvCurrPersonalWorldPrivacy is Checkable) {
                    tvCurrPersonalWorldPrivacy.setLastClickTime(currentTimeMillis)
                    showChoosePersonalWorldStateDialog()
                }
            }

            itemBlack.forbidSimulateClick()
            itemBlack.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - itemBlack.getLastClickTime() > 800 || itemBlack is Checkable) {
                    itemBlack.setLastClickTime(currentTimeMillis)
                    navToFrag(BlacklistFragment())
                }
            }

            llItemHideVisitorLog.forbidSimulateClick()
            llItemHideVisitorLog.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - llItemHideVisitorLog.getLastClickTime() > 800 || llItemHideVisitorLog is Checkable) {
                    llItemHideVisitorLog.setLastClickTime(currentTimeMillis)
                    // The analytics click is logged for members and non-members alike, before the
                    // membership check picks the destination.
                    Analyze.clickBtn("private_set_invisible_mode", "private_set")
                    val userCenter = UserCenter.getInstance(requireContext())
                    // Members open the invisibility settings. Everyone else lands on the VIP
                    // introduction with the "HIDE_VISITOR_RECORDS" argument.
                    if (userCenter.isMember()) {
                        NavService.commonNav.openInvisibilitySetting("private_set_invisible_mode")
                    } else {
                        NavService.vipNav.openVipIntroduction(
                            "private_set_invisible_mode",
                            "",
                            "HIDE_VISITOR_RECORDS"
                        )
                    }
                }
            }

            mLlReceiveMessage.forbidSimulateClick()
            mLlReceiveMessage.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mLlReceiveMessage.getLastClickTime() > 800 || mLlReceiveMessage is Checkable) {
                    mLlReceiveMessage.setLastClickTime(currentTimeMillis)
                    setReceiveMessage()
                }
            }

            // Switch callbacks get the new boolean state. Each one, except the personal-ad and
            // recommend switches, leads to a server update that may later reset the switches.
            switchRecommend.addStateCallback { state ->
                switchRecommend(state)
            }
            switchHiddenSelf.addStateCallback { state ->
                switchHiddenSelf(state)
            }

            switchHiddenContact.addStateCallback {
                switchHiddenContact(it)
            }

            switchPlanetLocation.addStateCallback {
                switchPlanetLocation(it)
            }

            // The switch shows the opposite of the profile's recommended field, so its state is
            // inverted before sending. Switching on sends recommended = false.
            switchMayKnow.addStateCallback {
                switchMayKnow(!it)
                Analyze.event(
                    "no_advice_switch", HashMap<String, Any>().apply {
                        put("status", if (it) " open" else "close")
                        put("page_name", "private_setting")
                    }
                )
            }

            // The personal-ad choice is kept only in local storage, under a key tied to the
            // current uid, so each account has its own value. The ad service is then asked to
            // reload its config.
            switchPersonalAD.addStateCallback {
                UTSPStore.put("personal_ads_switch_${UserCenter.currUid}", it)
                ServiceLoader.adService.updateConfig(requireContext())
            }

            switchHiddenPhone.addStateCallback {
                switchHidePhone(it)
            }

            switchHideInAppState.addStateCallback {
                switchHideInAppState(it)
            }
        }
    }

    /**
     * Applies every switch from the cached profile, with false whenever the profile or field is
     * null. The personal-ad switch is the exception: it reads local storage and defaults to true.
     * Because the failure paths call this again, it also acts as the rollback for optimistic
     * switch changes.
     */
    private fun initSwitch() {
        val user = UserCenter.getInstance(requireContext()).currUser
        // A null phone is treated as empty, so the hide-phone row and its description are hidden
        // whenever no phone is known.
        var phone = user?.profile?.phone
        if (phone == null) {
            phone = ""
        }
        if (phone.isEmpty()) {
            binding.apply {
                hidePhoneLay.visibility = View.GONE
                hidePhoneDes.visibility = View.GONE
            }
        }
        val isRecommended = user?.profile?.recommended ?: false
        val isOpenMayKnow = !isRecommended
        binding.apply {
            // State changes are posted to each switch's message queue, so they run after the
            // current initView/initListener pass instead of inline.
            binding.switchMayKnow.post {
                if (isOpenMayKnow) {
                    switchMayKnow.open()
                } else {
                    switchMayKnow.close(false)
                }
            }
        }

        // The recommend switch is on when outFeed is false or missing, the reverse of the stored
        // flag.
        val isOutFeed = user?.profile?.outFeed ?: false
        val isReceive = !isOutFeed
        binding.switchRecommend.post {
            if (isReceive) {
                binding.switchRecommend.open()
            } else {
                binding.switchRecommend.close(false)
            }
        }

        // In review mode or teen mode only the nearby-settings title and description are hidden.
        // The switches under them are still set below.
        if (PermissionHelper.isReviewModeOrTeen()) {
            binding.apply {
                if (layoutNearbySettingTitle.visibility == View.VISIBLE) {
                    layoutNearbySettingTitle.visibility = View.GONE
                }
                if (tvNearbySettingDesc.visibility == View.VISIBLE) {
                    tvNearbySettingDesc.visibility = View.GONE
                }
            }
        }

        val switchHiddenSelf = user?.profile?.hideOther ?: false
        binding.switchHiddenSelf.post {
            if (switchHiddenSelf) {
                binding.switchHiddenSelf.open()
            } else {
                binding.switchHiddenSelf.close(false)
            }
        }

        val switchHiddenContact = user?.profile?.hideContact ?: false
        binding.switchHiddenContact.post {
            if (switchHiddenContact) {
                binding.switchHiddenContact.open()
            } else {
                binding.switchHiddenContact.close(false)
            }
        }

        val switchPlanetLocation = user?.profile?.switchPlanetLocationShare ?: false
        binding.switchPlanetLocation.post {
            if (switchPlanetLocation) {
                binding.switchPlanetLocation.open()
            } else {
                binding.switchPlanetLocation.close(false)
            }
        }

        val switchPhoneHide = user?.profile?.configData?.privacyHidePhone ?: false
        binding.switchHiddenPhone.post {
            if (switchPhoneHide) {
                binding.switchHiddenPhone.open()
            } else {
                binding.switchHiddenPhone.close(false)
            }
        }

        // Defaults to true, so a user who never touched the switch sees personalised ads as on.
        val isAdOpen = UTSPStore.getBoolean("personal_ads_switch_${UserCenter.currUid}", true)
        binding.switchPersonalAD.post {
            if (isAdOpen) {
                binding.switchPersonalAD.open()
            } else {
                binding.switchPersonalAD.close(false)
            }
        }

        // 是否开启App内隐身
        val inAppState = user?.profile?.configData?.inAppSwitch ?: false
        binding.switchHideInAppState.post {
            if (inAppState) {
                binding.switchHideInAppState.open()
            } else {
                binding.switchHideInAppState.close(false)
            }
        }
    }

    /**
     * 初始化个人世界的布局是否显示，以及显示的隐私状态文字
     * worldLock 为 0 时两个控件不显示
     */
    private fun initPersonalWorldState(needFetch: Boolean = false) {
        val userCenter = UserCenter.getInstance(requireContext())
        val userProfile = userCenter.currUser?.profile
        // A missing worldLock counts as 0. That hides both personal-world views and, on the first
        // call only, fetches a fresh profile.
        val worldLock = userProfile?.configData?.worldLock ?: 0
        if (worldLock == 0) {
            binding.apply {
                itemPersonalWorld.visibility = View.GONE
                tvCurrPersonalWorldPrivacy.visibility = View.GONE
            }
            // The fetch calls back into this method with needFetch = false. This caps the work at
            // one extra request per page open even if worldLock is still 0 afterwards.
            if (needFetch) {
                fetchUserInfo()
            }
            return
        }
        binding.apply {
            itemPersonalWorld.visibility = View.VISIBLE
            tvCurrPersonalWorldPrivacy.visibility = View.VISIBLE
        }
        // A missing worldPri is shown as state 1. The label text comes from
        // PersonalWorldStateChoseFragment.getStrByState.
        val worldPri = userProfile?.configData?.worldPri ?: 1
        binding.tvCurrPersonalWorldPrivacy.text =
            PersonalWorldStateChoseFragment.getStrByState(worldPri)
    }

    /**
     * Wires the status row with the same 800 ms debounce and sets its count label.
     */
    private fun initUserState() {
        val itemUserState = binding.itemUserState
        itemUserState.forbidSimulateClick()
        itemUserState.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemUserState.getLastClickTime() > 800 || itemUserState is Checkable) {
                itemUserState.setLastClickTime(currentTimeMillis)
                NavService.commonNav.openUserStatusList(LogPath.PRIVATESET_MY_STATUS)
            }
        }
        // The label first shows a count of "0". Only a successful request replaces it with the
        // list size, so a failed request leaves it at "0".
        binding.tvUserState.text = i18nArgs("my_status_30_count", "0")
        launch {
            val apiResult = TelnonorRepo.imApi.getUserStatusPermissionList()
            when (apiResult) {
                is ApiResult.Success -> {
                    val listSize = apiResult.data.size
                    binding.tvUserState.text = i18nArgs("my_status_30_count", listSize)
                }

                else -> {}
            }
        }
    }

    /**
     * Only an explicit true shows "friends only". A null user, profile or flag falls back to the
     * "everyone" text.
     */
    internal fun showReceiveMessageStatus() {
        val userInfo = UserCenter.getInstance(requireContext()).currUser
        val showText = if (userInfo?.profile?.onlyAcceptFriendMsg == true) {
            //只允许好友发消息
            i18n("common_only_friends")
        } else {
            //所有人都可以发消息
            i18n("common_everyone")
        }
        binding.tvReceiveMessage.text = showText
    }


    /**
     * Refreshes the profile in the background. On failure nothing changes, so the personal-world
     * views stay hidden.
     */
    private fun fetchUserInfo() {
        launch {
            val apiResult = UserCenter.getInstance(requireContext()).fetchProfile()
            when (apiResult) {
                is ApiResult.Success -> {
                    initPersonalWorldState(false)
                }

                else -> {}
            }
        }
    }

    /**
     * The label is updated right away from the chosen text, before the server confirms it. A
     * cancel choice leaves both the label and the server untouched.
     */
    internal fun showChoosePersonalWorldStateDialog() {
        PersonalWorldStateChoseFragment.start(this).apply {
            choseStateCallback = { state: Int, stateStr: String ->
                if (state != PersonalWorldStateChoseFragment.STATE_CANCEL) {
                    this@PrivacyFragment.binding.tvCurrPersonalWorldPrivacy.text = stateStr
                    updatePersonalWorldState(state)
                }
            }
        }
    }

    /**
     * Offers two choices plus a cancel entry. Picking friends-only maps to true and everyone maps
     * to false. Cancel does nothing, and the dialog is closed only after a successful update.
     */
    internal fun setReceiveMessage() {
        val list = arrayListOf<MenuSelectorInfo>()
        list.add(
            MenuSelectorInfo(
                ActionInfoType.RECEIVE_MESSAGE_ALL_USERS,
                //所有人都可以发消息
                i18n("common_everyone")
            )
        )
        list.add(
            MenuSelectorInfo(
                ActionInfoType.RECEIVE_MESSAGE_FRIENDS_ONLY,
                //只允许好友发消息
                i18n("common_only_friends")
            )
        )

        val receiveMessagePop = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this, list, MenuSelectorInfo(
                ActionInfoType.CANCEL,
                //取消
                i18n("common_popup_cancel_button")
            ),
            null
        )

        receiveMessagePop.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(menuSelectorInfo: MenuSelectorInfo) {
                if (menuSelectorInfo.type != ActionInfoType.CANCEL) {
                    val isReceiveMsg =
                        menuSelectorInfo.type == ActionInfoType.RECEIVE_MESSAGE_FRIENDS_ONLY
                    updateReceiveMessage(isReceiveMsg, receiveMessagePop)
                }
            }
        })
    }

    /**
     * Sends only the onlyAcceptFriendMsg field. On success the label is re-read from the cached
     * profile and the dialog closes. On failure a toast appears and the dialog stays open for
     * another try.
     */
    private fun updateReceiveMessage(
        onlyAcceptFriendMsg: Boolean,
        mUTMenuSelectorDialog: UTMenuSelectorDialog
    ) {
        launch {
            val bean = UserInfoBean().apply {
                this.onlyAcceptFriendMsg = onlyAcceptFriendMsg
            }
            val apiResult = UserCenter.getInstance(BaseApplication.appContext)
                .updateUserInfo(bean)
            when (apiResult) {
                is ApiResult.Success -> {
                    showReceiveMessageStatus()
                    // The label refresh comes before closing the dialog and reads the cached user,
                    // so it shows the new value only if updateUserInfo has already stored it
                    // there.
                    mUTMenuSelectorDialog.closeModalFragment()
                }

                else -> {
                    //操作失败
                    i18n("common_operation_failed_toast").toast()
                }
            }
        }
    }

    /**
     * Sends {"configData": {"worldPri": state}}. On failure the label, already changed
     * optimistically, is rebuilt from the cached worldPri with needFetch = false. For example, a
     * failed choice of 2 while the cache holds 1 puts the label back to the text for 1.
     */
    private fun updatePersonalWorldState(state: Int) {
        launch {
            val param = HashMap<String, Any>()
            val data = hashMapOf("worldPri" to state)
            param["configData"] = data
            val apiResult = UserCenter.getInstance(requireContext()).update(param)
            when (apiResult) {
                is ApiResult.Success -> {

                }

                else -> {
                    initPersonalWorldState(false)
                    i18n("common_operation_failed_toast").toast()
                }
            }
        }
    }

    /**
     * Makes no server call. The new state is only posted on "IS_SHARE_STRANGER_SETTING" for
     * whoever listens to that key.
     */
    private fun switchRecommend(state: Boolean) {
        LiveEventBus.get<Boolean>("IS_SHARE_STRANGER_SETTING").post(state)
    }

    /**
     * Sends the hideOther field and, whatever the result, re-applies every switch from the cache
     * 200 ms later.
     */
    private fun switchHiddenSelf(state: Boolean) {
        launch {
            val param = HashMap<String, Any>()
            param["hideOther"] = state
            val apiResult = UserCenter.getInstance(requireContext()).update(param)
            when (apiResult) {
                is ApiResult.Success -> {

                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
            // This runs after both success and failure. If the cached hideOther still holds the
            // old value, the switch returns to that value.
            resetSwitch()
        }
    }

    private fun switchHiddenContact(state: Boolean) {
        launch {
            val param = HashMap<String, Any>()
            param["hideContact"] = state
            val apiResult = UserCenter.getInstance(requireContext()).update(param)
            when (apiResult) {
                is ApiResult.Success -> {

                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
            resetSwitch()
        }
    }

    /**
     * Sends the switchPlanetLocationShare field and re-applies the switches afterwards, the same
     * way as the hide-self handler.
     */
    private fun switchPlanetLocation(state: Boolean) {
        launch {
            val param = HashMap<String, Any>()
            param["switchPlanetLocationShare"] = state
            val userCenter = UserCenter.getInstance(requireContext())
            val apiResult = userCenter.update(param)
            when (apiResult) {
                is ApiResult.Success -> {
                    // Only a successful update asks listeners on "KEY_REFRESH_PLANET_DATA" to
                    // reload planet data.
                    LiveEventBus.get<Boolean>("KEY_REFRESH_PLANET_DATA").post(true)
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                }
            }
            resetSwitch()
        }
    }

    /**
     * 接口的recommended字段为true时表示不喜欢接收推荐，
     * 修改成功后本地的recommended与传给接口的值保持一致
     */
    data class RecommendedInfo(val recommended: Boolean)

    /**
     * Sends {"configData": RecommendedInfo(state)}. On success the cached recommended flag is set
     * to the same value, so a later initSwitch shows the switch as the inverse of that flag.
     */
    private fun switchMayKnow(state: Boolean) {
        launch {
            val param = HashMap<String, Any>()
            param["configData"] = RecommendedInfo(state)
            val apiResult = UserCenter.getInstance(requireContext()).update(param)
            when (apiResult) {
                is ApiResult.Success -> {
                    UserCenter.getInstance(requireContext()).currUser?.profile?.recommended = state
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                    // Called with no delay. The cached flag was not updated, so the switch returns
                    // to its state before the change.
                    initSwitch()
                }
            }
        }
    }

    /**
     * Wraps the inAppSwitch field when it is sent inside configData.
     */
    data class HideInAppStateInfo(val inAppSwitch: Boolean)
    private fun switchHideInAppState(state: Boolean) {
        // 非会员开启App内隐身时跳转会员介绍页，并把开关关回去
        if (state && !UserCenter.getInstance(requireContext()).isMember()) {
            // A non-member turning the switch on is sent to the VIP introduction. After 300 ms the
            // switch is closed again and no request is made. Turning it off skips this check.
            NavService.vipNav.openVipIntroduction("online_status", "")
            launch {
                delay(300)
                binding.switchHideInAppState.close(false)
            }
            return
        }
        /**
         * The analytics event fires only for attempts that reach the server request, not for a
         * non-member being redirected.
         */
        Analyze.event(
            "online_status_switch", mapOf(
                "page_name" to "private_setting", "status" to state.toEventString()
            )
        )
        launch {
            val param = HashMap<String, Any>()
            param["configData"] = HideInAppStateInfo(state)
            val apiResult = UserCenter.getInstance(requireContext()).update(param)
            when (apiResult) {
                is ApiResult.Success -> {
                    // On success the cached inAppSwitch is updated and the new state is posted on
                    // "key_in_app_switched".
                    UserCenter.getInstance(requireContext()).currUser?.profile?.configData?.inAppSwitch = state
                    LiveEventBus.get<Boolean>("key_in_app_switched").post(state)
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                    initSwitch()
                }
            }
        }
    }

    /**
     * Wraps the privacyHidePhone field when it is sent inside configData.
     */
    data class HidePhoneInfo(val privacyHidePhone: Boolean)

    /**
     * Sends {"configData": HidePhoneInfo(state)} and updates the cached privacyHidePhone only on
     * success.
     */
    private fun switchHidePhone(state: Boolean) {
        launch {
            val param = HashMap<String, Any>()
            param["configData"] = HidePhoneInfo(state)
            val apiResult = UserCenter.getInstance(requireContext()).update(param)
            when (apiResult) {
                is ApiResult.Success -> {
                    // On failure the cached value is left as it was and the switches are
                    // re-applied from it.
                    UserCenter.getInstance(requireContext()).currUser?.profile?.configData?.privacyHidePhone =
                        state
                }

                else -> {
                    i18n("common_operation_failed_toast").toast()
                    initSwitch()
                }
            }
        }
    }

    /**
     * The 200 ms wait comes before the switches are re-applied from the cached profile.
     */
    private suspend fun resetSwitch() {
        delay(200)
        initSwitch()
    }
}
