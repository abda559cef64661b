/*
 * Shows a contact permission screen whose setting button requests READ_CONTACTS and whose close
 * button just closes it. The outcome goes back through setFragmentResult under the key "result"
 * when the view is destroyed.
 */
package io.telnonor.lite.permission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.permissionx.guolindev.PermissionX
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentPhonebookPermissionLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@FragmentProvider("permission_contact")
class PhoneBookPermissionFragment : BaseTelnonorFragment<CommonFragmentPhonebookPermissionLayoutBinding>() {

    /**
     * Stays false unless the request succeeds, so closing, going back or a denial all report
     * false.
     */
    var result = false
    override fun getLayout(): Int {
        return R.layout.common_fragment_phonebook_permission_layout
    }

    override fun initListener() {
        mBinding.closeBnt.setOnClickListener {
            finish()
        }

        mBinding.settingBnt.setOnClickListener {
            launch {
                val isSuccess = initPhoneBookPermission()
                if (isSuccess) {
                    result = true
                }
                finish()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sent from onDestroyView so that a result is delivered however the screen is left.
        setFragmentResult(bundleOf("result" to result))
    }

    /**
     * 申请通讯录权限
     */
    private suspend fun initPhoneBookPermission(): Boolean {
        // Resumes at once with true when READ_CONTACTS is already granted, skipping PermissionX.
        // Otherwise it resumes with the allGranted value from PermissionX.
        return suspendCancellableCoroutine {cont  ->
            if (ContextCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            ) {
                cont.resume(true)
            } else {
                PermissionX.init(this).permissions(android.Manifest.permission.READ_CONTACTS)
                    .request { allGranted, _, _ ->
                        cont.resume(allGranted)
                    }
            }

        }
    }
}
