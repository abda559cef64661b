/*
 * Shows a permission-missing panel that starts hidden and offers two buttons: one opens this app's
 * system settings page, the other closes the panel. The host sets permissionType and mCallBack,
 * then calls show() or hide(), which retry on the UI thread until the binding exists. Returning
 * from settings sets isGotoSetting. The next onResume then waits 100 ms and checks the permissions
 * that match permissionType, calling onSetResume only when all of them are granted. Both buttons
 * also report onClickFinish to the callback.
 */
package io.telnonor.lite.media

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ThreadUtils
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.databinding.FragmentHasNoTakePicturePermisstionLayoutBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.PermissionChecker
import io.cybezo.utwidget.utils.i18n

class HasNoTakePicturePermissionFragment :
    BaseTelnonorFragment<FragmentHasNoTakePicturePermisstionLayoutBinding>(),
    ActivityResultCallback<ActivityResult> {

    /**
     * Set only when the settings screen returns and never cleared in this class, so after that
     * every onResume runs the permission check again.
     */
    private var isGotoSetting: Boolean = false
    /**
     * Read in initView to choose the title and in onResume to choose which permissions to check,
     * so it must be set before initView for the title to match.
     */
    var permissionType: PermissionType = PermissionType.CAMERA_AND_STORAGE

    /**
     * Picks the set of permissions the resume check requires. CAMERA_AND_STORAGE has no branch of
     * its own and falls to the else case.
     */
    enum class PermissionType(val type: Int) {
        CAMERA_AND_STORAGE(0),
        STORAGE(1),
        CAMERA(2),
        VIDEO(3),
        PIC_AND_VIDEO(4),
        AUDIO_AND_STORAGE(5)
    }

    override fun getLayout(): Int {
        return io.telnonor.lite.modules.common.R.layout.fragment_has_no_take_picture_permisstion_layout
    }

    /**
     * Stays null until initView registers it, so the safe call in gotoSystemSetting launches
     * nothing before that.
     */
    private var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        super.initView()
        // Passing this makes onActivityResult receive the return from the settings screen,
        // whatever its result code.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), this
        )
        // The panel stays invisible until show() is called.
        mBinding.root.visibility = View.GONE

        // Only AUDIO_AND_STORAGE replaces the title; every other type keeps the layout's own text.
        if (permissionType == PermissionType.AUDIO_AND_STORAGE) {
            mBinding.titleTv.text = i18n("common_mic_access_title")

        }

    }

    override fun initListener() {
        super.initListener()
        // The settings page is launched before the callback is told, and the panel is not hidden
        // here, unlike the close button.
        mBinding.gotoSettingBnt.singleClick {
            gotoSystemSetting()
            mCallBack?.onClickFinish()
        }
        // Close hides the panel first, then notifies the callback.
        mBinding.imageClose.singleClick {
            hide()
            mCallBack?.onClickFinish()
        }

    }

    private fun gotoSystemSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: scheme with this app's own package name opens this app's details page
        // rather than a general settings list.
        intent.data = Uri.parse("package:${BaseApplication.appContext.packageName}")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mActivityResultLauncher?.launch(intent)
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result code is ignored, because returning at all is what counts; the actual
        // permission check happens in onResume.
        isGotoSetting = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // A detached fragment has no context, so the check is skipped.
        val context = context ?: return
        if (isGotoSetting) {
            // Give the system a moment to apply permission changes made in settings
            Handler(Looper.getMainLooper()).postDelayed({
                // Each branch calls onSetResume only when every listed permission is granted; a
                // failed check reports nothing.
                when (permissionType) {
                    PermissionType.CAMERA -> {
                        if (PermissionChecker.checkSelfPermission(
                                context, arrayOf(Manifest.permission.CAMERA)
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    PermissionType.STORAGE -> {
                        // Read and write are checked separately, and both must be granted.
                        if (PermissionChecker.checkSelfPermission(
                                context, arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            ) && PermissionChecker.checkSelfPermission(
                                context, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    PermissionType.VIDEO -> {
                        // Uses the permission list from PermissionHelper, converted to an array
                        // for the checker.
                        if (PermissionChecker.checkSelfPermission(
                                context, PermissionHelper.getCameraWithVideoPermissions().toTypedArray()
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    PermissionType.PIC_AND_VIDEO -> {
                        if (PermissionChecker.checkSelfPermission(
                                context, PermissionHelper.getImageWithVideoPermissions().toTypedArray()
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    // Checks RECORD_AUDIO alone; storage permissions are not part of this check.
                    PermissionType.AUDIO_AND_STORAGE -> {
                        if (PermissionChecker.checkSelfPermission(
                                context, arrayOf(Manifest.permission.RECORD_AUDIO)
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }

                    }

                    else -> {
                        // Handles CAMERA_AND_STORAGE and requires camera, read and write all to be
                        // granted.
                        if (PermissionChecker.checkSelfPermission(
                                context, arrayOf(Manifest.permission.CAMERA)
                            ) && PermissionChecker.checkSelfPermission(
                                context, arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                            ) && PermissionChecker.checkSelfPermission(
                                context, arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }
                }
            }, 100)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    interface CallBack {
        fun onClickFinish()
        fun onSetResume()
    }

    /**
     * Set to null in onDestroyView, so later events reach no listener.
     */
    var mCallBack: CallBack? = null

    override fun onLifecycleOwnerPause() {
        super.onLifecycleOwnerPause()
    }

    override fun onLifecycleOwnerResume() {
        super.onLifecycleOwnerResume()
    }

    /**
     * Reschedules itself every 10 ms until the binding is initialized, with no cap on the number
     * of attempts.
     */
    fun show() {
        if (!isBindingInitialized()) {
            ThreadUtils.runOnUiThreadDelayed({
                show()
            }, 10)
        } else {
            mBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same 10 ms retry as show, so a hide requested early still takes effect once the
     * view exists.
     */
    fun hide() {
        if (!isBindingInitialized()) {
            ThreadUtils.runOnUiThreadDelayed({
                hide()
            }, 10)

        } else {
            mBinding.root.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the host reference so that nothing calls back into it after the view is gone.
        mCallBack = null

    }


}
