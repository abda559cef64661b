/*
 * Displays four per-user notification settings in a bottom modal and lets the viewer turn each one
 * on or off or change its values. Each setting's JSON config string is parsed into a Config and
 * cached in configMap by type action. bindUi renders the cached values, or defaults when a value
 * is missing. Toggling a switch runs a permission check from checkPermission and skipByPermission,
 * then sends a request through submit; if the check or the request fails, the switch is flipped
 * back. When the modal hides, changed configs are written back into deviceNotifySettingList, and
 * the list is posted on the "StatusNotifySetting" bus.
 */
package io.telnonor.lite.im.userStatus

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getHourAndMinutes
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDeviceNoticeManageOldBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.UTSwitchView
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(link = ["im/user-status-device-notice-manage-OLD"])
class UserStatusDeviceNoticeManageOldFragment :
    BaseBindModalFragment<FragmentUserStatusDeviceNoticeManageOldBinding>() {

    /**
     * Compared with UserCenter.currUid in checkPermission to decide whether the viewer is looking
     * at their own settings; also sent as "userId" in every submit.
     */
    @Param(name = "user_id")
    var userId: Long = 0
    /**
     * Written only by checkPermission, so it is stale until the first permission check.
     */
    private var isSelf = false

    @Param(name = "commonDevice")
    var commonDevice: String? = null

    /**
     * Entries are changed in place: onOff after a successful toggle and config on hide. The same
     * list instance is then posted back.
     */
    @Param(name = "DeviceNotifySettingList")
    var deviceNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>? = null

    /**
     * Read only when the viewed user is someone else and the viewer is a member; for self-viewing
     * it has no effect.
     */
    @Param(name = "isHas30daysPermission")
    var isHas30daysPermission: Boolean = false

    @Param(name = "nikeName")
    lateinit var nikeName: String

    @Param(name = "autoFrom")
    lateinit var from: String

    private var selfIsVip = false
    /**
     * lateinit and assigned only in checkPermission; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var redRule: UserStatusHistoryFragment.RedRule

    override fun getLayout(): Int {
        return R.layout.fragment_user_status_device_notice_manage_old
    }

    override val mBaseModalStyle: Int = 4

    override var isShowRainbowView: Boolean = true
    override var isShowClose: Boolean = false

    /**
     * The gradient runs vertically from y=0 to y=textSize, and CLAMP repeats the end colour past
     * that height. Replacing the paint shader overrides the TextView's plain text colour.
     */
    private fun setTextViewGradientColor(targetView: TextView) {
        // 创建渐变颜色Shader
        val gradient = LinearGradient(
            0f, 0f, 0f, targetView.textSize, // 渐变方向和大小
            Color.parseColor("#4EE9CA"), // 起始颜色
            Color.parseColor("#A989FF"), // 结束颜色
            Shader.TileMode.CLAMP // Shader的平铺模式
        )
        // 设置渐变颜色的Shader
        targetView.paint.shader = gradient
    }

    /**
     * Matches by the enum's action string and returns the first hit, or null if the list is null
     * or has no such type.
     */
    private fun getDeviceNotifySetting(type: Type): IMNavInterface.Companion.DeviceNotifySetting? {
        return deviceNotifySettingList?.firstOrNull { it.type == type.action }
    }

    /**
     * Returns null for a null or empty string and for JSON that Gson cannot parse, so callers must
     * treat a missing and a broken config the same way.
     */
    internal fun getConfig(jsonString: String?): Config? {
        if (jsonString.isNullOrEmpty()) return null
        return try {
            val gson = Gson()
            gson.fromJson<Config>(jsonString, object : TypeToken<Config>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Keyed by setting type string. A value may be null when the setting had no usable config,
     * which is why every write to isUpdate goes through ?. and is then skipped.
     */
    internal val configMap = mutableMapOf<String, Config?>()

    /**
     * Both branches run bindUi; when the list param is null, the call is wrapped in a launched
     * coroutine.
     */
    override suspend fun handleData() {
        super.handleData()
        if (deviceNotifySettingList == null) {
            launch {
                bindUi()
            }
        } else {
            bindUi()
        }
    }

    /**
     * Each setting is handled in its own coroutine, and its exceptions are caught there, so one
     * malformed entry does not stop the others from rendering. Only view writes switch to Main.
     * The note text and gradients below are set right away, without waiting for those coroutines.
     */
    internal fun bindUi() {
        deviceNotifySettingList?.forEach {
            launch {
                try {
                    val config = getConfig(it.config)
                    configMap[it.type] = config
                    withContext(Dispatchers.Main) {
                        // Type strings that match none of the four actions are still cached in
                        // configMap but change no view.
                        when (it.type) {
                            Type.SINGLE_USE_PHONE_TIME.action -> {
                                // The default start is (23*3600+30*60)*1000 = 84,600,000 ms, which
                                // is 23 h 30 min.
                                binding.tvOnceTime.text =
                                    formatTime(config?.startTime ?: ((23 * 3600 + 30 * 60) * 1000L))
                                // Shows minutes by integer division: the default 3,600,000 ms /
                                // 60,000 gives 60; 90,500 ms would give 1.
                                binding.tvOnceTimeSetting.text =
                                    i18nArgs(
                                        "common_continuous",
                                        "${(config?.time ?: (60 * 60 * 1000L)) / 60000}"
                                    )
                                setSwitchState(binding.switchOnceTime, it.onOff == true)
                            }

                            Type.PER_DAY_USE_PHONE_TIME.action -> {
                                binding.tvDayTime.text =
                                    formatTime(config?.startTime ?: ((9 * 3600 + 30 * 60) * 1000L))
                                // Shows whole hours by integer division: the default 28,800,000 ms
                                // / 3,600,000 gives 8, and 9,000,000 ms would give 2, not 2.5.
                                binding.tvDayTimeTimeSetting.text =
                                    i18nArgs(
                                        "common_total",
                                        "${(config?.time ?: (8 * 60 * 60 * 1000L)) / 3600000}"
                                    )
                                setSwitchState(binding.switchDayTime, it.onOff == true)
                            }

                            Type.PER_DAY_USE_PHONE_NUM.action -> {
                                binding.tvUnlockDay.setText(R.string.status_device_notice_every_day)
                                binding.tvUnlockSetting.text =
                                    i18nArgs("common_times", config?.num ?: 10)
                                setSwitchState(binding.switchUnlock, it.onOff == true)
                            }

                            Type.NIGHT_USE_PHONE.action -> {
                                // The default night start is 22*3600*1000 = 79,200,000 ms, and the
                                // default end is 0 ms.
                                binding.tvSleepStart.text =
                                    formatTime(config?.startTime ?: (22 * 3600 * 1000L))
                                binding.tvSleepEnd.text = formatTime(config?.endTime ?: 0L)
                                setSwitchState(binding.switchDuringSleep, it.onOff == true)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.tvNoticeNote.text = i18nArgs("status_device_notice_note", nikeName)
        setTextViewGradientColor(binding.tvOnceTimeSetting)
        setTextViewGradientColor(binding.tvDayTimeTimeSetting)
        setTextViewGradientColor(binding.tvUnlockSetting)
        setTextViewGradientColor(binding.tvSleepStart)
        setTextViewGradientColor(binding.tvSleepEnd)
    }

    /**
     * Pads each part to two digits, so h=9, m=5 gives "09:05" and h=14, m=30 gives "14:30".
     */
    internal fun formatTime(time: Long): String {
        val (h, m) = getHourAndMinutes(time)
        val hour = if (h < 10) "0$h" else h.toString()
        val min = if (m < 10) "0$m" else m.toString()
        return "$hour:$min"
    }

    /**
     * Routes to open() or close(false) on the switch; the flip-back paths below rely on this to
     * undo a toggle.
     */
    internal fun setSwitchState(utSkipButton: UTSwitchView, targetState: Boolean) {
        if (targetState) {
            utSkipButton.open()
        } else {
            utSkipButton.close(false)
        }
    }

    override fun initListener() {
        super.initListener()
        // Each of the four switches follows the same pattern. On a permission denial or a failed
        // request, the switch is set to the opposite of its current state, undoing the user's
        // toggle. On success, the cached config is marked for write-back and the matching list
        // entry's onOff is updated.
        binding.switchOnceTime.addStateCallback {
            switchSkipByPermission(it) { isUpdateUi ->
                if (isUpdateUi) {
                    submit(it, Type.SINGLE_USE_PHONE_TIME) { isSuccess ->
                        configMap[Type.SINGLE_USE_PHONE_TIME.action]?.isUpdate = isSuccess
                        if (isSuccess) {
                            getDeviceNotifySetting(Type.SINGLE_USE_PHONE_TIME)?.onOff = it
                        } else {
                            setSwitchState(binding.switchOnceTime, !binding.switchOnceTime.getCurrentState())
                        }
                    }
                } else {
                    setSwitchState(binding.switchOnceTime, !binding.switchOnceTime.getCurrentState())
                }
            }
        }

        binding.switchDayTime.addStateCallback {
            switchSkipByPermission(it) { isUpdateUi ->
                if (isUpdateUi) {
                    submit(it, Type.PER_DAY_USE_PHONE_TIME) { isSuccess ->
                        configMap[Type.PER_DAY_USE_PHONE_TIME.action]?.isUpdate = isSuccess
                        if (isSuccess) {
                            getDeviceNotifySetting(Type.PER_DAY_USE_PHONE_TIME)?.onOff = it
                        } else {
                            setSwitchState(binding.switchDayTime, !binding.switchDayTime.getCurrentState())
                        }
                    }
                } else {
                    setSwitchState(binding.switchDayTime, !binding.switchDayTime.getCurrentState())
                }
            }
        }

        binding.switchUnlock.addStateCallback {
            switchSkipByPermission(it) { isUpdateUi ->
                if (isUpdateUi) {
                    submit(it, Type.PER_DAY_USE_PHONE_NUM) { isSuccess ->
                        configMap[Type.PER_DAY_USE_PHONE_NUM.action]?.isUpdate = isSuccess
                        if (isSuccess) {
                            getDeviceNotifySetting(Type.PER_DAY_USE_PHONE_NUM)?.onOff = it
                        } else {
                            setSwitchState(binding.switchUnlock, !binding.switchUnlock.getCurrentState())
                        }
                    }
                } else {
                    setSwitchState(binding.switchUnlock, !binding.switchUnlock.getCurrentState())
                }
            }
        }

        binding.switchDuringSleep.addStateCallback {
            switchSkipByPermission(it) { isUpdateUi ->
                if (isUpdateUi) {
                    submit(it, Type.NIGHT_USE_PHONE) { isSuccess ->
                        configMap[Type.NIGHT_USE_PHONE.action]?.isUpdate = isSuccess
                        if (isSuccess) {
                            getDeviceNotifySetting(Type.NIGHT_USE_PHONE)?.onOff = it
                        } else {
                            setSwitchState(binding.switchDuringSleep, !binding.switchDuringSleep.getCurrentState())
                        }
                    }
                } else {
                    setSwitchState(binding.switchDuringSleep, !binding.switchDuringSleep.getCurrentState())
                }
            }
        }
        // Receives a new unlock-count value, creates a Config if none was cached, and submits it
        // with the switch's current on/off state. On failure only isUpdate is cleared; the label
        // keeps the new number.
        LiveEventBus.get<Int>("input_number").observe(this@UserStatusDeviceNoticeManageOldFragment) {
            binding.tvUnlockSetting.text = i18nArgs("common_times", it)
            val config = configMap[Type.PER_DAY_USE_PHONE_NUM.action] ?: Config()
            config.num = it?.toLong()
            configMap[Type.PER_DAY_USE_PHONE_NUM.action] = config
            submit(binding.switchUnlock.getCurrentState(), Type.PER_DAY_USE_PHONE_NUM) { isSuccess ->
                // This entry is marked for write-back only when the request succeeded.
                configMap[Type.PER_DAY_USE_PHONE_NUM.action]?.isUpdate = isSuccess
            }
        }
        binding.itemOnceTime.singleClick {
            OnceTimeClickListener(binding.itemOnceTime, 0L, this@UserStatusDeviceNoticeManageOldFragment).onClick(binding.itemOnceTime)
        }

        binding.itemDayTime.singleClick {
            DayTimeClickListener(binding.itemDayTime, 0L, this@UserStatusDeviceNoticeManageOldFragment).onClick(binding.itemDayTime)
        }

        binding.itemUnlock.singleClick {
        }

        binding.itemDuringSleep.singleClick {
            SleepClickListener(binding.itemDuringSleep, 0L, this@UserStatusDeviceNoticeManageOldFragment).onClick(binding.itemDuringSleep)
        }
    }

    /**
     * Turning a switch off skips the permission check and always reports true. Turning it on
     * reports whatever skipByPermission decides. Both paths invoke the callback from a launched
     * coroutine.
     */
    private fun switchSkipByPermission(targetState: Boolean, callBack: ((isUpdateUi: Boolean) -> Unit)? = null) {
        if (!targetState) {
            launch {
                callBack?.invoke(true)
            }
            return
        }
        skipByPermission { isSuccess ->
            launch {
                callBack?.invoke(isSuccess)
            }
        }
    }

    internal fun skipByPermission(callBack: ((Boolean) -> Unit)? = null) {
        // Must run before the when so that redRule is set for the current user and membership
        // state.
        checkPermission()
        when (this.redRule) {
            //只显示vip未购买
            UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP_NOT, UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_NOT -> {
                // The callback runs before the navigation, so the switch is reverted before the
                // VIP page opens.
                callBack?.invoke(false)
                showNoVipPermission()
            }
            //有vip 没有30天权限
            UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                callBack?.invoke(false)
                showNo30DaysPermission()
            }
            //有vip 有30天权限 || 看自己并且是vip
            UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION, UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP -> {
                callBack?.invoke(true)
            }
        }
    }

    /**
     * Worked case: viewing another user while a member, with isHas30daysPermission false, gives
     * LOOK_OTHER_VIP_PERMISSION_NOT. skipByPermission then reports false and opens the mini-app
     * flow. A viewer without membership is denied whether the settings are their own or another
     * user's.
     */
    private fun checkPermission() {
        selfIsVip = UserCenter.getInstance(BaseApplication.getAppContext()).currUser?.profile?.member?.isMember() ?: false
        isSelf = userId == UserCenter.currUid
        redRule = if (isSelf) { // 是自己
            if (selfIsVip) { // 是vip
                UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP
            } else { // 不是vip
                UserStatusHistoryFragment.RedRule.LOOK_SELF_VIP_NOT
            }
        } else { //是别人
            if (selfIsVip) { //我是vip
                if (isHas30daysPermission) { // 有30天权限
                    UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION
                } else { // 没有30天权限
                    UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_PERMISSION_NOT
                }
            } else { // 我不是vip
                UserStatusHistoryFragment.RedRule.LOOK_OTHER_VIP_NOT
            }
        }
    }

    /**
     * Sends one type per request, with the cached config serialized by Gson, including its
     * isUpdate field, or an empty string when nothing is cached. The callback runs before the
     * loading view is dismissed.
     */
    internal fun submit(onOff: Boolean, type: Type, callBack: ((isSuccess: Boolean) -> Unit)? = null) {
        launch {
            ViewLoading.show(context)
            val config = configMap[type.action]
            val configStr = config?.let { Gson().toJson(it) } ?: ""
            val params = mutableMapOf(
                "userId" to userId,
                "types" to listOf(type.action),
                "onOff" to onOff,
                "config" to configStr
            )
            when (val result = IMRepo.api.setUserStatusNotifySetting(params)) {
                is ApiResult.Success -> {
                    callBack?.invoke(true)
                }
                is ApiResult.ApiError -> {
                    callBack?.invoke(false)
                    // Code 12032 routes to the VIP page and 10006 to the mini-app flow. Any other
                    // API error, or a non-API failure, shows the network error toast.
                    when (result.code) {
                        12032 -> showNoVipPermission()
                        10006 -> showNo30DaysPermission()
                        else -> ToastUtils.showNetWorkError()
                    }
                }
                else -> {
                    callBack?.invoke(false)
                    ToastUtils.showNetWorkError()
                }
            }
            ViewLoading.dismiss(context)
        }
    }

    private fun showNoVipPermission() {
        launch {
            // Get analyze data
            val analyze = Analyze.getAnalyzeFriendType(userId)
            // Open VIP page
            NavService.vipNav.openVipIntroduction("data_daily", analyze, "HISTORICAL_DYNAMICS")
        }
    }

    /**
     * Opens the mini-app with the same user id, nickname and entry source this fragment received,
     * using index 2 and isShowVip false.
     */
    private fun showNo30DaysPermission() {
        StartMiniAppUtil.toStartUserStatusFinApp(
            from = from,
            context = requireContext(),
            lifecycleOwner = this@UserStatusDeviceNoticeManageOldFragment,
            isShowVip = false,
            userId = userId,
            reName = nikeName,
            index = 2
        )
    }

    /**
     * The action string is both the key matched against each setting's type and the value sent in
     * the request's "types" list.
     */
    enum class Type(val action: String) {
        SINGLE_USE_PHONE_TIME("SINGLE_USE_PHONE_TIME"),
        PER_DAY_USE_PHONE_TIME("PER_DAY_USE_PHONE_TIME"),
        PER_DAY_USE_PHONE_NUM("PER_DAY_USE_PHONE_NUM"),
        NIGHT_USE_PHONE("NIGHT_USE_PHONE")
    }

    /**
     * time, startTime and endTime are millisecond values, as the divisions and formatTime in
     * bindUi show. num is a count. isUpdate marks entries to serialize back on hide and is itself
     * included in the JSON.
     */
    data class Config(
        var isUpdate: Boolean = false,
        var time: Long? = null,
        var num: Long? = null,
        var startTime: Long? = null,
        var endTime: Long? = null
    )

    /**
     * Only entries whose cached config was marked isUpdate get their config string replaced. The
     * whole list, with any onOff changes from successful toggles, is posted even when nothing
     * changed.
     */
    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()
        deviceNotifySettingList?.forEach {
            configMap[it.type]?.let { config ->
                if (config.isUpdate) {
                    it.config = Gson().toJson(config)
                }
            }
        }
        LiveEventBus.get<List<IMNavInterface.Companion.DeviceNotifySetting>?>("StatusNotifySetting").post(deviceNotifySettingList)
    }
}
