/*
 * Shows a location-permission prompt with a looping video, a button that requests the full set of
 * location permissions, and an explanatory popup. Every success path ends in continueReq, either
 * directly or after a frame animation finishes. continueReq records flags in KVUser, logs a click,
 * and then leaves the screen: it posts the CONTINUE result and removes itself when
 * MapConstVal.isNotCN() is true, and calls finish otherwise. Some refusals open the app's system
 * settings page. The isGotoSystemSetting flag, set by the settings launcher's callback, makes
 * onResume re-check permissions when the user comes back.
 */
package io.telnonor.lite.map.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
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
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentNoLocationPermissionBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.CommonHintPopup
import io.cybezo.core.base.BaseApplication
import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n

class NoLocationPermissionFragment :
    BaseTelnonorFragment<MapFragmentNoLocationPermissionBinding>(), ActivityResultCallback<ActivityResult> {
    companion object{
        /**
         * Fragment-result key, posted by continueReq or by onDestroyView depending on the isNotCN
         * branch.
         */
        const val CONTINUE = "CONTINUE_NO_LOCATION_PERMISSION"
    }
    override fun getLayout(): Int {
        return R.layout.map_fragment_no_location_permission
    }

    /**
     * Set by onActivityResult and cleared in onResume once any location permission is found; while
     * it stays true, every resume repeats the check.
     */
    private var isGotoSystemSetting = false

    private val videoUrl = "asset:///video/location.mp4"
    private var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        super.initView()
        mBinding.statusBar.initStatusBarHeight()
        // The close button appears only in the branch where the screen exits through finish.
        mBinding.imgClose.isVisible = !MapConstVal.isNotCN()
        mBinding.utBtn.forbidSimulateClick()
        mBinding.utBtn.onSingleClick {
            requestBackgroundPermission()
        }
        mBinding.utBtn.textView.setPadding(getDp(25),getDp(0),getDp(25),0)
        mBinding.utBtn.textView.gravity = Gravity.CENTER
        mBinding.tv2.forbidSimulateClick()
        mBinding.tv2.onSingleClick {
            showDialog()
        }

        // Results from the settings screen come back to this fragment's onActivityResult;
        // gotoSystemSetting does nothing while this is null.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )
        Analyze.openPage("get_location")
        show()
    }

    override fun initListener() {
        super.initListener()
        mBinding.imgClose.forbidSimulateClick()
        mBinding.imgClose.onSingleClick {
            finish()
        }
    }

    private fun show() {
        mBinding.loadingVideo.setRepeatPlay()
        mBinding.loadingVideo.play(videoUrl)
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        // The full set is checked first so that it plays the animation, which calls continueReq
        // when it ends; partial permission skips the animation. With no permission, the flag stays
        // true for the next resume.
        if (isGotoSystemSetting) {
            if (hasAllLocationPermission(context)) {
                startAnim()
                isGotoSystemSetting = false
                return
            }

            if (PermissionHelper.hasLocationPermission(context)) {
                continueReq()
                isGotoSystemSetting = false
                return
            }
        }
    }

    private fun continueReq() {
        // Flags are only ever set to true here, never cleared.
        KVUser.isDoMapGuidance = true
        if (hasAllLocationPermission(requireContext())) {
            KVUser.hasAllLocationPermission = true
        }
        Analyze.clickBtn("change_location_settings","get_location")
        if (MapConstVal.isNotCN()) {
            // The result is posted before removal, and commitAllowingStateLoss avoids an exception
            // if the activity state has already been saved.
            requireActivity().supportFragmentManager.setFragmentResult(CONTINUE, Bundle())
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commitAllowingStateLoss()
        } else {
            finish()
        }
    }
    private fun gotoSystemSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:${BaseApplication.appContext.packageName}")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mActivityResultLauncher?.launch(intent)
    }


    private fun hasAllLocationPermission(context: Context): Boolean {
        return PermissionHelper.hasAllLocationPermission(context)
    }

    fun requestBackgroundPermission() {
        Analyze.clickBtn("change_location_settings","get_location")
        PermissionHelper.requestPermission(this,
            PermissionHelper.getAllLocationPermissions(),
            { startAnim() },
            {
                if (hasAllLocationPermission(requireContext())) {
                    startAnim()
                    return@requestPermission
                }

                // A list of exactly three entries sends the user to system settings; any other
                // size continues with whatever access was granted.
                if (it.size == 3) {
                    gotoSystemSetting()
                } else {
                    continueReq()
                }
            })
    }

    fun showDialog() {
        CommonHintPopup(requireContext(), viewLifecycleOwner)
            .setDialogBackgroundResource(R.drawable.map_rgb_272727_100_r16)
            .setTitleTxt(i18n("lbs_why_location"))
            .setContentTxt(i18n("lbs_guide_note"))
            .setRightTxt(i18n("common_popup_confirm_button")).setRightClick {
                it.dismiss()
            }
            .showPopupWindow()
    }

    private fun startAnim() {
        mBinding.mUTFrameAnimView.visibility = View.VISIBLE
        mBinding.mUTFrameAnimView.setFinishCallback {
            // continueReq performs fragment transactions, so it is run on the UI thread.
            requireActivity().runOnUiThread {
                continueReq()
            }
        }
        mBinding.mUTFrameAnimView.fps = 15
        mBinding.mUTFrameAnimView.setAnimName("location_anim")
        mBinding.mUTFrameAnimView.play(0)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any result, whatever its code, counts as a return from settings.
        isGotoSystemSetting = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // In this branch continueReq only calls finish, so the CONTINUE result is posted here
        // instead, and only when all location permissions are held. Closing through imgClose
        // without them posts nothing.
        if(!MapConstVal.isNotCN()){
            if(hasAllLocationPermission(requireContext())){
                requireActivity().supportFragmentManager.setFragmentResult(CONTINUE, bundleOf())
            }
        }
        mBinding.loadingVideo.stop()
    }

    // Ignores clicks that come within [time] ms of the previous accepted one
    private fun View.onSingleClick(time: Long = 800L, block: () -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime comes from a shared extension, so the debounce spans views. Checkable
            // views always pass. With the default of 800: a click at 1000 is accepted, one at 1500
            // is dropped (a gap of 500), and one at 1900 is accepted (a gap of 900).
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block()
            }
        }
    }

}
