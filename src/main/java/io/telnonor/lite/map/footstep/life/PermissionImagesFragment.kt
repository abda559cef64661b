/*
 * Explains that image access is missing and sends the user to this app's page in the system
 * settings. When the user comes back with the permission granted, it opens LifeFootstepFragment.
 * The button starts the settings screen through the launcher registered in initView, the result
 * callback raises isGotoSystemSetting, and onResume opens the next page only when both that flag
 * and the permission check are true.
 */
package io.telnonor.lite.map.footstep.life

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentPermissionImagesBinding
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.PermissionChecker

class PermissionImagesFragment : BaseBindFragment<FragmentPermissionImagesBinding>(),
    ActivityResultCallback<ActivityResult> {

    /**
     * Assigned in initView; the settings button uses it, so that button only works after initView
     * has run.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Set only by the settings result callback and cleared after navigating, so an ordinary resume
     * never opens the footstep page.
     */
    private var isGotoSystemSetting = false

    /**
     * On API 33 and above the check uses READ_MEDIA_IMAGES; on older versions it uses
     * READ_EXTERNAL_STORAGE.
     */
    private val permission =
        if (android.os.Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    private val binding: FragmentPermissionImagesBinding by lazy { mBinding }

    override fun getLayout(): Int {
        return R.layout.fragment_permission_images
    }

    override fun initView() {
        super.initView()
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )
    }

    override fun initListener() {
        super.initListener()
        binding.btnSetting.singleClick {
            // The "package" URI with this app's package name opens this app's own details page in
            // settings.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", requireContext().packageName, null)
            )
            activityResultLauncher.launch(intent)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result code and data are ignored, so any return from the settings screen counts.
        isGotoSystemSetting = true
    }

    override fun onResume() {
        super.onResume()
        // Continue to the footstep page once the permission was granted in the system settings
        val isGrantStorePermission =
            PermissionChecker.checkSelfPermission(requireContext(), arrayOf(permission))
        // If the user returns without granting, the flag stays true and nothing opens; if the
        // permission is granted later and the page resumes again, the footstep page opens then.
        if (isGrantStorePermission && isGotoSystemSetting) {
            // Cleared before navigating, so a later resume of this page does not open the footstep
            // page a second time.
            isGotoSystemSetting = false
            LifeFootstepFragment.open(this)
        }
    }

    companion object {
        fun open(fragment: BaseFragment) {
            fragment.navToFragWithAnimate(PermissionImagesFragment())
        }
    }
}
