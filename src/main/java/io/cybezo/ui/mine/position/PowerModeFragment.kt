/*
 * Lets the user pick one of three location modes (Battery_Save, Normal, High_Accuracy), shows the
 * permission rows for each, and saves the choice when the view goes away. initView takes the
 * starting mode from the server profile, or from LocModeStorage if the profile has none, and
 * passes it to switchMode, which redraws the tiles and records curPowerMode. onDestroyView writes
 * curPowerMode to LocModeStorage, starts or stops LongTimeLocWorker, and pushes the mode to
 * UserCenter. onResume rebuilds the three permission panels after a short delay, and the three
 * usage-record toggles all go through setPhoneUseRecord so they stay in sync.
 */
package io.cybezo.ui.mine.position

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.check.ScreenStatusManager
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPowerModeBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["power_setting_link"])
class PowerModeFragment : BaseBindModalFragment< FragmentPowerModeBinding >() {

    companion object {
        /**
         * Lives in the companion, so all instances share one flag. initView sets it to true so
         * that the first onResume after the view is built runs the delayed refresh.
         */
        var NeedRefresh = true
        private const val SP_KEY_INIT_SET = "sp_key_init_set"
    }

    private val baseModalStyle = 4

    private var isFullPermission = false

    /**
     * Set on each mode-button click. onDestroyView and submitAnalyze read curPowerMode, not this
     * field.
     */
    var newPowerMode = LocModeStorage.locModeSP
    /**
     * Written by every switchMode call. It holds the mode that onDestroyView saves and the mode
     * submitAnalyze reports on.
     */
    private var curPowerMode = LocMode.Normal

    override fun getLayout(): Int {
        return R.layout.fragment_power_mode
    }

    override val mBaseModalStyle: Int = baseModalStyle

    // Ignores repeated clicks that come within [time] ms of the last handled one
    private inline fun View.singleClick(time: Long = 800, crossinline onClick: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the time check, so toggles react to every tap.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                // Updated only when a click is handled, so the window counts from the last
                // accepted click, not the last tap.
                lastClickTime = currentTimeMillis
                onClick()
            }
        }
    }

    override fun initView() {
        super.initView()

        // Re-arms the one-time refresh in onResume for this new view.
        NeedRefresh = true
        // PermissionData must be filled before the init* methods below read its flags.
        PermissionData.init(requireContext())
        isFullPermission =  PermissionData.isFullPermission()

        // Each mode button first blocks simulated clicks and then throttles real ones. The handler
        // redraws through switchMode and then records the choice.
        binding.btnPowerSaving.forbidSimulateClick()
        binding.btnPowerSaving.singleClick {
            switchMode(LocMode.Battery_Save)
            newPowerMode = LocMode.Battery_Save
        }

        binding.btnStandard.forbidSimulateClick()
        binding.btnStandard.singleClick {
            switchMode(LocMode.Normal)
            newPowerMode = LocMode.Normal
        }

        binding.btnPrecision.forbidSimulateClick()
        binding.btnPrecision.singleClick {
            switchMode(LocMode.High_Accuracy)
            newPowerMode = LocMode.High_Accuracy
        }

        binding.layoutLocHwTips.forbidSimulateClick()
        binding.layoutLocHwTips.singleClick {
            NavService.appNav.openHwPermissionBoot("setting")
        }

        // The server profile wins: locMode 1 gives High_Accuracy, 2 gives Battery_Save, and any
        // other value, such as 0, gives Normal. A null locMode falls back to the locally stored
        // mode.
        val mycurUser = UserCenter.getInstance(BaseApplication.appContext).currUser
        if (mycurUser?.profile?.configData?.locMode != null) {
            val newPowerMode = when (mycurUser.profile?.configData?.locMode) {
                1 -> LocMode.High_Accuracy
                2 -> LocMode.Battery_Save
                else -> LocMode.Normal
            }
            switchMode(newPowerMode)
        } else {
            switchMode(LocModeStorage.locModeSP)
        }

        // Both colours are ARGB with the same RGB, with alpha 00 and FF, so the bottom cover fades
        // from clear to opaque.
        var mapBgColors = intArrayOf(
            android.graphics.Color.parseColor("#00141414"),
            android.graphics.Color.parseColor("#FF141414")
        )

        GradientUtil.setBgVColors(binding.bottomCover, mapBgColors)

        // These run after PermissionData.init above, and onResume calls them again after it
        // re-reads permissions.
        initPowerSaving()
        initStandard()
        initPrecision()
    }

    /**
     * Resets all three tiles to the unselected look and then highlights only the tile for the
     * given mode, so exactly one appears selected. It changes the UI and curPowerMode only; saving
     * waits for onDestroyView.
     */
    fun switchMode(mode: LocMode) {
        curPowerMode = mode

        // Clearing every tile first means the previous selection never stays highlighted.
        binding.btnPowerSaving.background = null
        binding.btnStandard.background = null
        binding.btnPrecision.background = null

        binding.tvPowerSaving.setTextColor(resources.getColor(R.color.dark_40))

        binding.tvStandard.setTextColor(resources.getColor(R.color.dark_40))
        binding.imgStandardStar.setImageResource(R.drawable.ic_power_star_dark)

        binding.tvPrecision.setTextColor(resources.getColor(R.color.dark_40))

        binding.itemPowerSaving.visibility = View.INVISIBLE
        binding.itemStandard.visibility = View.INVISIBLE
        binding.itemPrecision.visibility = View.INVISIBLE

        when (mode) {
            LocMode.Battery_Save -> {
                setMapImageResource(R.drawable.bg_power_saving)
                binding.btnPowerSaving.background = requireContext().getDrawable(R.drawable.bg_141414_rr8)
                binding.tvPowerSaving.setTextColor(resources.getColor(R.color.light_100))
                binding.itemPowerSaving.visibility = View.VISIBLE
                binding.tvPowerDesc.textId = "powersave_set_save_txt"
            }
            LocMode.Normal -> {
                setMapImageResource(R.drawable.bg_power_standard)
                binding.btnStandard.background = requireContext().getDrawable(R.drawable.bg_141414_rr8)
                binding.tvStandard.setTextColor(resources.getColor(R.color.light_100))
                binding.imgStandardStar.setImageResource(R.drawable.ic_power_star_light)
                binding.itemStandard.visibility = View.VISIBLE
                binding.tvPowerDesc.textId = "powersave_set_standard_txt"
            }
            LocMode.High_Accuracy -> {
                setMapImageResource(R.drawable.bg_power_precision)
                binding.btnPrecision.background = requireContext().getDrawable(R.drawable.bg_141414_rr8)
                binding.tvPrecision.setTextColor(resources.getColor(R.color.light_100))
                binding.itemPrecision.visibility = View.VISIBLE
                binding.tvPowerDesc.textId = "powersave_set_precision_txt"
            }
        }
    }

    /**
     * Sizes imgMap to the drawable's aspect ratio at the view's current width. For example, a
     * 750x500 drawable gives a ratio of 1.5, so at a width of 300 px the height becomes 200 px. A
     * null drawable leaves the map unchanged.
     */
    private fun setMapImageResource(drawableId: Int) {
        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)
        if (drawable != null) {
            val originalWidth  = drawable.intrinsicWidth
            val originalHeight = drawable.intrinsicHeight
            val aspectRatio = originalWidth.toFloat() / originalHeight
            // Posting defers the work until after layout, so imgMap.width is measured even on the
            // first call from initView.
            binding.imgMap.post {
                val newHeight = (binding.imgMap.width / aspectRatio).toInt()
                val layoutParams = binding.imgMap.layoutParams
                layoutParams.height = newHeight
                binding.imgMap.layoutParams = layoutParams
                binding.imgMap.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Runs from initView and again from onResume, each time setting the follow-device icon and
     * hooking up this panel's listeners.
     */
    private fun initPowerSaving() {
        // Reads the stored flag on every call, so the icon matches after each toggle.
        var updateUIValue: (() -> Unit) = {
            if (LocModeStorage.autoBatterySaveMode) {
                binding.imgFollowDevice.setImageResource(R.drawable.ic_location_mode_selected)
            } else {
                binding.imgFollowDevice.setImageResource(R.drawable.ic_location_mode_unselected)
            }
        }
        updateUIValue()
        binding.btnFollowDevice.forbidSimulateClick()
        binding.btnFollowDevice.singleClick {
            // The flag is written to storage at once, unlike the mode, which is saved only in
            // onDestroyView.
            LocModeStorage.autoBatterySaveMode = !LocModeStorage.autoBatterySaveMode
            updateUIValue()
            submitAnalyze()
        }

        binding.itemPowerSave1.setText(i18n("status_device_usage_records"), i18n("status_device_usage_records_note"))
        binding.itemPowerSave1.addStateCallback { isOpen ->
            setPhoneUseRecord(isOpen)
        }
    }

    /**
     * Returns whether this package is exempt from battery optimizations, according to
     * PowerManager. It needs the fragment to be attached to an activity.
     */
    private fun isPowerSaving(): Boolean {
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName)
    }

    /**
     * Fills the Normal panel. Each permission row opens a configuration screen (codes 2 and 1)
     * only while its PermissionData flag is false, and passes an empty source.
     */
    private fun initStandard() {
        binding.itemStandard1.setText(
            i18n("powersave_set_activity"),
            i18n("powersave_set_activity_txt")
        )
        // The activity row appears only in builds where isNotCN is true.
        if (BuildConfig.isNotCN) {
            binding.itemStandard1.visibility = View.VISIBLE
        } else {
            binding.itemStandard1.visibility = View.GONE
        }
        binding.itemStandard1.setState(PermissionData.active)
        binding.itemStandard1.setOnClick {
            if (!PermissionData.active) {
                NavService.commonNav.openConfigurationBoot(2, "")
            }
        }

        if (BuildConfig.isNotCN) {
            // Shown only on API 33 (TIRAMISU) and above. When isNotCN is false, the row keeps its
            // layout visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                binding.itemStandard2.visibility = View.VISIBLE
            } else {
                binding.itemStandard2.visibility = View.GONE
            }
        }
        binding.itemStandard2.setText(
            i18n("powersave_set_notice"),
            i18n("powersave_set_notice_txt")
        )
        binding.itemStandard2.setState(PermissionData.notification)
        binding.itemStandard2.setOnClick {
            if (!PermissionData.notification) {
                NavService.commonNav.openConfigurationBoot(1, "")
            }
        }

        binding.itemStandard3.setText(i18n("status_device_usage_records"), i18n("status_device_usage_records_note"))
        binding.itemStandard3.addStateCallback { isOpen ->
            setPhoneUseRecord(isOpen)
        }


        // The warning is hidden only when both the active and notification flags are true.
        if (PermissionData.active && PermissionData.notification) {
            binding.tvNoStandardPermission.visibility = View.GONE
        } else {
            binding.tvNoStandardPermission.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the High_Accuracy panel, following the same pattern as initStandard with configuration
     * codes 0 to 3. It passes autoFrom, or an empty string when autoFrom is null.
     */
    private fun initPrecision() {
        binding.itemPrecision1.setText(
            i18n("powersave_set_back"),
            i18n("powersave_set_back_txt")
        )
        binding.itemPrecision1.setState(isPowerSaving())
        binding.itemPrecision1.setOnClick {
            // Checks the exemption again at click time, so nothing opens if the user granted it
            // after the panel was built.
            if (!isPowerSaving()) {
                NavService.commonNav.openConfigurationBoot(0, autoFrom ?: "")
            }
        }

        if (BuildConfig.isNotCN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                binding.itemPrecision2.visibility = View.VISIBLE
            } else {
                binding.itemPrecision2.visibility = View.GONE
            }
        }
        binding.itemPrecision2.setText(
            i18n("powersave_set_notice"),
            i18n("powersave_set_notice_txt")
        )
        binding.itemPrecision2.setState(PermissionData.notification)
        binding.itemPrecision2.setOnClick {
            if (!PermissionData.notification) {
                NavService.commonNav.openConfigurationBoot(1, autoFrom ?: "")
            }
        }

        if (BuildConfig.isNotCN) {
            binding.itemPrecision3.visibility = View.VISIBLE
        } else {
            binding.itemPrecision3.visibility = View.GONE
        }
        binding.itemPrecision3.setText(
            i18n("powersave_set_activity"),
            i18n("powersave_set_activity_txt")
        )
        binding.itemPrecision3.setState(PermissionData.active)
        binding.itemPrecision3.setOnClick {
            if (!PermissionData.active) {
                NavService.commonNav.openConfigurationBoot(2, autoFrom ?: "")
            }
        }

        // The boot row appears only for five manufacturer names, compared without regard to case.
        if (Build.MANUFACTURER.equals("xiaomi", true) || Build.MANUFACTURER.equals("oppo", true) || Build.MANUFACTURER.equals("vivo", true) ||
            Build.MANUFACTURER.equals("Honor", true)  || Build.MANUFACTURER.equals("huawei", true) ) {
            binding.itemPrecision4.visibility = View.VISIBLE
        } else {
            binding.itemPrecision4.visibility = View.GONE
        }
        binding.itemPrecision4.setText(
            i18n("powersave_set_start"),
            i18n("powersave_set_start_txt")
        )
        binding.itemPrecision4.setState(PermissionData.boot)
        // Unlike the other rows, this one opens its configuration screen whatever the boot flag
        // is.
        binding.itemPrecision4.setOnClick {
            NavService.commonNav.openConfigurationBoot(3, autoFrom ?: "")
        }

        binding.itemPrecision5.setText(i18n("status_device_usage_records"), i18n("status_device_usage_records_note"))
        binding.itemPrecision5.addStateCallback { isOpen ->
            setPhoneUseRecord(isOpen)
        }

        // The warning uses PermissionData.ignoringBattery, while the row above shows its state
        // from isPowerSaving().
        if (
            PermissionData.active &&
            PermissionData.notification &&
            PermissionData.ignoringBattery
        ) {
            binding.tvNoPrecisionPermission.visibility = View.GONE
        } else {
            binding.tvNoPrecisionPermission.visibility = View.VISIBLE
        }
    }

    /**
     * Saves the selected mode and then adjusts the background worker for it.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        LocModeStorage.locModeSP = curPowerMode
        // Battery_Save ends the worker. Normal passes 20000 and High_Accuracy passes 180000 to
        // startLongTimeLocWorker.
        when (LocModeStorage.locModeSP) {
            LocMode.Battery_Save -> {
                LongTimeLocWorker.callEndLongTimeLocWorker(BaseApplication.appContext)
            }
            LocMode.Normal -> {
                LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, 20000)
            }
            LocMode.High_Accuracy -> {
                LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, 180000)
            }
        }
        // setPowerMode runs in a new MainScope, not through the fragment's own launch, so the
        // profile update is not tied to this view.
        setPowerMode(LocModeStorage.locModeSP.value)
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared first, so later resumes of the same view only log status "0".
        if (NeedRefresh) {
            NeedRefresh = false
            launch {
                // The tips row is shown, and status "1" logged, only when isHwOrHonor holds and
                // the hwPermissionBootIsResident flag is set.
                if (PermissionHelper.isHwOrHonor() && KVUser.hwPermissionBootIsResident ) {
                    binding.layoutLocHwTips.visibility = View.VISIBLE
                    Analyze.event("power_saving_setting", mapOf("status" to "1"))
                } else {
                    binding.layoutLocHwTips.visibility = View.GONE
                    Analyze.event("power_saving_setting", mapOf("status" to "0"))
                }
                updatePhoneUseRecord()

                // After one second, permissions are read again and all three panels are rebuilt,
                // so rows reflect changes the user made on other screens.
                delay(1000)
                PermissionData.init(requireContext())
                initPowerSaving()
                initStandard()
                initPrecision()
            }
        } else {
            Analyze.event("power_saving_setting", mapOf("status" to "0"))
        }
    }

    /**
     * Sends the profile update {"configData": {"locMode": locMode}} and then calls submitAnalyze.
     */
    private fun setPowerMode(locMode: Int) {
        MainScope().launch {
            val kv: HashMap<String, Any> = HashMap()
            val configData: HashMap<String, Any> = HashMap()
            configData.put("locMode", locMode)
            kv.put("configData", configData)
            UserCenter.getInstance(BaseApplication.appContext).update(kv)
            submitAnalyze()
        }
    }

    /**
     * usePhoneRecord == 1 counts as on. A null config or any other value counts as off. The same
     * state is applied to all three usage-record toggles.
     */
    private fun updatePhoneUseRecord() {
        val configData = UserCenter.getInstance(requireContext()).currUser?.profile?.configData
        val phoneUseRecordValue = if (configData?.usePhoneRecord == 1) true else false
        binding.itemPowerSave1.setState(phoneUseRecordValue)
        binding.itemPrecision5.setState(phoneUseRecordValue)
        binding.itemStandard3.setState(phoneUseRecordValue)
    }

    /**
     * Shows a loading view, writes usePhoneRecord as 1 or 0, re-syncs the three toggles from the
     * profile, starts or closes ScreenStatusManager to match, and then dismisses the loader.
     */
    private fun setPhoneUseRecord(isEnable: Boolean) {
        launch {
            ViewLoading.show(requireContext())
            val kv: HashMap<String, Any> = HashMap()
            val configData: HashMap<String, Any> = HashMap()
            configData.put("usePhoneRecord", if (isEnable) 1 else 0)
            kv.put("configData", configData)
            UserCenter.getInstance(requireContext()).update(kv)
            updatePhoneUseRecord()
            if (isEnable) {
                ScreenStatusManager.getInstance(requireContext()).init()
            } else {
                ScreenStatusManager.getInstance(requireContext()).close()
            }
            ViewLoading.dismiss(requireContext())
        }
    }

    /**
     * Builds a comma-separated string of 0/1 flags for the current mode. For example,
     * High_Accuracy with ignoringBattery true, notification false and active true gives "1, 0, 1".
     * Battery_Save gives a single digit.
     */
    fun submitAnalyze() {
        val values = when (curPowerMode) {
            LocMode.Battery_Save -> "${ if(LocModeStorage.autoBatterySaveMode) "1" else "0"}"
            LocMode.Normal -> "${ if(PermissionData.active) "1" else "0"}, ${ if(PermissionData.notification) "1" else "0"}"
            LocMode.High_Accuracy -> "${ if(PermissionData.ignoringBattery) "1" else "0"}, " +
                    "${ if(PermissionData.notification) "1" else "0"}, " +
                    "${ if(PermissionData.active) "1" else "0"}"
        }
    }

    override fun initListener() {
        super.initListener()

        // Hides the tips row when this event arrives. Because the observer is bound to this
        // fragment's lifecycle, it stops when the fragment is destroyed.
        LiveEventBus.get<String>("KEY_COMPLETS_SETTING_HW_BOOT").observe(this) { o ->
            binding.layoutLocHwTips.visibility = View.GONE
        }
    }
}
