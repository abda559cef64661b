/*
 * Decides, for the map screen, whether location permission and GPS are in place and when the map
 * UI may be built. checkPermission either hands off to a device-specific permission flow or opens
 * a guidance or no-permission screen, and their results lead back into requestExercisePermission.
 * That method may open a user-activity permission screen before calling callbackMain, which is
 * gated by checkGps. permissionComplete, isInitMap and noGpsDialog are the state these steps
 * share, and checkGps does nothing until a permission step has set permissionComplete.
 */
package io.telnonor.lite.map.main.viewmodel

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.core.os.bundleOf
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.permissions.PermissionChecker
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.dialog.TipsImgDialog
import io.telnonor.lite.map.data.HasLocationPermission
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.location.useractivity.UserActivityRegister
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.main.NoLocationPermissionFragment
import io.telnonor.lite.map.main.ReqLocationPermissionFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.permission.PermissionManage
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.utils.AppLaunchManageHelper
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

class LocationPermissionViewModel : BaseViewModel() {

    /**
     * checkGps returns false while this is false; it is set by checkPermission or by callbackMain
     * after a permission step.
     */
    var permissionComplete = false
    /**
     * Non-null while the no-GPS dialog is held, so showNoGpsDialog never stacks a second one.
     */
    private var noGpsDialog: TipsImgDialog? = null

    /**
     * Set the first time GPS is seen on, so that first pass goes through requestExercisePermission
     * once.
     */
    private var isInitMap: Boolean = false

    /**
     * Returns true only when all location permissions are already granted outside the CN
     * Huawei/Honor/Xiaomi branch; every other path returns false and continues asynchronously.
     */
    fun checkPermission(fragment: MapMainFragment): Boolean {
        if (!MapConstVal.isNotCN && (PermissionHelper.isHwOrHonor() || PermissionHelper.isXiaomi())) {
            PermissionManage.init(fragment, object : PermissionCallBack {
                override fun onFault() {
                    super.onFault()
                }

                override fun onComplete() {
                    requestExercisePermission(fragment)
                }
            }).requestPermission()
            return false
        } else {
            val hasAllLocationPermission = PermissionHelper.hasAllLocationPermission(fragment.requireContext())
            if (!hasAllLocationPermission && !KVUser.isDoMapGuidance) {
                showPermissionGuidanceView(fragment, 1)
                permissionComplete = false
                return false
            } else if (!hasAllLocationPermission && KVUser.isDoMapGuidance) {
                if (PermissionHelper.hasLocationPermission(fragment.requireContext())) {
                    showPermissionGuidanceView(fragment, 3)
                } else {
                    showNoLocationPermissionFragment(fragment)
                }
                permissionComplete = false
                return false
            } else {
                permissionComplete = true
                return true
            }
        }
    }

    /**
     * Returns true only if the fragment is attached, permission is complete, GPS is on, and this
     * is not the first GPS-on call. On that first call requestExercisePermission(fragment, false)
     * builds the map without re-checking GPS, and false is returned so a calling callbackMain
     * stops instead of building it twice.
     */
    fun checkGps(fragment: MapMainFragment): Boolean {
        val context = fragment.context ?: return false
        if (!permissionComplete) return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val hasGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (hasGps) {
            // GPS is back, so the dialog is closed and cleared; a later loss of GPS can then show
            // a fresh one.
            noGpsDialog?.dismiss()
            noGpsDialog = null
            if (!isInitMap) {
                isInitMap = true
                requestExercisePermission(fragment, false)
                return false
            }
        } else {
            showNoGpsDialog(fragment)
        }
        return hasGps
    }

    /**
     * The first callback opens location settings; the second, in the CN build only, continues with
     * isFromPermission false, which builds the map without GPS.
     */
    private fun showNoGpsDialog(mapMainFragment: MapMainFragment) {
        if (noGpsDialog == null) {
            noGpsDialog = DialogUtils.showNoGPSDialog(
                mapMainFragment.context,
                mapMainFragment,
                {
                    openLocationSettings(mapMainFragment.context)
                },
                {
                    if (!MapConstVal.isNotCN)
                        requestExercisePermission(mapMainFragment, false)
                }
            )
        }
    }

    /**
     * The context may not be an Activity, hence FLAG_ACTIVITY_NEW_TASK; if location settings
     * cannot start, general settings are tried, then a toast.
     */
    private fun openLocationSettings(context: Context?) {
        if (context == null) return
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                intent.action = Settings.ACTION_SETTINGS
                context.startActivity(intent)
            } catch (ex: Exception) {
                toast(i18n("and_gps_toast_txt"))
            }
        }
    }

    /**
     * Sends whether all location permissions are granted; the failure block is empty.
     */
    fun updateLocationPermission(requireContext: Context) {
        launchOnUiTryCatch({
            TelnonorRepo.api.updateLocationPermission(
                HasLocationPermission(
                    PermissionHelper.hasAllLocationPermission(requireContext)
                )
            )
        }, {
        })
    }

    /**
     * step reaches ReqLocationPermissionFragment as its "step" argument, either through navToFrag
     * (CN build) or by adding it to R.id.layout_container with commitAllowingStateLoss.
     */
    private fun showPermissionGuidanceView(mapMainFragment: MapMainFragment, step: Int) {
        val reqLocationPermissionFragment = ReqLocationPermissionFragment()
        if (!MapConstVal.isNotCN) {
            mapMainFragment.navToFrag(reqLocationPermissionFragment) {
                putInt("step", step)
            }
        } else {
            reqLocationPermissionFragment.arguments = bundleOf("step" to step)
            mapMainFragment.requireActivity().supportFragmentManager.beginTransaction().apply {
                add(R.id.layout_container, reqLocationPermissionFragment)
                commitAllowingStateLoss()
            }
        }
        // Tied to the map fragment's view lifecycle; it continues only if all location permissions
        // are now granted, otherwise nothing happens until checkPermission runs again.
        mapMainFragment.requireActivity().supportFragmentManager.setFragmentResultListener(
            RES_REQ_LOCATION_PERMISSION,
            mapMainFragment.viewLifecycleOwner
        ) { _, _ ->
                if (PermissionHelper.hasAllLocationPermission(mapMainFragment.requireContext())) {
                    requestExercisePermission(mapMainFragment)
                }
            }
    }

    private fun showNoLocationPermissionFragment(mapMainFragment: MapMainFragment) {
        mapMainFragment.requireActivity().supportFragmentManager.setFragmentResultListener(
            RES_NO_LOCATION_PERMISSION,
            mapMainFragment.viewLifecycleOwner
        ) { _, _ ->
                if (PermissionHelper.hasAllLocationPermission(mapMainFragment.requireContext())) {
                    requestExercisePermission(mapMainFragment)
                }
            }
        if (!MapConstVal.isNotCN)
            mapMainFragment.navToFrag(NoLocationPermissionFragment())
        else
            mapMainFragment.requireActivity().supportFragmentManager.beginTransaction().apply {
                add(R.id.layout_container, NoLocationPermissionFragment())
                commitAllowingStateLoss()
            }
    }

    /**
     * true marks permission complete and requires checkGps to pass; false skips both and goes
     * straight to building the map UI, sending analytics and posting true on "friendInviteShow".
     */
    private fun callbackMain(fragment: MapMainFragment, isFromPermission: Boolean = true) {
        if (isFromPermission) {
            permissionComplete = true
            if (!checkGps(fragment)) return
        }
        fragment.initMapUI()
        sendAnalyzeEvent(fragment.requireContext())
        LiveEventBus.get<Boolean>("friendInviteShow").post(true)
    }

    /**
     * Goes straight to callbackMain for CN Huawei/Honor/Xiaomi devices, any launch that is not the
     * first of the day, an empty permission list, or a list already fully granted. Otherwise it
     * opens the user-activity permission screen and resumes on its fragment result, whatever the
     * user chose.
     */
    private fun requestExercisePermission(
        fragment: MapMainFragment,
        isFromPermission: Boolean = true
    ) {
        if (!MapConstVal.isNotCN && (PermissionHelper.isXiaomi() || PermissionHelper.isHwOrHonor())) {
            callbackMain(fragment, isFromPermission)
            return
        }
        if (!AppLaunchManageHelper.isFirstLaunchOfDay()) {
            callbackMain(fragment, isFromPermission)
            return
        }
        val permissionList = UserActivityRegister.permissionList
        if (permissionList.isEmpty()) {
            callbackMain(fragment, isFromPermission)
            return
        }
        if (PermissionChecker.checkSelfPermission(fragment.requireContext(), permissionList.toTypedArray())) {
            callbackMain(fragment, isFromPermission)
            return
        }
        fragment.setFragmentResultListener {
            callbackMain(fragment, isFromPermission)
        }
        NavService.commonNav.openUserActivityPermission()
    }

    /**
     * First match wins: no location permission gives "not_allow", all permissions "always", and
     * partial grant "usage_time".
     */
    private fun sendAnalyzeEvent(context: Context) {
        val type_permission = when {
            !PermissionHelper.hasLocationPermission(context) -> "not_allow"
            PermissionHelper.hasAllLocationPermission(context) -> "always"
            else -> "usage_time"
        }
        Analyze.event("get_location", mapOf(Pair("type_permission", type_permission)))
    }

    fun hasShowHWPermissionTips(): Boolean {
        return UTSPStore.getBoolean(SP_KEY_HAS_SHOW_HW_PERMISSION_TIPS, false)
    }

    fun setShowHWPermissionTips() {
        UTSPStore.saveObject(SP_KEY_HAS_SHOW_HW_PERMISSION_TIPS, true)
    }

    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        private const val RES_REQ_LOCATION_PERMISSION = "CONTINUE_REQ_LOCATION_PERMISSION"
        private const val RES_NO_LOCATION_PERMISSION = "CONTINUE_NO_LOCATION_PERMISSION"
        const val SP_KEY_HAS_SHOW_HW_PERMISSION_TIPS = "key_has_show_hw_permission_tips"
    }
}
