/*
 * Shows a screen asking for the activity-recognition permissions and reports back whether they
 * were granted. The settings button launches a coroutine that suspends in
 * initUserActivityRecognition until the permission check or the PermissionX request answers. On
 * success, it registers the sleep-event receiver and activity updates, sets result and closes the
 * screen. The close button just finishes. However the view goes away, onDestroyView posts result
 * under the key "result", so callers see false unless the grant path ran first.
 */
package io.telnonor.lite.permission

import com.luck.picture.lib.permissions.PermissionChecker
import com.permissionx.guolindev.PermissionX
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.map.location.useractivity.SleepReceiver
import io.telnonor.lite.map.location.useractivity.UserActivityRegister
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonFragmentUseractivityPermissionLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.setFragmentResult
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.user.CustomStepsManage
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@FragmentProvider(link = ["permission_user_activity"])
class UserActivityPermissionFragment: BaseTelnonorFragment<CommonFragmentUseractivityPermissionLayoutBinding>() {
    /**
     * Stays false until a grant path succeeds, and is read only when onDestroyView posts the
     * fragment result.
     */
    var result = false
    override fun getLayout() = R.layout.common_fragment_useractivity_permission_layout

    override fun initListener() {
        mBinding.closeBnt.setOnClickListener {
            finish()
        }

        mBinding.settingBnt.setOnClickListener {
            launch {
                val result = initUserActivityRecognition()
                if (result) {
                    // The qualified name is needed because the local result shadows this field.
                    this@UserActivityPermissionFragment.result = true
                    finish()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setFragmentResult(
            bundleOf(
                "result" to result
            )
        )

    }

    // Suspends until the activity-recognition permissions are resolved; never resumes without a context
    private suspend fun initUserActivityRecognition() = suspendCancellableCoroutine<Boolean> { cont ->
        val permissionList = UserActivityRegister.permissionList

        // Needs an attached fragment, since each call uses requireContext. It runs only after the
        // permissions are held or when none are listed.
        fun regUserActivityRunnable() {
            val pendingIntent = SleepReceiver.createSleepReceiverPendingIntent(requireContext())
            UserActivityRegister.registerSleepEvent(requireContext(), pendingIntent)
            UserActivityRegister.regUserActivity(requireContext())
        }


        context?.let { context ->
            if (permissionList.isNotEmpty()) {
                if (PermissionChecker.checkSelfPermission(context, permissionList.toTypedArray())) {
                    regUserActivityRunnable()
                    cont.resume(true)
                } else {
                    Analyze.event("permission_body_pop_up")
                    PermissionX.init(this).permissions(permissionList)
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                Analyze.event("permission_body_pop_up_action", mapOf("action" to "allow"))
                                CustomStepsManage.init(requireContext().applicationContext)
                                regUserActivityRunnable()

                            }else{
                                Analyze.event("permission_body_pop_up_action", mapOf("action" to "reject"))
                            }
                            // Resumes with the grant outcome in both branches, so a denial returns
                            // false and the screen stays open.
                            cont.resume(allGranted)
                        }
                }
            } else {
                // An empty permission list counts as granted, and here the continuation resumes
                // before registration runs.
                cont.resume(true)
                regUserActivityRunnable()
            }

        }
    }

}
