/*
 * Walks the user through granting location permissions in steps, with one flow for devices where
 * PermissionHelper.isXiaomi() is true and one for isHwOrHonor(). initView works out the starting
 * step from the permissions already held and inserts one step view. Each button tap runs the
 * action for the current step, then logs an analytics event. Permission callbacks move the step
 * forward or back and push it to the view through updateUI. onComplete fires once all location
 * permissions are held, whether they were granted in a dialog or in app settings, which onResume
 * rechecks.
 */
package io.telnonor.lite.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.Checkable

import androidx.core.app.ActivityCompat

import com.blankj.utilcode.util.AppUtils

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentCommonLocationPermissionLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.logi
import io.cybezo.utwidget.utils.i18n

class CommonLocationPermissionFragment :
    BaseTelnonorFragment<CommonFragmentCommonLocationPermissionLayoutBinding>() {

    private val TAG = "CommonLocationPermissionFragment"
    /**
     * Only one of these two views is created per initView call, and neither is created when the
     * device matches neither branch.
     */
    private var hwLocationPermissionView: HwLocationPermissionView? = null
    private var xiaomiLocationPermissionView: XiaomiLocationPermissionView? = null

    /**
     * Invoked when hasAllLocationPermission becomes true. isComplete can invoke it as a side
     * effect, so most callbacks return right after that check.
     */
    var onComplete: (() -> Unit)? = null
    /**
     * Set just before leaving for the app details screen, so onResume checks the grant only on the
     * resume that follows that trip.
     */
    private var isGoToSetting = false

    /**
     * hwClick acts on steps 1 to 4, and xiaomiClick acts on steps 1 to 5. Any other value makes a
     * tap do nothing.
     */
    private var hwStep = 1
    private var xiaomiStep = 1

    override fun getLayout(): Int {
        return R.layout.common_fragment_common_location_permission_layout
    }

    override fun initView() {
        super.initView()

        mBinding.titleView.text = i18n("common_authorize_title_1")
        mBinding.subtitleView.text = i18n("common_authorize_text_1")

        // The three checks run from the broadest permission to the narrowest, so a later miss
        // overrides an earlier one. For example, coarse granted with fine and background missing
        // gives 3, then 2, so step 2. If everything is already granted, the step stays at 1.
        val permissions = arrayListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        if (!PermissionHelper.hasPermission(requireContext(), permissions)) {
            hwStep = 3
            xiaomiStep = 3
        }

        if (!PermissionHelper.hasPermission(
                requireContext(),
                arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            hwStep = 2
            xiaomiStep = 2
        }

        if (!PermissionHelper.hasPermission(
                requireContext(),
                arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        ) {
            hwStep = 1
            xiaomiStep = 1
        }

        // The isXiaomi test runs first, so a device matching both branches gets the isXiaomi flow
        // here. If neither matches, no step view is added and updateUI is not called.
        if (PermissionHelper.isXiaomi()) {
            initXiaomi()
            updateUI()
            return
        }

        if (PermissionHelper.isHwOrHonor()) {
            initHw()
            updateUI()
            return
        }
    }

    private fun initXiaomi() {
        // The container is emptied so that repeated initView calls leave exactly one step view in
        // it.
        mBinding.contentRootView.removeAllViews()
        xiaomiLocationPermissionView = XiaomiLocationPermissionView(requireContext())
        xiaomiLocationPermissionView?.updateUI(xiaomiStep)
        mBinding.contentRootView.removeAllViews()
        mBinding.contentRootView.addView(xiaomiLocationPermissionView)
    }

    private fun initHw() {
        mBinding.contentRootView.removeAllViews()
        hwLocationPermissionView = HwLocationPermissionView(requireContext())
        mBinding.contentRootView.removeAllViews()
        hwLocationPermissionView?.updateUI(hwStep)
        mBinding.contentRootView.addView(hwLocationPermissionView)
    }

    override fun initListener() {
        super.initListener()
        val bntView = mBinding.bntView
        bntView.forbidSimulateClick()
        bntView.setOnClickListener {
            // ignore repeated taps within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The 800 ms window is measured against the lastClickTime stored on the view itself.
            // Views that are Checkable skip the window.
            if (currentTimeMillis - bntView.lastClickTime > 800L || bntView is Checkable) {
                bntView.lastClickTime = currentTimeMillis
                // Both tests are separate ifs rather than else branches, so a device matching both
                // branches runs both click handlers.
                if (PermissionHelper.isHwOrHonor()) {
                    hwClick()
                }
                if (PermissionHelper.isXiaomi()) {
                    xiaomiClick()
                }
            }
        }
        val imgPermClose = mBinding.imgPermClose
        imgPermClose.forbidSimulateClick()
        imgPermClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgPermClose.lastClickTime > 800L || imgPermClose is Checkable) {
                imgPermClose.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }


    fun xiaomiClick() {
        // Steps 1 and 2 both request the basic location permissions again. Step 4 opens app
        // settings, and step 5 requests activity recognition.
        when (xiaomiStep) {
            1 -> {
                doXiaomiStep1()
            }

            2 -> {
                doXiaomiStep1()
            }

            3 -> {
                doXiaomiStep2()
            }

            4 -> {
                doXiaomiStep3()
            }

            5 -> {
                doXiaomiStep5()
            }
        }

        // The event is chosen by reading xiaomiStep again after the action call, not from the
        // value the first when used. Step 5 logs no event.
        when (xiaomiStep) {
            1 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "access_location",
                        "action" to "go_open"
                    )
                )
            }

            2 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "access_precise",
                        "action" to "go_open"
                    )
                )
            }

            3 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "xiaomi_backgroun_access",
                        "action" to "go_open"
                    )
                )
            }

            4 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "xiaomi_backgroun_set",
                        "action" to "go_open"
                    )
                )
            }
        }
    }

    fun hwClick() {
        // Step 2 uses doHwStep11, which sends every outcome to step 3. Step 1 uses doHwStep1,
        // which can land on step 2.
        when (hwStep) {
            1 -> {
                doHwStep1()
            }

            2 -> {
                doHwStep11()
            }

            3 -> {
                doHwStep2()
            }

            4 -> {
                doHwStep3()
            }
        }
        when (hwStep) {
            1 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "access_location",
                        "action" to "go_open"
                    )
                )
            }

            2 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "access_precise",
                        "action" to "go_open"
                    )
                )
            }

            3 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "huawei_backgroun_access_1",
                        "action" to "go_open"
                    )
                )
            }

            4 -> {
                Analyze.event(
                    "android_perm_back_action", mapOf(
                        "type" to "huawei_backgroun_access_2",
                        "action" to "go_open"
                    )
                )
            }
        }
    }

    private fun doHwStep3() {
        // When everything is already granted, isComplete has just fired onComplete, and the
        // settings screen is not opened.
        if (isComplete()) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        startActivity(intent)
        isGoToSetting = true
    }

    private fun doHwStep2() {
        // Unlike the step 1 requests, this one asks for getAllLocationPermissions(), and success
        // finishes the flow instead of advancing a step.
        PermissionHelper.requestPermission(
            this,
            PermissionHelper.getAllLocationPermissions(),
            onAllGranted = {
                if (isComplete()) return@requestPermission
                logi("onAllGranted", TAG)
                onComplete?.invoke()
            }) {
            if (isComplete()) return@requestPermission
            logi(it, TAG)
            // The result is checked again here, since the second callback can run while every
            // location permission is in fact held. In that case the flow finishes instead of
            // moving to the settings step.
            if (PermissionHelper.hasAllLocationPermission(requireContext())) {
                onComplete?.invoke()
                return@requestPermission
            }
            hwStep = 4
            updateUI()
        }
    }

    private fun doHwStep1() {

        PermissionHelper.requestPermission(
            this,
            PermissionHelper.getLocationPermissions(),
            onAllGranted = {
                if (isComplete()) return@requestPermission
                hwStep = 3
                updateUI()
                logi("onAllGranted", TAG)
            }
        ) {
            if (isComplete()) return@requestPermission
            logi(it, TAG)
            // The list passed to this callback is checked in order. A size of 2 goes to step 3, a
            // list that contains fine location goes to step 2, and anything else also goes to step
            // 3. For example, [ACCESS_FINE_LOCATION] gives step 2.
            if (it.size == 2) {
                hwStep = 3
                updateUI()
                return@requestPermission
            }
            if (it.indexOf(Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
                hwStep = 2
                updateUI()
                return@requestPermission
            }
            if (it.indexOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != -1) {
                hwStep = 3
                updateUI()
                return@requestPermission
            }
            hwStep = 3
            updateUI()
        }
    }

    private fun doHwStep11() {

        PermissionHelper.requestPermission(
            this,
            PermissionHelper.getLocationPermissions(),
            onAllGranted = {
                if (isComplete()) return@requestPermission
                hwStep = 3
                updateUI()
                logi("onAllGranted", TAG)
            }
        ) {
            if (isComplete()) return@requestPermission
            logi(it, TAG)
            // Whatever the outcome, the flow moves on to step 3.
            hwStep = 3
            updateUI()
        }

    }

    private fun doXiaomiStep1() {

        PermissionHelper.requestPermission(
            this,
            PermissionHelper.getLocationPermissions(),
            onAllGranted = {
                if (isComplete()) return@requestPermission
                xiaomiStep = 3
                updateUI()
                logi(
                    "判断精确位置--- ${
                        PermissionHelper.hasPermission(
                            requireContext(),
                            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                    }", TAG
                )
            }
        ) {
            if (isComplete()) return@requestPermission
            logi(it, TAG)
            // denied starts true and becomes false if any listed permission has no rationale to
            // show. Android reports no rationale when the user chose not to be asked again, which
            // the flow sends to the settings step (4). An empty list leaves denied true.
            var denied = true
            it.forEach {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        it
                    )
                ) {
                    denied = false
                }
            }
            if (!denied) {
                logi("用户勾选了不在询问", TAG)
                xiaomiStep = 4
                updateUI()
                return@requestPermission
            }
            // If neither test below matches, the step is left as it is and the UI is not
            // refreshed.
            if (it.size == 2) {
                xiaomiStep = 1
                updateUI()
                return@requestPermission
            }
            if (it.indexOf(Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
                xiaomiStep = 2
                updateUI()
                return@requestPermission
            }
        }
    }

    private fun doXiaomiStep2() {
        PermissionHelper.requestPermission(
            this,
            PermissionHelper.getAllLocationPermissions(),
            onAllGranted = {
                if (isComplete()) return@requestPermission
                logi(
                    "判断精确位置--- ${
                        PermissionHelper.hasPermission(
                            requireContext(),
                            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
                        )
                    }", TAG
                )
                onComplete?.invoke()
            }
        ) {

            if (isComplete()) return@requestPermission

            val locationManager = requireContext().getSystemService(
                Context.LOCATION_SERVICE
            ) as LocationManager
            // 是否开启GPS
            val isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // GPS being off is checked before the rationale and list checks, and any case with GPS
            // off goes straight to step 4.
            if (!isGpsOpen) {
                xiaomiStep = 4
                updateUI()
                return@requestPermission
            }
            logi(it, TAG)
            var denied = true
            it.forEach {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        it
                    )
                ) {
                    denied = false
                }
            }
            if (!denied) {
                logi("用户勾选了不在询问", TAG)
                xiaomiStep = 4
                updateUI()
                return@requestPermission
            }
            // Background location is tested before fine, so a list holding both returns to step 3.
            // A list with neither leaves the step unchanged.
            if (it.indexOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION) != -1) {
                xiaomiStep = 3
                updateUI()
                return@requestPermission
            }
            if (it.indexOf(Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
                xiaomiStep = 2
                updateUI()
                return@requestPermission
            }
        }
    }

    private fun doXiaomiStep3() {
        // This mirrors doHwStep3 and relies on onResume to pick up a grant made in settings.
        if (isComplete()) return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        startActivity(intent)
        isGoToSetting = true
    }

    private fun doXiaomiStep5() {
        // Both callbacks are empty, so the result changes neither the step nor the UI.
        PermissionHelper.requestPermission(
            this,
            arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION), onAllGranted = {

            }) {
        }
    }


    /**
     * Both steps are passed along, and the view that was not created is skipped by the null-safe
     * calls.
     */
    private fun updateUI() {
        hwLocationPermissionView?.updateUI(hwStep)
        xiaomiLocationPermissionView?.updateUI(xiaomiStep)
    }


    /**
     * Besides answering the check, this fires onComplete whenever all location permissions are
     * held. Callers use it as a guard that both finishes the flow and stops further work.
     */
    private fun isComplete(): Boolean {
        if (PermissionHelper.hasAllLocationPermission(requireContext())) {
            onComplete?.invoke()
            return true
        }
        return false
    }


    override fun onResume() {
        super.onResume()
        logi("onResume", TAG)
        // The flag is cleared before the check, so the check runs once per trip to settings. If
        // permission is still missing, the step and the UI are left as they were.
        if (isGoToSetting) {
            isGoToSetting = false
            if (PermissionHelper.hasAllLocationPermission(requireContext())) {
                logi("权限授权完成", TAG)
                onComplete?.invoke()
            }
        }
    }

}
