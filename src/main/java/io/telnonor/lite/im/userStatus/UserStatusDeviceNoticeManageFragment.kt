/*
 * Shows and edits the notification switches one user keeps for another user's (or their own) phone
 * status: single and daily phone-use time, daily unlock count, night use, new Wi-Fi and low
 * battery. Settings either arrive as a route parameter or are fetched from IMRepo in handleData,
 * and bindUi mirrors them onto the switches. Turning a switch on first goes through
 * skipByPermission, which recomputes redRule via checkPermission; submit then sends that one type
 * to the server. When the gate refuses or the server call fails, the switch is flipped back.
 * deviceNotifySettingList and configMap are the shared state the listeners read and update in
 * place.
 */
package io.telnonor.lite.im.userStatus

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getHourAndMinutes
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDeviceNoticeManageBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.UTSwitchView
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-device-notice-manage"])
class UserStatusDeviceNoticeManageFragment :
    BaseBindFragment<FragmentUserStatusDeviceNoticeManageBinding>() {
    override fun getLayout(): Int = R.layout.fragment_user_status_device_notice_manage

    /**
     * Replaced with the server value whenever update or handleData fetches settings.
     */
    @Param(name = "commonDevice")
    var commonDevice: String? = null

    /**
     * Sent with every fetch and submit, and compared with UserCenter.currUid to decide whether the
     * viewer is looking at their own status.
     */
    @Param(name = "user_id")
    var userId: Long = 0

    /**
     * Must be set before bindUi or showNo30DaysPermission run; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    @Param(name = "nikeName")
    lateinit var nikeName: String

    /**
     * A null value here makes handleData fetch from the server, and successful submits change the
     * onOff of its entries in place.
     */
    @Param(name = "DeviceNotifySettingList")
    var deviceNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>? = null
    /**
     * isSelf and selfIsVip are recomputed by checkPermission each time the permission gate runs.
     */
    private var isSelf: Boolean = false
    private var selfIsVip: Boolean = false

    /**
     * Only affects the outcome when a VIP views another user; a fetch replaces it with
     * timelineStatusPerm.
     */
    @Param(name = "isHas30daysPermission")
    internal var isHas30daysPermission: Boolean = false

    /**
     * Passed through unchanged as the first argument when the mini app is opened.
     */
    @Param(name = "autoFrom")
    lateinit var from: String

    /**
     * Only checkPermission assigns this, and skipByPermission calls checkPermission before reading
     * it, so the lateinit is set by the time the when reads it.
     */
    private lateinit var redRule: UserStatusHistoryFragment.RedRule

    /**
     * The gradient runs vertically from y 0 to the text size in pixels, and CLAMP holds the end
     * colours beyond that. For a 42 px text size, the first colour sits at the top and the second
     * at y 42 and below.
     */
    private fun setTextViewGradientColor(targetView: TextView) {
        val shader = LinearGradient(
            0f, 0f, 0f, targetView.textSize,
            Color.parseColor("#4EE9CA"),
            Color.parseColor("#A989FF"),
            Shader.TileMode.CLAMP
        )
        targetView.paint.shader = shader
    }

    /**
     * Returns the first entry whose type string equals the enum's action, or null when the list is
     * null or has no such entry.
     */
    private fun getDeviceNotifySetting(type: UserStatusDeviceNoticeManageFragment.Type): IMNavInterface.Companion.DeviceNotifySetting? {
        return deviceNotifySettingList?.find {
            it.type == type.action
        }
    }

    /**
     * Each action string equals its constant's name and is the value compared against
     * DeviceNotifySetting.type from the server.
     */
    enum class Type(val action: String) {
        SINGLE_USE_PHONE_TIME("SINGLE_USE_PHONE_TIME"),
        PER_DAY_USE_PHONE_TIME("PER_DAY_USE_PHONE_TIME"),
        PER_DAY_USE_PHONE_NUM("PER_DAY_USE_PHONE_NUM"),
        NIGHT_USE_PHONE("NIGHT_USE_PHONE"),
        CONNECT_NEW_WIFI("CONNECT_NEW_WIFI"),
        LOW_BATTERY("LOW_BATTERY")
    }

    /**
     * Keyed by Type.action. In the shown code only the PER_DAY_USE_PHONE_NUM entry is ever
     * created, by the input_number observer, so the isUpdate writes for the other types find null
     * and do nothing.
     */
    internal val configMap: MutableMap<String, Config?> = mutableMapOf()

    /**
     * Returns null for null or empty input, and also when Gson throws on malformed JSON, so
     * callers see one "no config" result for all three cases.
     */
    internal fun getConfig(configJson: String?): Config? {
        return if (configJson.isNullOrEmpty()) {
            null
        } else {
            try {
                Gson().fromJson(configJson, object : TypeToken<Config?>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * When settings were passed in, they are bound straight away. Otherwise a fetch runs, and only
     * a successful result binds the UI; on failure the switches keep their layout defaults.
     */
    override suspend fun handleData() {
        super.handleData()
        if (deviceNotifySettingList == null) {
            launch {
                val result = IMRepo.api.getUserStatusNotifySetting(userId)
                if (result is ApiResult.Success) {
                    deviceNotifySettingList = result.data.notifySettingList
                    commonDevice = result.data.commonDevice
                    isHas30daysPermission = result.data.timelineStatusPerm
                    bindUi()
                }
            }
        } else {
            bindUi()
        }
    }

    /**
     * The same fetch as in handleData, but behind a loading overlay; dismiss runs after either
     * outcome of the result check.
     */
    fun update() {
        launch {
            ViewLoading.show(context)
            val result = IMRepo.api.getUserStatusNotifySetting(userId)
            if (result is ApiResult.Success) {
                deviceNotifySettingList = result.data.notifySettingList
                commonDevice = result.data.commonDevice
                isHas30daysPermission = result.data.timelineStatusPerm
                bindUi()
            }
            ViewLoading.dismiss(context)
        }
    }

    /**
     * Each setting is applied in its own coroutine, and a type string that matches none of the six
     * actions is skipped. The prompt texts and gradients are applied on every call, including when
     * the list is null.
     */
    internal fun bindUi() {
        deviceNotifySettingList?.forEach { setting ->
            launch {
                // reflect each server setting on its switch
                when (setting.type) {
                    Type.SINGLE_USE_PHONE_TIME.action -> setSwitchState(mBinding.switchOnceTime, setting.onOff)
                    Type.PER_DAY_USE_PHONE_TIME.action -> setSwitchState(mBinding.switchDayTime, setting.onOff)
                    Type.PER_DAY_USE_PHONE_NUM.action -> setSwitchState(mBinding.switchUnlock, setting.onOff)
                    Type.NIGHT_USE_PHONE.action -> setSwitchState(mBinding.switchDuringSleep, setting.onOff)
                    Type.CONNECT_NEW_WIFI.action -> setSwitchState(mBinding.switchNewWifi, setting.onOff)
                    Type.LOW_BATTERY.action -> setSwitchState(mBinding.switchLowBattery, setting.onOff)
                }
            }
        }
        mBinding.tvNewWifiPrompt.setText(i18nArgs("push_new_wifi_note", nikeName))
        mBinding.tvLowBatteryPrompt.setText(i18nArgs("push_battery_low_note", nikeName))
        setTextViewGradientColor(mBinding.tvOnceTimeSetting)
        setTextViewGradientColor(mBinding.tvDayTimeTimeSetting)
        setTextViewGradientColor(mBinding.tvUnlockSetting)
        setTextViewGradientColor(mBinding.tvSleepStart)
        setTextViewGradientColor(mBinding.tvSleepEnd)
    }

    /**
     * Zero-pads both parts to two digits: hour 7 and minute 5 give "07:05", and hour 13 and minute
     * 45 give "13:45".
     */
    internal fun formatTime(time: Long): String {
        val (hour, minute) = getHourAndMinutes(time)
        val formattedMinute = if (minute < 10) "0$minute" else "$minute"
        val formattedHour = if (hour < 10) "0$hour" else "$hour"
        return "$formattedHour:$formattedMinute"
    }

    /**
     * Serialized by submit into the request's config field. With Gson's default settings, null
     * fields are left out of the JSON, while isUpdate is always written.
     */
    data class Config(
        var isUpdate: Boolean = false,
        var time: Long? = null,
        var num: Long? = null,
        var startTime: Long? = null,
        var endTime: Long? = null
    )

    /**
     * Turns a boolean from the server or a revert into the matching UTSwitchView call.
     */
    internal fun setSwitchState(switch: UTSwitchView, state: Boolean) {
        if (state) {
            switch.open()
        } else {
            switch.close(false)
        }
    }

    /**
     * Only turning a switch on goes through the permission gate; turning it off is always allowed.
     * In both branches the callback runs inside a launched coroutine rather than synchronously.
     */
    private fun switchSkipByPermission(state: Boolean, callBack: ((Boolean) -> Unit)? = null) {
        if (state) {
            skipByPermission { isAllow ->
                launch {
                    if (isAllow) {
                        callBack?.invoke(true)
                    } else {
                        callBack?.invoke(false)
                    }
                }
            }
        } else {
            launch {
                callBack?.invoke(true)
            }
        }
    }

    /**
     * All six switches follow one pattern: permission gate, then submit, then on success record
     * the new onOff in deviceNotifySettingList. On refusal or failure, the switch is flipped to
     * the opposite of its current state, which undoes the user's toggle.
     */
    override fun initListener() {
        super.initListener()
        mBinding.switchOnceTime.addStateCallback { state ->
            switchSkipByPermission(state = state, callBack = { allow ->
                if (allow) {
                    submit(
                        onOff = state,
                        type = Type.SINGLE_USE_PHONE_TIME
                    ) {
                        configMap[Type.SINGLE_USE_PHONE_TIME.action]?.isUpdate = it
                        if (it) {
                            getDeviceNotifySetting(Type.SINGLE_USE_PHONE_TIME)?.onOff = state
                        } else {
                            // The server rejected the change; flip the switch back so it again
                            // shows the last stored state.
                            setSwitchState(
                                mBinding.switchOnceTime,
                                !mBinding.switchOnceTime.getCurrentState()
                            )
                        }
                    }
                } else {
                    // The gate refused. skipByPermission has already opened the VIP or 30-day
                    // page, so this only restores the switch.
                    setSwitchState(
                        mBinding.switchOnceTime,
                        !mBinding.switchOnceTime.getCurrentState()
                    )
                }
            })

        }
        mBinding.switchDayTime.addStateCallback { state ->
            switchSkipByPermission(state = state, callBack = { allow ->
                if (allow) {
                    submit(
                        onOff = state,
                        type = Type.PER_DAY_USE_PHONE_TIME
                    ) {
                        configMap[Type.PER_DAY_USE_PHONE_TIME.action]?.isUpdate = it
                        if (it) {
                            getDeviceNotifySetting(Type.PER_DAY_USE_PHONE_TIME)?.onOff = state
                        } else {
                            setSwitchState(
                                mBinding.switchDayTime,
                                !mBinding.switchDayTime.getCurrentState()
                            )
                        }
                    }
                } else {
                    setSwitchState(
                        mBinding.switchDayTime,
                        !mBinding.switchDayTime.getCurrentState()
                    )
                }
            })
        }
        mBinding.switchUnlock.addStateCallback { state ->
            switchSkipByPermission(state = state, callBack = { allow ->
                if (allow) {

                    submit(
                        onOff = state,
                        type = Type.PER_DAY_USE_PHONE_NUM
                    ) {
                        configMap[Type.PER_DAY_USE_PHONE_NUM.action]?.isUpdate = it
                        if (it) {
                            getDeviceNotifySetting(Type.PER_DAY_USE_PHONE_NUM)?.onOff = state
                        } else {
                            setSwitchState(
                                mBinding.switchUnlock,
                                !mBinding.switchUnlock.getCurrentState()
                            )
                        }
                    }
                } else {
                    setSwitchState(
                        mBinding.switchUnlock,
                        !mBinding.switchUnlock.getCurrentState()
                    )
                }
            })
        }
        mBinding.switchDuringSleep.addStateCallback { state ->
            switchSkipByPermission(state = state, callBack = { allow ->
                if (allow) {
                    submit(
                        onOff = state,
                        type = Type.NIGHT_USE_PHONE
                    ) {
                        configMap[Type.NIGHT_USE_PHONE.action]?.isUpdate = it
                        if (it) {
                            getDeviceNotifySetting(Type.NIGHT_USE_PHONE)?.onOff = state
                        } else {
                            setSwitchState(
                                mBinding.switchDuringSleep,
                                !mBinding.switchDuringSleep.getCurrentState()
                            )
                        }
                    }
                } else {
                    setSwitchState(
                        mBinding.switchDuringSleep,
                        !mBinding.switchDuringSleep.getCurrentState()
                    )
                }
            })
        }
        mBinding.switchNewWifi.addStateCallback { state ->
            switchSkipByPermission(state = state, callBack = { allow ->
                if (allow) {
                    submit(
                        onOff = state,
                        type = Type.CONNECT_NEW_WIFI
                    ) {
                        configMap[Type.CONNECT_NEW_WIFI.action]?.isUpdate = it
                        if (it) {
                            getDeviceNotifySetting(Type.CONNECT_NEW_WIFI)?.onOff = state
                        } else {
                            setSwitchState(
                                mBinding.switchNewWifi,
                                !mBinding.switchNewWifi.getCurrentState()
                            )
                        }
                    }
                } else {
                    setSwitchState(
                        mBinding.switchNewWifi,
                        !mBinding.switchNewWifi.getCurrentState()
                    )
                }
            })
        }
        mBinding.switchLowBattery.addStateCallback { state ->
            switchSkipByPermission(state = state, callBack = { allow ->
                if (allow) {
                    submit(
                        onOff = state,
                        type = Type.LOW_BATTERY
                    ) {
                        configMap[Type.LOW_BATTERY.action]?.isUpdate = it
                        if (it) {
                            getDeviceNotifySetting(Type.LOW_BATTERY)?.onOff = state
                        } else {
                            setSwitchState(
                                mBinding.switchLowBattery,
                                !mBinding.switchLowBattery.getCurrentState()
                            )
                        }
                    }
                } else {
                    setSwitchState(
                        mBinding.switchLowBattery,
                        !mBinding.switchLowBattery.getCurrentState()
                    )
                }
            })
        }
        // Stores the entered count as the config's num, creating the entry if it is missing, and
        // submits with the switch's current on/off state. A null number leaves num null, which
        // Gson then omits from the config JSON.
        LiveEventBus.get<Int>("input_number")
            .observe(this) { number ->
                mBinding.tvUnlockSetting.setText(i18nArgs("common_times", number))
                val config = configMap[Type.PER_DAY_USE_PHONE_NUM.action] ?: Config()
                config.num = number?.toLong()
                configMap[Type.PER_DAY_USE_PHONE_NUM.action] = config
                submit(
                    onOff = mBinding.switchUnlock.getCurrentState(),
                    type = Type.PER_DAY_USE_PHONE_NUM
                ) {
                    // isUpdate records whether this submit succeeded.
                    configMap[Type.PER_DAY_USE_PHONE_NUM.action]?.isUpdate = it
                }
            }
        // Taps on these rows only run the permission gate with no callback, so they have a visible
        // effect only when access is denied and an upsell page opens. With clicks at 1000, 1500
        // and 1900 ms, the second is dropped (500 ≤ 800) and the third is accepted (900 > 800
        // since the last accepted click).
        mBinding.itemOnceTime.forbidSimulateClick()
        mBinding.itemOnceTime.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (now - lastClickTime > 800) {
                    lastClickTime = now
                    skipByPermission()
                }
            }
        })
        mBinding.itemDayTime.forbidSimulateClick()
        mBinding.itemDayTime.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (now - lastClickTime > 800) {
                    lastClickTime = now
                    skipByPermission()
                }
            }
        })
        mBinding.itemUnlock.forbidSimulateClick()
        mBinding.itemUnlock.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (now - lastClickTime > 800) {
                    lastClickTime = now
                    skipByPermission()
                }
            }
        })
        mBinding.itemDuringSleep.forbidSimulateClick()
        mBinding.itemDuringSleep.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (now - lastClickTime > 800) {
                    lastClickTime = now
                    skipByPermission()
                }
            }
        })
    }

    /**
     * Recomputes redRule, then reports the result to callBack. Missing VIP, whether for self or
     * other, opens the VIP introduction. A VIP viewing another user without the 30-day permission
     * opens the mini app. The two allowed rules only invoke callBack with true.
     */
    internal fun skipByPermission(callBack: ((Boolean) -> Unit)? = null) {
        checkPermission()
        when (redRule) {
            UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_NOT,
            UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP_NOT -> {
                callBack?.invoke(false)
                showNoVipPermission()
            }

            UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                callBack?.invoke(false)
                showNo30DaysPermission()

            }

            UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION,
            UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP -> {
                callBack?.invoke(true)
            }
        }
    }

    /**
     * Lacking any member profile counts as not VIP. For example, a VIP viewing another user while
     * isHas30daysPermission is false gets LOOK_OTHER_VIP_PERMISSION_NOT, and any non-VIP viewing
     * another user gets LOOK_OTHER_VIP_NOT regardless of the 30-day flag.
     */
    private fun checkPermission() {
        selfIsVip = UserCenter.getInstance(BaseApplication.appContext)
            .currUser?.profile?.member?.isMember() ?: false
        isSelf = userId == UserCenter.currUid
        redRule = if (isSelf) {
            if (selfIsVip) {
                UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP
            } else {
                UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP_NOT
            }
        } else if (selfIsVip) {
            if (isHas30daysPermission) {
                UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION
            } else {
                UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION_NOT
            }
        } else {
            UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_NOT
        }
    }

    /**
     * Sends one type per request, with the current onOff and that type's config. callBack learns
     * success or failure before any error page or toast is shown, so the listeners revert the
     * switch first. Error code 12032 opens the VIP introduction, 10006 opens the 30-day mini app,
     * and any other error, API or not, shows the network error toast.
     */
    internal fun submit(
        onOff: Boolean,
        type: Type,
        callBack: ((Boolean) -> Unit)? = null
    ) {
        launch {
            ViewLoading.show(context)
            // A type with no configMap entry sends an empty string rather than a JSON null.
            val configStr: String = if (configMap[type.action] == null) {
                ""
            } else {
                Gson().toJson(configMap[type.action])
            }
            val result = IMRepo.api.setUserStatusNotifySetting(
                mutableMapOf(
                    "userId" to userId,
                    "types" to listOf(type.action),
                    "onOff" to onOff,
                    "config" to configStr
                )
            )
            if (result is ApiResult.Success) {
                callBack?.invoke(true)
            } else {
                callBack?.invoke(false)
                when (result) {
                    is ApiResult.ApiError -> {
                        when (result.code) {
                            12032 -> {
                                showNoVipPermission()
                            }

                            10006 -> {
                                showNo30DaysPermission()

                            }

                            else -> {
                                ToastUtils.showNetWorkError()
                            }
                        }
                    }

                    else -> {
                        ToastUtils.showNetWorkError()
                    }
                }
            }
            // Runs after the callback and any error handling, so the overlay stays up while the
            // switch is reverted.
            ViewLoading.dismiss(context)
        }
    }

    /**
     * The friend type is looked up asynchronously and passed along with three fixed source strings
     * to the VIP introduction.
     */
    private fun showNoVipPermission() {
        launch {
            val type: String = Analyze.getAnalyzeFriendType(userId)
            NavService.vipNav.openVipIntroduction(
                "data_daily",
                type,
                "HISTORICAL_DYNAMICS"
            )
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached when this
     * runs.
     */
    private fun showNo30DaysPermission() {
        val context = requireContext()
        StartMiniAppUtil.toStartUserStatusFinApp(from, context, this, false, userId, nikeName, 2)
    }
}
