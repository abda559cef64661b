/*
 * Shows a modal screen where the current user manages the notifications they get about another
 * user's status, and sends each change to the server. initView fills in texts. handleData then
 * loads the server settings with fresh, which calls bindUi, fills in more texts and attaches a
 * child fragment for device notices. initListener wires each switch to submitNotifySettingV2,
 * which sends one notification type with its on/off value. The 30-day, stay and login switches are
 * first checked against membership and the timeline permission through checkPermission, which sets
 * redRule. userStatusSetting, isHas30daysPermission and redRule are shared by these steps.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.data.UserStatusSetting
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.im.userStatus.UserStatusHistoryFragment.RedRule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusOthersManageBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.UTSwitchView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-others-manage"])
class UserStatusOthersManageFragment :
    BaseBindModalFragment<FragmentUserStatusOthersManageBinding>() {
    /**
     * Latest settings from the server; null until the first successful fetch, so the code that
     * writes to it uses safe calls.
     */
    private var userStatusSetting: UserStatusSetting? = null
    /**
     * Child fragment shown in deviceNoticeLayFr; closeRequest asks it to update after permission
     * is closed.
     */
    private var deviceNoticeFragment: UserStatusDeviceNoticeManageFragment? = null

    @Param(name = "user_id")
    var userId: Long = 0

    @Param(name = "nikeName")
    lateinit var nikeName: String

    @Param(name = "autoFrom")
    lateinit var from: String

    private var selfIsVip = false
    private var isSelf = false
    /**
     * Copied from timelineStatusPerm on each successful fetch; checkPermission reads it to pick
     * the rule for another user.
     */
    private var isHas30daysPermission = false
    override var isShowRainbowView = true
    override var isShowClose = false
    /**
     * Must be assigned by checkPermission before skipByPermission reads it, or reading it throws.
     */
    private lateinit var redRule: RedRule

    override fun getLayout(): Int = R.layout.fragment_user_status_others_manage

    override val mBaseModalStyle = 4

    override fun initView() {
        super.initView()

        binding.tvTitle.text = i18nArgs("setting_friends_manage_push", nikeName)
        binding.tvManageRailDescribe.text = i18nArgs("status_manage_rail_note", nikeName)
        binding.stayTxt.text = i18nArgs("status_manage_push_stay_note", nikeName)
        binding.tvLoginLogoutPrompt.text = i18nArgs("push_login_note", nikeName)
        binding.switchEarthquake.setText(
            i18n("quake_friends_swich_title"),
            i18nArgs("quake_friends_swich_note", nikeName)
        )
        Analyze.openPage("status")
        binding.dangerNotice.run {
            // Changes the view only when its visibility differs from the target: visible when
            // isNotCN is false, gone otherwise. For example, when isNotCN is true and the view is
            // visible, false != true holds, so it becomes GONE.
            if (!BuildConfig.isNotCN != (visibility == View.VISIBLE)) {
                visibility = if (BuildConfig.isNotCN) View.GONE else View.VISIBLE
            }
        }

    }


    override suspend fun handleData() {
        super.handleData()
        // launch returns at once, so the analytics event below is usually logged before the fetch
        // ends. Inside, the steps run in order: the loading view stays up until fresh returns,
        // then texts are set and the child fragment is attached.
        launch {
            ViewLoading.show(context)

            fresh()

            ViewLoading.dismiss(context)

            setTxt()

            deviceNoticeFr()

        }

        // Sends friend_type as the fixed value "self" together with the route parameter autoFrom.
        val m = HashMap<String, String>()
        m["friend_type"] = "self"
        m["from"] = from
        Analyze.event("im_status_set_page", m)

    }

    /**
     * Lets other code read or replace the child fragment that closeRequest updates.
     */
    fun getFr(): UserStatusDeviceNoticeManageFragment? {
        return deviceNoticeFragment
    }

    fun setFr(fr: UserStatusDeviceNoticeManageFragment?) {
        deviceNoticeFragment = fr
    }

    /**
     * [UserStatusDeviceNoticeManageFragment]
     */
    private fun deviceNoticeFr() {
        // Builds the child through the router with the same three parameters this fragment
        // received. commitAllowingStateLoss lets the commit go ahead even after the state has been
        // saved.
        val ft = childFragmentManager.beginTransaction()
        deviceNoticeFragment = RouterMap.getFragment("im/user-status-device-notice-manage") {
            putString("autoFrom", from)
            putLong("user_id", userId)
            putString("nikeName", nikeName)
        } as? UserStatusDeviceNoticeManageFragment
        ft.add(R.id.deviceNoticeLayFr, deviceNoticeFragment!!)
        ft.commitAllowingStateLoss()
    }

    /**
     * Only a Success result changes state and redraws the switches; any other result leaves the
     * earlier values and UI as they were. closeRequest calls this again to reload after closing.
     */
    private suspend fun fresh() {
        val result = IMRepo.api.getUserStatusNotifySetting(userId)
        if (result is ApiResult.Success) {
            userStatusSetting = result.data
            isHas30daysPermission = result.data.timelineStatusPerm
            bindUi()
        }
    }

    override fun initListener() {
        super.initListener()
        // Tied to this fragment's lifecycle; replaces the stored device list with whatever is
        // posted under "StatusNotifySetting", cast to a mutable list.
        LiveEventBus.get<List<IMNavInterface.Companion.DeviceNotifySetting>?>("StatusNotifySetting").observe(this) {
            userStatusSetting?.notifySettingList =
                it as MutableList<IMNavInterface.Companion.DeviceNotifySetting>
        }

        binding.btnManageRail.run {
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignores taps within 800 ms of the last recorded one, unless the view is
                // Checkable. For example, taps at 1000 ms and 1500 ms are 500 ms apart, so the
                // second one does nothing.
                if (currentTimeMillis - getLastClickTime(this) > 800 ||
                    this is Checkable
                ) {
                    setLastClickTime(this, currentTimeMillis)


                    // Does not open anything itself; it posts this user's id with the source
                    // "user_card" for an observer of "key_open_user_fence" to handle.
                    LiveEventBus.get<Pair<Long, String>>("key_open_user_fence")
                        .post((userId to "user_card"))

                }
            }
        }
        // Turning this switch on never sticks. After 200 ms it is forced back off, and the user is
        // sent to the VIP introduction if they are not a member, or to the 30-day permission mini
        // app if they are. Turning it off closes the permission on the server.
        binding.switchStatus30.addStateCallback { isOn ->
            if (isOn) {
                launch {
                    delay(200)
                    binding.switchStatus30.setSwitchState(false)

                    if (!(UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember()
                            ?: false)
                    ) {
                        showNoVipPermission(1)
                    } else {
                        showNo30DaysPermission(1)
                    }
                }

            } else {
                closeRequest()
            }
        }

        // Turning the switch off always passes the gate. Turning it on is checked against redRule;
        // if that is refused, the switch is set back to off and nothing is sent.
        binding.switchStay.addStateCallback(switchStateCallback = { isOn ->
            switchSkipByPermission(isOn) { isAllow ->
                if (isAllow) {
                    submitNotifySettingV2("FOOTSTEP_RECORD", isOn)
                } else {
                    binding.switchStay.setSwitchState(isAllow)
                }
            }
        })

        // Unlike the stay and login switches, this one and the four below send their change
        // straight away, with no permission check.
        binding.switchEarthquake.onStateChange(callback = { isOn ->
            submitNotifySettingV2("EARTHQUAKE", isOn)
        })

        binding.newNow.onStateChange(callback = { isOn ->
            submitNotifySettingV2("PUBLISH_NOW", isOn)
        })

        binding.newCity.onStateChange(callback = { isOn ->
            submitNotifySettingV2("REACH_NEW_COUNTRY", isOn)
        })
        binding.comeMyCity.onStateChange(callback = { isOn ->
            submitNotifySettingV2("COME_LIVE_CITY", isOn)
        })
        binding.dangerNotice.onStateChange(callback = { isOn ->
            submitNotifySettingV2("DANGEROUS_CITY", isOn)
        })
        binding.switchLoginLogout.addStateCallback(switchStateCallback = { isOn ->
            switchSkipByPermission(isOn) { isAllow ->

                if (isAllow) {
                    submitNotifySettingV2("LOGIN_OUT", isOn)
                } else {
                    binding.switchLoginLogout.setSwitchState(isAllow)
                }
            }
        })
    }

    /**
     * Sends a single type in the "types" list. A success needs no further work, because the switch
     * already shows the new state; every other result shows the network error toast.
     */
    private fun submitNotifySettingV2(key: String, onOff: Boolean) {
        launch {
            ViewLoading.show(context)

            val map = mutableMapOf<String, Any>().apply {
                put("userId", userId)
                put("types", listOf(key))
                put("onOff", onOff)
            }
            val result = IMRepo.api.setUserStatusNotifySetting(map)
            ViewLoading.dismiss(context)
            when (result) {
                is ApiResult.Success -> {
                }

                is ApiResult.ApiError -> {
                    ToastUtils.showNetWorkError()
                }

                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    /**
     * Three results are possible. A success with data.success true clears the local flag, turns
     * the switch off, reloads the settings and refreshes the child. A success with any other flag
     * shows the unfriend toast. Any other result shows the generic failure toast.
     */
    private fun closeRequest() {
        launch {

            ViewLoading.show(requireContext())
            val map = mutableMapOf<String, Any>().apply {
                put("friendUserId", userId)
            }
            val result = IMRepo.api.closeUserStatusPermission(map)
            ViewLoading.dismiss(requireContext())

            when (result) {
                is ApiResult.Success -> {
                    if (result.data.success == true) {
                        userStatusSetting?.timelineStatusPerm = false
                        binding.switchStatus30.setSwitchState(false)
                        fresh()
                        deviceNoticeFragment?.update()
                    } else {
                        toast(i18n("common_unfriend_toast"))
                    }
                }

                else -> {
                    toast(i18n("common_operation_failed_toast"))
                }
            }
        }
    }

    /**
     * Looks up the friend type inside a coroutine, then opens the VIP introduction with fixed page
     * and feature tags; jumpSource does not affect the call.
     */
    private fun showNoVipPermission(jumpSource: Int) {
        launch {
            val friendType = Analyze.getAnalyzeFriendType(userId)
            NavService.vipNav.openVipIntroduction(
                "data_daily",
                friendType,
                "HISTORICAL_DYNAMICS"
            )
        }
    }

    /**
     * Maps jumpSource to the last argument: 1 gives 0, 2 gives 1, 3 gives 2, and any other value
     * gives 0. For example, skipByPermission passes 2, which sends 1.
     */
    private fun showNo30DaysPermission(jumpSource: Int) {
        StartMiniAppUtil.toStartUserStatusFinApp(
            from,
            requireContext(),
            this, false, userId, nikeName,
            when (jumpSource) {
                1 -> {
                    0
                }

                2 -> {
                    1
                }

                3 -> {
                    2
                }

                else -> {
                    0
                }
            }
        )
    }


    /**
     * Each list is scanned for its one type. If a type appears more than once, the last entry sets
     * the switch. The 30-day switch is set in its own coroutine, apart from the lists.
     */
    private fun bindUi() {

        userStatusSetting?.run {
            launch {
                binding.switchStatus30.setSwitchState(timelineStatusPerm)
            }
            launch {
                earthquakeNotifySettingList.forEach { it ->
                    if (it.type == "EARTHQUAKE") {
                        binding.switchEarthquake.setState(it.onOff)
                    }
                }
                nowNotifySettingList.forEach { it ->
                    if (it.type == "PUBLISH_NOW") {
                        binding.newNow.setState(it.onOff)
                    }
                }

                arriveAtNotifySetingList.forEach { it ->
                    when (it.type) {
                        "REACH_NEW_COUNTRY" -> {
                            binding.newCity.setState(it.onOff)
                        }

                        "COME_LIVE_CITY" -> {
                            binding.comeMyCity.setState(it.onOff)
                        }
                    }
                }

                footstepNotifySettingList.forEach { it ->
                    if (it.type == "FOOTSTEP_RECORD") {
                        binding.switchStay.setSwitchState(it.onOff)
                    }
                }
                dangerousCityNotifySettingList.forEach { it ->
                    if (it.type == "DANGEROUS_CITY") {
                        binding.dangerNotice.setState(it.onOff)
                    }
                }
                accountStatusNotifySettingList.forEach {
                    if (it.type == "LOGIN_OUT") {
                        binding.switchLoginLogout.setSwitchState(it.onOff)
                    }
                }
            }
        }

    }

    /**
     * Maps the boolean onto the view's own open and close calls, passing false to close.
     */
    private fun UTSwitchView.setSwitchState(isOn: Boolean) {
        if (isOn) {
            open()
        } else {
            close(false)
        }
    }


    /**
     * The callback always runs after a 200 ms delay. Switching off skips the permission check and
     * reports true; switching on reports what skipByPermission decides.
     */
    private fun switchSkipByPermission(isOpen: Boolean, callBack: ((Boolean) -> Unit)? = null) {
        if (!isOpen) {
            launch {
                delay(200)
                callBack?.invoke(true)
            }
            return
        }
        skipByPermission {
            launch {
                delay(200)
                callBack?.invoke(it)
            }
        }
    }

    /**
     * checkPermission runs first so that redRule matches the current membership. On a refusal, the
     * callback gets false at once and the VIP or mini app screen opens; switchSkipByPermission
     * still delays its own callback.
     */
    private fun skipByPermission(callBack: ((Boolean) -> Unit)? = null) {
        checkPermission()
        when (redRule) {
            RedRule.LOOK_SELF_VIP, RedRule.LOOK_OTHER_VIP_PERMISSION -> {
                callBack?.invoke(true)
            }

            RedRule.LOOK_SELF_VIP_NOT, RedRule.LOOK_OTHER_VIP_NOT -> {
                callBack?.invoke(false)
                showNoVipPermission(1)
            }

            RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                callBack?.invoke(false)
                showNo30DaysPermission(2)
            }
        }
    }

    /**
     * Membership is read again on every call. With isSelf, membership alone picks the rule.
     * Otherwise a non-member gets LOOK_OTHER_VIP_NOT, and a member's rule depends on
     * isHas30daysPermission. For example, a member without the timeline permission gets
     * LOOK_OTHER_VIP_PERMISSION_NOT.
     */
    private fun checkPermission() {
        selfIsVip =
            UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() ?: false

        if (isSelf) {
            redRule = if (selfIsVip) {
                RedRule.LOOK_SELF_VIP
            } else {
                RedRule.LOOK_SELF_VIP_NOT
            }

        } else {
            redRule = if (selfIsVip) {
                if (isHas30daysPermission) {
                    RedRule.LOOK_OTHER_VIP_PERMISSION
                } else {
                    RedRule.LOOK_OTHER_VIP_PERMISSION_NOT
                }
            } else {
                RedRule.LOOK_OTHER_VIP_NOT
            }
        }
    }

    /**
     * Runs after the settings have loaded and sets the title and note texts of four switches, with
     * nikeName inserted into each note.
     */
    private fun setTxt() {
        binding.newNow.setText(
            i18n("push_friends_now"),
            i18nArgs("push_friends_now_note", nikeName)
        )
        binding.newCity.setText(
            i18n("push_friends_new_country"),
            i18nArgs("push_friends_new_country_note", nikeName)
        )
        binding.comeMyCity.setText(
            i18n("push_friends_arrived"),
            i18nArgs("push_friends_arrived_note", nikeName)
        )
        binding.dangerNotice.setText(
            i18n("map_arrived_danger_areas_setting"),
            i18nArgs("map_arrived_danger_areas_setting_note", nikeName)
        )
    }

}
