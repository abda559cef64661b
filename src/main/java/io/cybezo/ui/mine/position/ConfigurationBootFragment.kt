/*
 * Shows one of five power-saving setup prompts, chosen by the integer type parameter, each with
 * its own title, description and illustration. initView wires the back button and then calls
 * initBootType. initBootType branches on type to fill the texts, load the picture through
 * setImageResource and attach the confirm button's handler. The activity and boot modes request
 * activity recognition permissions and close only when all are granted, the notification and
 * battery modes just close, and the lock mode hides its confirm button. Every click handler here
 * uses the same 800 ms repeat filter.
 */
package io.cybezo.ui.mine.position

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.permissionx.guolindev.PermissionX
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentConfigurationBootBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["power_configuration_boot_link"])
class ConfigurationBootFragment : BaseBindFragment<FragmentConfigurationBootBinding>() {

    /**
     * Filled from the route parameter named "type" and compared against the companion constants;
     * it stays TYPE_BATTERY if nothing sets it.
     */
    @Param(name = "type")
    private var type: Int = TYPE_BATTERY

    override fun getLayout(): Int {
        return R.layout.fragment_configuration_boot
    }

    override fun initView() {
        super.initView()
        val btnBack: View = mBinding.btnBack
        btnBack.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        btnBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes when more than 800 ms have gone by since the last accepted click, or
            // at once if the view is Checkable. Only accepted clicks move lastClickTime: with one
            // accepted at 1000, a tap at 1500 (500 ms) is dropped and a tap at 1900 (900 ms)
            // passes.
            if (currentTimeMillis - btnBack.lastClickTime > 800L || btnBack is Checkable) {
                btnBack.lastClickTime = currentTimeMillis
                finish()
            }
        }

        // Runs after the back button is wired; it reads type, so the parameter has to be in place
        // by the time initView runs.
        initBootType()
    }

    private fun initBootType() {
        // A value outside the five constants matches no branch, leaving the layout's own texts and
        // image and no confirm listener.
        when (type) {
            TYPE_ACTIVE -> {
                mBinding.tvTitle.text = i18n("powersave_set_activity_poptitle")
                mBinding.tvDescription.text = i18n("powersave_set_activity_poptext")
                setImageResource(R.drawable.img_power_active)
                val btnOk: View = mBinding.btnOk
                btnOk.forbidSimulateClick()
                btnOk.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - btnOk.lastClickTime > 800L || btnOk is Checkable) {
                        btnOk.lastClickTime = currentTimeMillis
                        // On Android 10 (Q) and later, the platform ACTIVITY_RECOGNITION runtime
                        // permission is requested together with the Play services string; earlier
                        // versions request only the Play services string.
                        PermissionX.init(this@ConfigurationBootFragment).permissions(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                listOf(Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION")
                            else listOf("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
                        ).request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                // Closes only when every requested permission was granted; any
                                // denial keeps the prompt open and calls
                                // PermissionData.openAppPermissions with the fragment's context
                                // instead.
                                finish()
                            } else {
                                PermissionData.openAppPermissions(requireContext())
                            }
                        }
                    }
                }
            }
            TYPE_NOTIFICATION -> {
                mBinding.tvTitle.text = i18n("powersave_set_notice_poptitle")
                mBinding.tvDescription.text = i18n("powersave_set_notice_poptxt")
                setImageResource(R.drawable.img_power_notification)
                val btnOk: View = mBinding.btnOk
                btnOk.forbidSimulateClick()
                btnOk.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - btnOk.lastClickTime > 800L || btnOk is Checkable) {
                        btnOk.lastClickTime = currentTimeMillis
                        // Notification mode only closes the prompt; no permission is requested.
                        finish()
                    }
                }
            }
            TYPE_BOOT -> {
                mBinding.tvTitle.text = i18n("powersave_set_start_poptitle")
                mBinding.tvDescription.text = i18n("powersave_set_start_poptxt")
                setImageResource(R.drawable.img_power_boot)
                val btnOk: View = mBinding.btnOk
                btnOk.forbidSimulateClick()
                btnOk.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - btnOk.lastClickTime > 800L || btnOk is Checkable) {
                        btnOk.lastClickTime = currentTimeMillis
                        // Requests the same version-dependent list as TYPE_ACTIVE, with the same
                        // finish-or-open-permissions outcome.
                        PermissionX.init(this@ConfigurationBootFragment).permissions(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                listOf(Manifest.permission.ACTIVITY_RECOGNITION, "com.google.android.gms.permission.ACTIVITY_RECOGNITION")

                            else listOf("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
                        ).request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                finish()
                            } else {
                                PermissionData.openAppPermissions(requireContext())
                            }
                        }
                    }
                }
            }
            TYPE_BATTERY -> {
                mBinding.tvTitle.text = i18n("powersave_set_back")
                mBinding.tvDescription.text = i18n("powersave_set_back_poptxt")
                setImageResource(R.drawable.img_power_optimize)
                val btnOk: View = mBinding.btnOk
                btnOk.forbidSimulateClick()
                btnOk.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - btnOk.lastClickTime > 800L || btnOk is Checkable) {
                        btnOk.lastClickTime = currentTimeMillis
                        finish()
                    }
                }
            }
            TYPE_LOCK -> {
                mBinding.tvTitle.text = i18n("powersave_set_lock_poptitle")
                mBinding.tvDescription.text = i18n("powersave_set_lock_poptxt")
                setImageResource(R.drawable.img_power_background)
                val btnOk: View = mBinding.btnOk
                btnOk.forbidSimulateClick()
                btnOk.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - btnOk.lastClickTime > 800L || btnOk is Checkable) {
                        btnOk.lastClickTime = currentTimeMillis
                        finish()
                    }
                }
                // Runs after the listener is set, so in lock mode the confirm button is hidden and
                // the back button is the visible way out of this screen.
                mBinding.btnOk.isVisible = false
            }
        }
    }

    // Scales the image view's height to keep the drawable's aspect ratio
    private fun setImageResource(drawableId: Int) {
        // A null drawable skips the whole body, so the image view keeps its layout height and
        // picture.
        val drawable = ContextCompat.getDrawable(requireContext(), drawableId)
        drawable?.let { drawableRes ->
            val intrinsicWidth = drawableRes.intrinsicWidth
            val intrinsicHeight = drawableRes.intrinsicHeight
            // Posted so the code runs after the pending layout pass and width holds the laid-out
            // value instead of 0.
            mBinding.imgPic.post {
                val viewWidth = mBinding.imgPic.width
                val ratio = intrinsicWidth.toFloat() / intrinsicHeight
                // Height is width ÷ (intrinsic width ÷ intrinsic height). For example, a 300×200
                // drawable gives a ratio of 1.5, so a 600 px wide view gets a height of 400.
                val height = (viewWidth / ratio).toInt()
                val lp = mBinding.imgPic.layoutParams
                lp.height = height
                mBinding.imgPic.layoutParams = lp
                mBinding.imgPic.setImageDrawable(drawableRes)
            }
        }
    }

    companion object {
        /**
         * Values of the type parameter; each selects one branch in initBootType.
         */
        const val TYPE_BATTERY = 0
        const val TYPE_NOTIFICATION = 1
        const val TYPE_ACTIVE = 2
        const val TYPE_BOOT = 3
        const val TYPE_LOCK = 4
    }
}
