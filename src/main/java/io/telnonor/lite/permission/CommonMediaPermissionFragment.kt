/*
 * Shows a full-page prompt asking for one of several media permissions (photos, photos with media
 * location, camera or microphone). The permission type travels as its enum name in the arguments
 * bundle set by getInstance, and initView picks the texts, icon and analytics event from it. The
 * close button and back gesture report to the host through onClose, and the settings button opens
 * the system app-details screen. Going to settings sets isGoToSetting, and the next onResume
 * clears it and rechecks the permissions for the type, calling onComplete only if they are all
 * granted. requestPermission runs a runtime request instead and falls back to the settings route
 * on denial.
 */
package io.telnonor.lite.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.AppUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentMediaPermissionLayoutBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.singleClick

class CommonMediaPermissionFragment :
    BaseTelnonorFragment<CommonFragmentMediaPermissionLayoutBinding>() {
    /**
     * Called once the needed permissions are granted, either from requestPermission's grant branch
     * or from the recheck in onResume; nothing runs if the host leaves it null.
     */
    var onComplete: (() -> Unit)? = null
    /**
     * The close button and the back gesture only invoke this; nothing in this class removes the
     * page itself.
     */
    var onClose: (() -> Unit)? = null
    /**
     * Marks a trip to the settings screen so that onResume rechecks permissions only after such a
     * trip.
     */
    private var isGoToSetting = false
    private val TAG: String = "CommonMediaPermissionFragment"
    private val typeString: String by lazy {
        // If the argument is missing, the fallback "NULL" reaches valueOf, which throws
        // IllegalArgumentException unless PermissionType has a constant with that name.
        requireArguments().getString(COMMON_MEDIA_PERMISSION_DATA_KEY) ?: "NULL"
    }
    /**
     * Lazy, so the arguments are read on first use, after the fragment has them; requireArguments
     * throws if no bundle was set.
     */
    internal val type: MediaPermissionManage.PermissionType by lazy {
        MediaPermissionManage.PermissionType.valueOf(typeString)
    }

    companion object {
        private const val COMMON_MEDIA_PERMISSION_DATA_KEY = "CommonMediaPermissionFragment/data/key"

        /**
         * Stores the enum name, not the enum, so the type is rebuilt from the arguments bundle;
         * for example CAMERA is stored as "CAMERA" and read back by valueOf.
         */
        fun getInstance(type: MediaPermissionManage.PermissionType): CommonMediaPermissionFragment {
            val fragment = CommonMediaPermissionFragment()
            val bundle = Bundle()
            bundle.putString(COMMON_MEDIA_PERMISSION_DATA_KEY, type.name)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.common_fragment_media_permission_layout
    }

    override fun initView() {
        super.initView()


        // MEDIA and MEDIA_INFO show the same page and log the same event; they differ only in the
        // permissions onResume checks. Any other type keeps the layout's defaults and logs
        // nothing.
        when (type) {
            MediaPermissionManage.PermissionType.MEDIA -> {
                //相册权限
                mBinding.titleView.textId = "common_photos_access_title"
                mBinding.subTitleView.textId = "album_authorize_page_note"
                mBinding.iconImage.setImageResource(R.drawable.ic_common_media_permission_image)

                Analyze.event("album_setting_popup")
            }

            MediaPermissionManage.PermissionType.MEDIA_INFO -> {
                mBinding.titleView.textId = "common_photos_access_title"
                mBinding.subTitleView.textId = "album_authorize_page_note"
                mBinding.iconImage.setImageResource(R.drawable.ic_common_media_permission_image)

                Analyze.event("album_setting_popup")
            }

            MediaPermissionManage.PermissionType.CAMERA -> {
                //相机权限
                mBinding.titleView.textId = "common_cam_access_title"
                mBinding.subTitleView.textId = "camera_authorize_page_note"
                mBinding.iconImage.setImageResource(R.drawable.ic_common_media_permission_camera)

                Analyze.event("camera_setting_popup")
            }

            MediaPermissionManage.PermissionType.RECORD -> {
                //录音权限
                mBinding.titleView.textId = "common_mic_access_ios"
                mBinding.subTitleView.textId = "microphone_authorize_page_note"
                mBinding.iconImage.setImageResource(R.drawable.ic_common_media_permission_record)

                Analyze.event("microphone_setting_popup")
            }

            else -> {}
        }
    }

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed when this fragment's view
     * is destroyed.
     */
    override fun initListener() {
        super.initListener()
        //手势返回关闭
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        mBinding.closeBnt.forbidSimulateClick()
        mBinding.closeBnt.singleClick {
            onClose?.invoke()
        }

        mBinding.settingBnt.forbidSimulateClick()
        mBinding.settingBnt.singleClick {
            gotoSetting()
        }
    }

    /**
     * Disables itself on the first back press, so later presses go on to the dispatcher's other
     * handlers; nothing shown turns it back on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            isEnabled = false
            onClose?.invoke()
        }
    }

    /**
     * Opens the app-details screen for this package through a "package:" URI. The flag is set only
     * after startActivity returns, so if that call throws, onResume does no recheck.
     */
    private fun gotoSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        intent.data = uri
        startActivity(intent)
        isGoToSetting = true
    }

    /**
     * On denial the user is sent to settings, so the outcome then arrives through the recheck in
     * onResume, not through this callback.
     */
    internal fun requestPermission(mPermissions: ArrayList<String>) {
        PermissionHelper.requestPermission(this, mPermissions, {
            onComplete?.invoke()
        }, {
            //拒绝授权，自己去设置
            gotoSetting()
        })
    }

    override fun onResume() {
        super.onResume()
        logi("onResume", TAG)
        // onResume also runs on first display, and the flag limits the check to returns from
        // settings. The flag is cleared before checking, so a still-denied result is not checked
        // again on later resumes.
        if (isGoToSetting) {
            isGoToSetting = false
            when (type) {
                MediaPermissionManage.PermissionType.MEDIA -> {
                    if (PermissionHelper.hasPermission(
                            requireContext(),
                            PermissionHelper.getRedWithWritePermissions()
                        )
                    ) {
                        logi("权限授权完成", TAG)
                        onComplete?.invoke()
                    }
                }

                MediaPermissionManage.PermissionType.MEDIA_INFO -> {
                    // On API 29 (Q) and above, ACCESS_MEDIA_LOCATION is added to the read/write
                    // set; below that only the read/write permissions are required.
                    val permissions = PermissionHelper.getRedWithWritePermissions()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                    }
                    if (PermissionHelper.hasPermission(requireContext(), permissions)) {
                        logi("权限授权完成", TAG)
                        onComplete?.invoke()
                    }
                }

                MediaPermissionManage.PermissionType.CAMERA -> {
                    if (PermissionHelper.hasPermission(
                            requireContext(),
                            arrayListOf(Manifest.permission.CAMERA)
                        )
                    ) {
                        logi("权限授权完成", TAG)
                        onComplete?.invoke()
                    }
                }

                MediaPermissionManage.PermissionType.RECORD -> {
                    if (PermissionHelper.hasPermission(
                            requireContext(),
                            PermissionHelper.getRecordAudioPermissions()
                        )
                    ) {
                        logi("权限授权完成", TAG)
                        onComplete?.invoke()
                    }
                }

                else -> {}
            }
        }
    }
}
