/*
 * Walks the user through a background-run permission step for two device families, chosen by
 * PermissionHelper.isXiaomi and isHwOrHonor. initView picks the branch and adds one step view; the
 * isXiaomi branch starts at step 6 while battery optimization still applies to the app, else at
 * step 7. Buttons launch system settings screens and set isGoToSetting, which onResume consumes to
 * reveal rootView or, at isXiaomi step 6, to recheck battery status after 1.5 s. Every click
 * handler drops repeats within 800 ms. onComplete reports true from the done button, or false from
 * view destruction while the resident flag is still set.
 */
package io.telnonor.lite.permission

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.AppUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentCommonLocationPermissionLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

class CommonBackgroundPermissionFragment : BaseTelnonorFragment<CommonFragmentCommonLocationPermissionLayoutBinding>() {
    /**
     * Tag passed to logi for this fragment's log lines.
     */
    private val TAG = "CommonBackgroundPermissionFragment"
    /**
     * 华为步骤 7 去设置后台保护
     * 小米步骤 6 去打开电池授权 7 autostart去授权
     */
    private var hwStep = 7
    /**
     * For the isXiaomi branch, 6 means battery optimization still applies and 7 means the app
     * details step; it only moves from 6 to 7, in initXiaomi, doXiaomiStep1 and checkXiaomiPower.
     * hwStep is never reassigned here, so the isHwOrHonor paths always see 7.
     */
    private var xiaomiStep = 6
    /**
     * Set true whenever a settings screen is launched and cleared in onResume, so the return
     * handling runs once per trip out of the app.
     */
    private var isGoToSetting = false

    /**
     * Only the view for the branch taken in initView is assigned, so updateUI checks isInitialized
     * before touching either one.
     */
    private lateinit var xiaomiLocationPermissionView: XiaomiLocationPermissionView
    private lateinit var hwLocationPermissionView: HwLocationPermissionView

    /**
     * Receives true when the user taps the done button, and false from onDestroyView if
     * KVUser.hwPermissionBootIsResident is still set.
     */
    var onComplete: ((isResident: Boolean) -> Unit)? = null

    override fun getLayout(): Int = R.layout.common_fragment_common_location_permission_layout

    override fun initView() {
        super.initView()
        KVUser.hasShowBackgroundBoot = true
        mBinding.titleView.text = i18n("common_authorize_title_2")
        mBinding.subtitleView.visibility = View.GONE
        // When neither check holds, no step view is added and the title keeps
        // common_authorize_title_2.
        when {
            PermissionHelper.isXiaomi() -> {
                initXiaomi()
            }
            PermissionHelper.isHwOrHonor() -> {
                initHw()
            }
        }
    }

    private fun initXiaomi() {
        //判断电池优化是否开启
        val pm: PowerManager? =
            requireActivity().getSystemService(Context.POWER_SERVICE) as? PowerManager
        // Null when no PowerManager is available; only an explicit false keeps step 6, so null
        // goes to step 7 as if the app were already exempt.
        val idIgnoring = pm?.isIgnoringBatteryOptimizations(AppUtils.getAppPackageName())
        if (idIgnoring != null && !idIgnoring) {
            xiaomiStep = 6
        } else {
            xiaomiStep = 7
            mBinding.titleView.text = i18n("common_authorize_title_3")
        }
        mBinding.contentRootView.removeAllViews()
        xiaomiLocationPermissionView = XiaomiLocationPermissionView(requireContext()).also {
            it.updateUI(xiaomiStep)
        }
        // Clearing right before adding keeps exactly one step view in contentRootView.
        mBinding.contentRootView.removeAllViews()
        mBinding.contentRootView.addView(xiaomiLocationPermissionView)
    }

    private fun initHw() {
        mBinding.contentRootView.removeAllViews()
        hwLocationPermissionView = HwLocationPermissionView(requireContext())
        mBinding.contentRootView.removeAllViews()
        hwLocationPermissionView.updateUI(hwStep)
        mBinding.contentRootView.addView(hwLocationPermissionView)
    }

    override fun initListener() {
        super.initListener()
        // 800ms 内的重复点击不处理
        val bntView: View = mBinding.bntView
        bntView.forbidSimulateClick()
        bntView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Accepts a click only if more than 800 ms have passed since the last accepted one:
            // with the last click at 1000, a tap at 1700 is dropped (700), while a tap at 1900
            // runs and becomes the new mark. Checkable views skip the check. The same guard
            // repeats on the other three buttons.
            if (currentTimeMillis - bntView.lastClickTime > 800L || bntView is Checkable) {
                bntView.lastClickTime = currentTimeMillis
                // The two checks are independent, so a device matching both would run both
                // handlers.
                if (PermissionHelper.isHwOrHonor()) {
                    hwClick()
                }
                if (PermissionHelper.isXiaomi()) {
                    xiaomiClick()
                }
            }
        }

        val bntView1: View = mBinding.bntView1
        bntView1.forbidSimulateClick()
        bntView1.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - bntView1.lastClickTime > 800L || bntView1 is Checkable) {
                bntView1.lastClickTime = currentTimeMillis
                // Clearing the resident flag first keeps onDestroyView from sending a second
                // completion with false.
                KVUser.hwPermissionBootIsResident = false
                onComplete?.invoke(true)
                if (PermissionHelper.isXiaomi()) {
                    Analyze.event("android_perm_back_action",
                        mapOf(
                            "type" to "boot_up",
                            "action" to "done"
                        )
                    )
                }
                if (PermissionHelper.isHwOrHonor()) {
                    Analyze.event("android_perm_back_action",
                        mapOf(
                            "type" to "backstage_protection_set",
                            "action" to "done"
                        )
                    )
                }
            }
        }

        // 点击进行设置，执行跳转
        val bntView2: View = mBinding.bntView2
        bntView2.forbidSimulateClick()
        bntView2.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - bntView2.lastClickTime > 800L || bntView2 is Checkable) {
                bntView2.lastClickTime = currentTimeMillis
                // Unlike xiaomiClick, this goes straight to the app details screen whatever
                // xiaomiStep is.
                if (PermissionHelper.isXiaomi()) {
                    doXiaomiStep2()
                    Analyze.event("android_perm_back_action",
                        mapOf(
                            "type" to "boot_up",
                            "action" to "go_open"
                        )
                    )
                }
                if (PermissionHelper.isHwOrHonor()) {
                    doHwStep()
                    Analyze.event("android_perm_back_action",
                        mapOf(
                            "type" to "backstage_protection_set",
                            "action" to "go_open"
                        )
                    )
                }
            }
        }

        val imgPermClose: View = mBinding.imgPermClose
        imgPermClose.forbidSimulateClick()
        imgPermClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgPermClose.lastClickTime > 800L || imgPermClose is Checkable) {
                imgPermClose.lastClickTime = currentTimeMillis
                // Closing does not invoke onComplete here; onDestroyView still sends false when it
                // runs, if the resident flag remains set.
                finish()
            }
        }

    }

    fun xiaomiClick() {
        // Step 6 routes to the battery exemption flow and step 7 to app details; any other value
        // does nothing.
        when (xiaomiStep) {
            6 -> {
                doXiaomiStep1()
                Analyze.event("android_perm_back_action",
                    mapOf(
                        "type" to "backstage_protection",
                        "action" to "go_open"
                    )
                )
            }
            7 -> {
                doXiaomiStep2()
                Analyze.event("android_perm_back_action",
                    mapOf(
                        "type" to "boot_up",
                        "action" to "go_open"
                    )
                )
            }
        }
    }

    fun hwClick() {
        if (hwStep == 7) {
            doHwStep()
            Analyze.event("android_perm_back_action",
                mapOf(
                    "type" to "backstage_protection_set",
                    "action" to "go_open"
                )
            )
        }
    }

    /**
     * Tries three targets in order, each falling back when startActivity throws: a startup manager
     * component, then a settings dashboard activity with a type extra, then the general settings
     * screen. Every successful launch sets isGoToSetting so onResume reacts on return.
     */
    fun doHwStep() {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity")
            startActivity(intent)
            isGoToSetting = true
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val comp = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$AppAndNotificationDashboardActivity"
                )//华为权限管理
                val intent = Intent()
                intent.component = comp
                intent.putExtra("type", "110")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                isGoToSetting = true
            } catch (ee: Exception) {
                ee.printStackTrace()
                startActivity(Intent("android.settings.SETTINGS"))
                isGoToSetting = true
            }
        }
    }


    private fun doXiaomiStep1() {
        //判断电池优化是否开启
        val idIgnoring = (requireActivity().getSystemService(Context.POWER_SERVICE) as? PowerManager)
            ?.isIgnoringBatteryOptimizations(AppUtils.getAppPackageName())

        // While still optimized, it asks the system to exempt this package and waits for onResume.
        // When already exempt, or the status is unknown, it advances to step 7 at once and
        // refreshes the view without leaving the app.
        if (idIgnoring != null && !idIgnoring) {
            val batteryIntent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            batteryIntent.data = Uri.parse("package:" + AppUtils.getAppPackageName())
            startActivity(batteryIntent)
            isGoToSetting = true
        } else {
            xiaomiStep = 7
            mBinding.titleView.text = i18n("common_authorize_title_3")
            updateUI()
        }
    }

    fun doXiaomiStep2() {
        // The package URI opens the details page of this app rather than a list of apps.
        val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        localIntent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        startActivity(localIntent)
        isGoToSetting = true
    }

    /**
     * Pushes the current step numbers into whichever step view exists.
     */
    private fun updateUI() {
        if (::hwLocationPermissionView.isInitialized) {
            hwLocationPermissionView.updateUI(hwStep)
        }
        if (::xiaomiLocationPermissionView.isInitialized) {
            xiaomiLocationPermissionView.updateUI(xiaomiStep)
        }
    }

    override fun onResume() {
        super.onResume()
        logi("onResume", TAG)
        if (isGoToSetting) {
            // Clearing first means a later resume without a new settings launch does nothing.
            isGoToSetting = false

            // 权限射结束 修改UI
            if (xiaomiStep == 7 && PermissionHelper.isXiaomi()) {
                mBinding.bntView.visibility = View.GONE
                mBinding.rootView.visibility = View.VISIBLE
            } else if (hwStep == 7 && PermissionHelper.isHwOrHonor()) {
                mBinding.bntView.visibility = View.GONE
                mBinding.rootView.visibility = View.VISIBLE
            } else if (xiaomiStep == 6 && PermissionHelper.isXiaomi()) {
                //小米权限电池优化状态检测设置
                checkXiaomiPower()
            }
        }
    }

    /**
     * 只针对小米电池模式，检测是否授权完成
     */
    private fun checkXiaomiPower() {
        logi("开始检查小米电池权限", TAG)
        // A loading view covers the 1500 ms wait before the battery status is read again.
        ViewLoading.show(requireContext())
        Handler(Looper.getMainLooper()).postDelayed({
            ViewLoading.dismiss(context)
            // The fragment may be detached during the delay; returning early avoids calling
            // requireActivity and mBinding on a view that is gone.
            if (!isAdded || view == null) return@postDelayed
            val idIgnoring = (requireActivity().getSystemService(Context.POWER_SERVICE) as? PowerManager)
                ?.isIgnoringBatteryOptimizations(AppUtils.getAppPackageName())
            // Only a confirmed exemption advances to step 7; otherwise the step stays at 6 and the
            // main button can repeat the request.
            if (idIgnoring != null && idIgnoring) {
                logi("权限授权完成", TAG)
                xiaomiStep = 7
                mBinding.titleView.text = i18n("common_authorize_title_3")
                updateUI()
            }
        }, 1500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onComplete(false) fires only while the resident flag is set, because the done button
        // clears it before sending true.
        if (KVUser.hwPermissionBootIsResident) {
            onComplete?.invoke(false)
        }
    }
}
