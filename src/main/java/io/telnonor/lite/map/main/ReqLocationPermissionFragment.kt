/*
 * Walks the user through granting location access as a series of numbered steps, each one pushed
 * into the layout binding with setStep. It starts at the step passed in the arguments and asks
 * first for the permissions in PermissionHelper.getLocationPermissions(), then for those in
 * getAllLocationPermissions(). If the user refuses, it can open the app's system settings page
 * instead. A frame animation at step 4 ends the flow by calling continueReq. isGotoSystemSetting
 * is set when the settings activity returns and is read in onResume to start that animation. Every
 * path out goes through continueReq, which either finishes or posts the CONTINUE fragment result
 * and removes this fragment.
 */
package io.telnonor.lite.map.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentReqLocationPermissionBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.CommonHintPopup
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class ReqLocationPermissionFragment :
    BaseTelnonorFragment<MapFragmentReqLocationPermissionBinding>(),
    ActivityResultCallback<ActivityResult> {
    /**
     * Bundle.getInt returns 0 for a missing key, so the default of 1 applies only when there are
     * no arguments at all.
     */
    private val step by lazy { arguments?.getInt("step") ?: 1 }
    override fun getLayout() = R.layout.map_fragment_req_location_permission

    /**
     * Registered in initView. Until then it is null and gotoSystemSetting silently does nothing.
     */
    private var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Only onActivityResult sets this to true and only continueReq clears it, so onResume can tell
     * a return from the settings page apart from any other resume.
     */
    private var isGotoSystemSetting = false

    private val videoUrl = "asset:///video/location.mp4"

    override fun initView() {
        super.initView()
        mBinding.apply {
            statusBar.initStatusBarHeight()
            // The close button shows only when MapConstVal.isNotCN() is false, matching the branch
            // in continueReq that simply finishes.
            imgClose.isVisible = !MapConstVal.isNotCN()
            tv1Stepp2.text = i18nArgs(
                "lbs_guide_where_title",
                UserCenter.getInstance(requireContext())
                    .currUser?.profile?.nickname ?: ""
            )
        }
        // 注册Activity Result回调
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )

        Analyze.openPage("get_location")
        mBinding.video1Stepp2.setRepeatPlay()
        mBinding.video1Stepp2.play(videoUrl)
        mBinding.video1.setRepeatPlay()
        mBinding.video1.play(videoUrl)
        show(step)
    }

    fun show(step: Int) {
        // Binding the step switches the layout. Step 1 also logs a page-open event.
        mBinding.setStep(step)
        if (step == 1) {
            Analyze.openPage(" permission_background")
        }
    }

    // Ignores a click that follows the previous one within [time] ms
    private inline fun View.singleClick(time: Long = 800, crossinline action: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The window is measured from the last accepted click stored on the view. With time
            // 800, clicks at 1000, 1500 and 1900 run, are ignored, and run (900 > 800). Checkable
            // views skip the check.
            if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
                setLastClickTime(currentTimeMillis)
                action()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.apply {
            imgClose.forbidSimulateClick()
            imgClose.singleClick {
                finish()
            }
            confirmBnt.forbidSimulateClick()
            confirmBnt.singleClick {
                continueReq()
            }

            mFindMeBnt.forbidSimulateClick()
            mFindMeBnt.singleClick {
                reqLocationPermission()
            }

            gotoSettingBnt.forbidSimulateClick()
            gotoSettingBnt.singleClick {
                gotoSystemSetting()
            }

            continueBnt.forbidSimulateClick()
            continueBnt.singleClick {
                requestBackgroundPermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (context == null) {
            return
        }
        // The animation starts only when all location permissions are held and the user came back
        // from settings. The 500 ms delay runs it after the resume has settled.
        if (hasAllLocationPermission(requireContext())
            && isGotoSystemSetting
        ) {
            mBinding.root.postDelayed({
                startAnim()
            }, 500)
        }
    }

    fun continueReq() {
        isGotoSystemSetting = false
        // Marks the guide as done whether or not anything was granted. The permission flag is only
        // ever set to true here, never cleared.
        KVUser.isDoMapGuidance = true
        if (hasAllLocationPermission(requireContext())) {
            KVUser.hasAllLocationPermission = true
        }
        // One branch just finishes. The other posts CONTINUE on the activity's fragment manager
        // and removes this fragment. commitAllowingStateLoss lets the removal go through even
        // after the activity state has been saved.
        if (!MapConstVal.isNotCN()) {
            finish()
        } else {
            requireActivity().supportFragmentManager.setFragmentResult(
                CONTINUE, Bundle()
            )
            requireActivity().supportFragmentManager.beginTransaction().apply {
                this.remove(this@ReqLocationPermissionFragment)
                commitAllowingStateLoss()
            }
        }
    }

    private fun gotoSystemSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.parse("package:" + BaseApplication.appContext.packageName)
        intent.data = uri
        // NEW_TASK opens the settings page as a separate task on top of the app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mActivityResultLauncher?.launch(intent)
    }

    fun requestBackgroundPermission() {
        PermissionHelper.requestPermission(
            fragment = this@ReqLocationPermissionFragment,
            permissionList = PermissionHelper.getAllLocationPermissions(),
            onRefuse = {
                if (it.size == 3) {
                    continueReq()
                } else {
                    gotoSystemSetting()
                }
            },
            onAllGranted = {
                mBinding.setStep(4)
                startAnim()
            }
        )
    }

    private fun startAnim() {
        mBinding.setStep(4)
        // 0 is View.VISIBLE.
        mBinding.mUTFrameAnimView.visibility = 0
        mBinding.mUTFrameAnimView.setFinishCallback {
            requireActivity().runOnUiThread {
                // The finish callback's thread is not fixed here, so continueReq is posted to the
                // UI thread before it touches fragments.
                continueReq()
            }
        }
        // The playback rate must be set before setAnimName and play(0) start the "location_anim"
        // frames at frame 0.
        mBinding.mUTFrameAnimView.fps = 15
        mBinding.mUTFrameAnimView.setAnimName("location_anim")
        mBinding.mUTFrameAnimView.play(0)
    }

    fun reqLocationPermission() {
        PermissionHelper.requestPermission(
            fragment = this@ReqLocationPermissionFragment,
            permissionList = PermissionHelper.getLocationPermissions(),
            onAllGranted = {
                mBinding.setStep(3)
            },
            onRefuse = {
                continueReq()
            }
        )
    }

    /**
     * Opens the per-app battery optimization request when the app is not yet exempt, and the
     * general optimization list when it already is. The resolveActivity checks skip either screen
     * on devices with no activity that handles the intent.
     */
    private fun initBackgroundRunPermission() {
        val pm =
            requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        val hasIgnored =
            pm.isIgnoringBatteryOptimizations(requireActivity().packageName)

        if (!hasIgnored) {
            val intent =
                Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
            intent.setData(Uri.parse("package:${requireActivity().packageName}"))
            if (requireActivity().packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            }
        } else {
            val showIntent =
                Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
            if (requireActivity().packageManager.resolveActivity(showIntent, 0) != null) { // 说明系统中有该页面
                startActivity(showIntent)
            }
        }
    }

    fun showBackgroundRunDialog() {
        // Confirm opens the battery screens and moves the guide to step 2. Deny only dismisses the
        // dialog and logs the choice.
        Analyze.clickBtn("get_permission", " permission_background")
        CommonHintPopup(requireContext(), viewLifecycleOwner)
            .setDialogBackgroundResource(R.drawable.map_rgb_272727_100_r16)
            .setTitleTxt(i18n("lbs_background_dia_title"))
            .setContentTxt(i18n("lbs_background_dia_note"))
            .setLeftTxt(i18n("lbs_deny"))
            .setRightTxt(i18n("pg_privacy_location_popup_confirm"))
            .setCancelable(true)
            .setLeftClick {
                it.dismiss()
                Analyze.event(
                    "permission_background_pop_up_action",
                    mapOf("action" to "reject")
                )
            }
            .setRightClick {
                initBackgroundRunPermission()
                reqBackgroundRunPermission()
                it.dismiss()
                Analyze.event(
                    "permission_background_pop_up_action",
                    mapOf("action" to "confirm")
                )
            }
            .showPopupWindow()
        Analyze.event("permission_background_pop_up")
    }

    private fun reqBackgroundRunPermission() {
        mBinding.setStep(2)
        Analyze.openPage("permission_loaction")
    }

    /**
     * The result code is ignored: any return from the settings page counts as having visited it.
     */
    override fun onActivityResult(result: ActivityResult) {
        isGotoSystemSetting = true
    }

    private fun hasAllLocationPermission(context: Context): Boolean {
        return PermissionHelper.hasAllLocationPermission(context)
    }

    companion object {
        /**
         * Key shared by continueReq and onDestroyView. Listeners on the activity's fragment
         * manager receive it.
         */
        const val CONTINUE = "CONTINUE_REQ_LOCATION_PERMISSION"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posts CONTINUE when the build flag isNotCN is false and all location permissions are
        // held. This covers exits through finish, which does not post it.
        if (!BuildConfig.isNotCN && hasAllLocationPermission(requireContext())) {
            requireActivity().supportFragmentManager.setFragmentResult(CONTINUE, bundleOf())
        }
        // Stops both looping videos with the view so playback does not outlive it.
        mBinding.video1Stepp2.stop()
        mBinding.video1.stop()
    }
}
