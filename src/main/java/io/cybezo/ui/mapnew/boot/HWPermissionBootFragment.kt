/*
 * Modal fragment that guides the user to an app-startup settings screen and logs analytics about
 * it. initView sets the hint text and logs the pop-up event. The event's source is map_main when
 * autoFrom is "map" and banner otherwise. The complete-setting button clears the KVUser resident
 * flag, closes the modal and posts on a LiveEventBus key. The next button opens settings on its
 * first press and closes the modal on its second, tracked by step. Both handlers use the same 800
 * ms debounce on each view's lastClickTime.
 */
package io.cybezo.ui.mapnew.boot

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentHwPermissionBootLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["HW_PERMISSION_LINK"])
class HWPermissionBootFragment : BaseBindModalFragment<FragmentHwPermissionBootLayoutBinding>() {

    /**
     * Only ever 1 or 2: 1 means the next button still has to open settings, 2 means its next press
     * closes the modal.
     */
    var step = 1

    override fun getLayout(): Int {
        return R.layout.fragment_hw_permission_boot_layout
    }

    override fun initView() {
        super.initView()

        binding.hintText.textId = "and_alert_huawei_txt1"
        if (autoFrom == "map") {
            Analyze.event("huawei_right_pop_up",
                mapOf("from" to "map_main"))
        } else {
            Analyze.event("huawei_right_pop_up",
                mapOf("from" to "banner"))
        }
    }

    override fun initListener() {
        super.initListener()
        TextViewUtils.setTextViewColorStyles(binding.completeSetting, Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
        val completeSetting = binding.completeSetting
        completeSetting.forbidSimulateClick()
        completeSetting.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes when more than 800 ms have gone by since the last accepted one, or
            // always when the view is Checkable. Rejected clicks don't update lastClickTime: after
            // an accepted click at 1000 ms, one at 1500 ms is dropped and one at 1900 ms passes.
            if (currentTimeMillis - completeSetting.lastClickTime > 800L || completeSetting is Checkable) {
                completeSetting.lastClickTime = currentTimeMillis
                KVUser.hwPermissionBootIsResident = false
                closeModalFragment()
                LiveEventBus.get<String>("KEY_COMPLETS_SETTING_HW_BOOT").post("")
                if (autoFrom == "map") {
                    Analyze.event("huawei_right_pop_up_action",
                        mapOf("action" to "finish_setting",
                            "from" to "map_main"))
                } else {
                    Analyze.event("huawei_right_pop_up_action",
                        mapOf("action" to "finish_setting",
                            "from" to "banner"))
                }
            }
        }

        val nextBnt = binding.nextBnt
        nextBnt.forbidSimulateClick()
        nextBnt.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - nextBnt.lastClickTime > 800L || nextBnt is Checkable) {
                nextBnt.lastClickTime = currentTimeMillis
                // gotoSetting already calls closeModalFragment before step and the button label
                // below change.
                if (step == 1) {
                    gotoSetting()
                    step = 2
                    binding.gosetting.text = i18n("dialog_know")
                } else {
                    closeModalFragment(false)
                }
            }
        }
    }

    /**
     * Tries three targets in order, each only if the previous startActivity threw: a vendor
     * startup-manager app list, the settings app's app-and-notification dashboard, then the
     * general settings screen, whose failure is not caught.
     */
    private fun gotoSetting() {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val localComponentName =
                    ComponentName("com.android.settings",
                        "com.android.settings.Settings\$AppAndNotificationDashboardActivity")
                val intent = Intent()
                intent.setComponent(localComponentName)
                intent.putExtra("type", "110")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
        closeModalFragment()
    }

    override val mBaseModalStyle: Int
        get() = 4
}
