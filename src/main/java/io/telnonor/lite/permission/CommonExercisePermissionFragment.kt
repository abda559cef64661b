/*
 * Asks the user for the activity-recognition permission on a screen whose content view depends on
 * the device vendor checks, and reports the outcome through onComplete. initView builds the vendor
 * view, and the main button sends clicks to hwClick or xiaomiClick, which start the runtime
 * permission request. On the Hw path a denial moves hwStep from 5 to 6 and redraws the view, so
 * the next click opens the app's system settings page; on the Xiaomi path a denial opens that page
 * at once. gotoSetting sets isGoToSetting, the next onResume checks the permission again, and
 * onDestroyView reports false if the permission is still missing.
 */
package io.telnonor.lite.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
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
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.utils.i18n

class CommonExercisePermissionFragment : BaseTelnonorFragment<CommonFragmentCommonLocationPermissionLayoutBinding>() {

    private val TAG = "CommonExercisePermissionFragment"

    /**
     * Picks both the branch hwClick takes and what the Hw view draws; it changes only in
     * doHwStep's denial callback, from 5 to 6, and nothing here sets it back.
     */
    private var hwStep =
        5 //5: 权限弹窗  6: 打开系统设置页
    /**
     * Never reassigned here, so xiaomiClick always takes its step-5 branch and the Xiaomi view is
     * always drawn for step 5.
     */
    private var xiaomiStep = 5

    /**
     * Only the views that pass their vendor check get built, so updateUI tests isInitialized
     * before touching either one.
     */
    private lateinit var hwLocationPermissionView: HwLocationPermissionView
    private lateinit var xiaomiLocationPermissionView: XiaomiLocationPermissionView

    /**
     * Set by gotoSetting and cleared by the next onResume, so returning from settings triggers one
     * permission re-check.
     */
    private var isGoToSetting = false

    /**
     * Gets true on a grant from the dialog or on return from settings with the permission held,
     * and false from onDestroyView when it is still missing; nothing is reported while it is null.
     */
    var onComplete: ((Boolean) -> Unit)? = null

    override fun getLayout(): Int {
        return R.layout.common_fragment_common_location_permission_layout
    }

    override fun initView() {
        super.initView()
        KVUser.hasShowActivityRecognition = true

        mBinding.titleView.text = i18n("common_authorize_title_1")
        mBinding.subtitleView.text = i18n("common_authorize_text_2")

        // The two checks are separate ifs, and each init clears contentRootView first, so if both
        // matched, the Hw view would replace the Xiaomi one.
        if (PermissionHelper.isXiaomi()) {
            initXiaomi()
        }

        if (PermissionHelper.isHwOrHonor()) {
            initHw()
        }
    }

    private fun initXiaomi() {
        mBinding.contentRootView.removeAllViews()
        xiaomiLocationPermissionView = XiaomiLocationPermissionView(requireContext())
        xiaomiLocationPermissionView.updateUI(xiaomiStep)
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
        this.mBinding.bntView.run {
            forbidSimulateClick(this)
            setOnClickListener() {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 800 ms of lastClickTime are dropped unless the view is Checkable:
                // with lastClickTime 1000, a click at 1500 (gap 500) is ignored and one at 1900
                // (gap 900) is accepted.
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis

                    if (PermissionHelper.isHwOrHonor()) {
                        hwClick()
                    }

                    if (PermissionHelper.isXiaomi()) {
                        xiaomiClick()
                    }
                }
            }
        }

        this.mBinding.imgPermClose.run {
            forbidSimulateClick(this)
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // After the view closes, onDestroyView reports false unless the permission was
                    // granted.
                    finish()
                }
            }
        }
    }

    fun xiaomiClick() {
        if(xiaomiStep == 5){
            doXiaomiStep()
            Analyze.event(
                eventId = "android_perm_back_action",
                map = mapOf("type" to "body_access", "action" to "go_open")
            )
        }
    }

    fun hwClick() {
        // Any hwStep other than 5 or 6 makes the click do nothing.
        when (hwStep) {
            5 -> {
                doHwStep()
                Analyze.event(
                    eventId = "android_perm_back_action",
                    map = mapOf("type" to "body_access", "action" to "go_open")
                )
            }
            6 -> {
                gotoSetting()
                Analyze.event(
                    eventId = "android_perm_back_action",
                    map = mapOf("type" to "body_access_set", "action" to "go_open")
                )
            }
        }
    }

    private fun doHwStep() {
        Analyze.event(eventId = "permission_body_pop_up")
        PermissionHelper.requestPermission(
            this,
            arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION),
            {
                //授权成功
                onComplete?.invoke(true)

                Analyze.event(
                    eventId = "permission_body_pop_up_action",
                    map = mapOf("action" to "allow")
                )
            },
            {
                Analyze.event(
                    eventId = "permission_body_pop_up_action",
                    map = mapOf("action" to "reject")
                )
                // The step is set before updateUI so that the view redraws for step 6 and the next
                // button click goes to gotoSetting.
                hwStep = 6
                updateUI()
            }
        )
    }

    private fun gotoSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package URI for this app so that the settings screen opens this app's own
        // details page.
        val uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        intent.data = uri
        startActivity(intent)
        // The flag is set after the settings screen starts so that onResume on return knows to
        // re-check the permission.
        isGoToSetting = true
    }

    private fun doXiaomiStep() {
        Analyze.event(eventId = "permission_body_pop_up")
        PermissionHelper.requestPermission(
            this,
            arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION),
            {
                //授权成功
                onComplete?.invoke(true)

                Analyze.event(
                    eventId = "permission_body_pop_up_action",
                    map = mapOf("action" to "allow")
                )
            },
            {
                Analyze.event(
                    eventId = "permission_body_pop_up_action",
                    map = mapOf("action" to "reject")
                )
                // A Xiaomi denial opens settings straight away, with no step change or redraw.
                gotoSetting()
            }
        )
    }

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
        logi(text = "onResume", TAG)

        // The flag is cleared before the check, so later resumes skip it; if the permission is
        // still denied, nothing is reported and the screen stays open.
        if (isGoToSetting) {
            isGoToSetting = false
            if (PermissionHelper.hasPermission(requireContext(), arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION))) {
                logi("权限授权完成", TAG)
                onComplete?.invoke(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs on every view teardown, including after a grant; the permission check keeps a
        // granted result from being followed by false.
        if (!PermissionHelper.hasPermission(requireContext(), arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION))) {
            onComplete?.invoke(false)
        }
    }
}
