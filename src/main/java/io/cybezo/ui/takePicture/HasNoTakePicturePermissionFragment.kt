/*
 * Shows an overlay saying a permission is missing, with a button that opens this app's system
 * settings page and a close button, and reports back through `CallBack`. `initView` registers an
 * activity-result launcher and hides the root. `show` and `hied` toggle visibility, retrying every
 * 10 ms until the binding exists. Returning from settings sets `isGotoSetting`; each later
 * `onResume` then rechecks, 100 ms later, the permissions tied to `permissionType` and calls
 * `onSetResume` only if all are granted. The title depends on `permissionType` as read once in
 * `initView`.
 */
package io.cybezo.ui.takePicture

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ThreadUtils
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.FragmentHasNoTakePicturePermisstionLayoutBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.utils.PermissionChecker
import io.cybezo.utwidget.utils.i18n

class HasNoTakePicturePermissionFragment : BaseTelnonorFragment<FragmentHasNoTakePicturePermisstionLayoutBinding>(),
    ActivityResultCallback<ActivityResult> {
    /**
     * Picks the title in `initView` and the permissions `onResume` demands. The default,
     * `CAMERA_AND_STORAGE`, lands in the `else` branch, which needs camera plus read and write
     * storage.
     */
    var permissionType: PermissionType = PermissionType.CAMERA_AND_STORAGE
    /**
     * Set when settings returns and never cleared, so once true every later resume repeats the
     * check and may call `onSetResume` again.
     */
    private var isGotoSetting = false
    private var mActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Nulled in `onDestroyView`, so the fragment stops referring to the host once its view is
     * gone.
     */
    var mCallBack: CallBack? = null

    override fun getLayout():Int{
        return R.layout.fragment_has_no_take_picture_permisstion_layout
    }

    override fun initView() {
        super.initView()
        // The fragment itself is the callback; only the fact that settings returned is used, not
        // the result's content.
        mActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )
        // Starts hidden; the host reveals it with `show`.
        mBinding.root.visibility = View.GONE
        // Only `AUDIO_AND_STORAGE` changes the title; every other type keeps the layout's text.
        if (permissionType == PermissionType.AUDIO_AND_STORAGE) {
            mBinding.titleTv.text = i18n("common_mic_access_title")
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.gotoSettingBnt.forbidSimulateClick()
        mBinding.gotoSettingBnt.singleClick{
            gotoSystemSetting()
        }
        mBinding.imageClose.forbidSimulateClick()
        mBinding.imageClose.singleClick{
            mCallBack?.onClickFinish()
        }
    }

    private fun gotoSystemSetting() {
        val intent = Intent()
        // The standard action for an app-details settings screen, pointed at this package through
        // the "package:" URI.
        intent.action = ("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:" + BaseApplication.appContext.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Launched through the result launcher so that `onActivityResult` fires when the user
        // comes back.
        mActivityResultLauncher?.launch(intent)
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result code is ignored; leaving settings with back normally yields
        // `RESULT_CANCELED`, so only the return itself is recorded.
        isGotoSetting = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Skips the check when the fragment is not attached to a context.
        context ?: run {
            return
        }
        if (isGotoSetting) {
            // The check runs on the main thread 100 ms after resume. Context is tested again
            // inside because the fragment may have been detached during the delay.
            Handler(Looper.getMainLooper()).postDelayed({
                context ?: return@postDelayed
                when (permissionType) {
                    PermissionType.CAMERA -> {
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.CAMERA)
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    PermissionType.STORAGE -> {
                        // Read and write storage must both be granted; if either is missing,
                        // nothing is reported.
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            )
                            &&
                            PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    PermissionType.VIDEO -> {
                        // The required set comes from `PermissionHelper`, so what counts as
                        // granted depends on that list.
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                PermissionHelper.getCameraWithVideoPermissions().toTypedArray()
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    PermissionType.PIC_AND_VIDEO -> {
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                PermissionHelper.getImageWithVideoPermissions().toTypedArray()
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    // Despite the type's name, only `RECORD_AUDIO` is checked here.
                    PermissionType.AUDIO_AND_STORAGE -> {
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.RECORD_AUDIO)
                            )
                        ) {
                            mCallBack?.onSetResume()
                        }
                    }

                    else -> {
                        if (PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.CAMERA)
                            )
                            &&
                            PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            )
                            &&
                            PermissionChecker.checkSelfPermission(
                                requireContext(),
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    override fun onLifecycleOwnerPause() {
        super.onLifecycleOwnerPause()

    }

    override fun onLifecycleOwnerResume() {
        super.onLifecycleOwnerResume()
    }

    /**
     * If the binding is not ready, it reschedules itself on the UI thread every 10 ms until it is,
     * with no limit on retries.
     */
    fun show() {
        if (!isBindingInitialized()) {
            ThreadUtils.runOnUiThreadDelayed({
                show()
            }, 10)
            return
        }
        mBinding.root.visibility = View.VISIBLE
    }

    /**
     * Same retry pattern as `show`, ending with the root hidden.
     */
    fun hied() {
        if (!isBindingInitialized()) {
            ThreadUtils.runOnUiThreadDelayed({
                hied()
            }, 10)
            return
        }
        mBinding.root.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mCallBack = null
    }

    /**
     * `onClickFinish` comes from the close icon; `onSetResume` comes from a successful recheck
     * after returning from settings.
     */
    interface CallBack {
        fun onClickFinish()
        fun onSetResume()
    }

    /**
     * Each value carries a numeric code in `type`; nothing in this class reads it.
     */
    enum class PermissionType(val type: Int) {
        CAMERA_AND_STORAGE(0),
        STORAGE(1),
        CAMERA(2),
        VIDEO(3),
        PIC_AND_VIDEO(4),
        AUDIO_AND_STORAGE(5);

    }
}
