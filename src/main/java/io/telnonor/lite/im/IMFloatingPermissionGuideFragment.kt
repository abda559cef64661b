/*
 * Shows a modal that walks the user through granting the draw-over-other-apps permission and then
 * toggling the background talk switch stored in UserCenter.backstageSwitch. initView builds the
 * bottom button in code, uses Settings.canDrawOverlays to choose which of the notice, switch and
 * button are visible, and starts the bundled guide video after a 100 ms delay. The button opens
 * the system overlay settings screen. When the user returns, onResume and onActivityResult check
 * the permission again, and onActivityResult also turns the switch on. Each switch change saves
 * the flag and logs an analytics event, and turning it off also removes the floating window.
 */
package io.telnonor.lite.im

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.voice.IMInterPhoneFloatingWindowManager
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImFloatingPermissionGuideBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView

/**
 *@Description 开启后台对讲
 */
@FragmentProvider(link = ["im/floating_permission_guide"])
class IMFloatingPermissionGuideFragment :
    BaseBindModalFragment<FragmentImFloatingPermissionGuideBinding>() {

    private val layout: Int = R.layout.fragment_im_floating_permission_guide

    override fun getLayout(): Int = layout

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 4

    override var isShowClose: Boolean = true

    private val REQUEST_CODE_DRAW_OVERLAY_PERMISSION = 5469

    /**
     * Built on first access, which happens in initView, so the fragment must already be attached
     * or requireContext throws.
     */
    private val tvSubmit: UTButton by lazy {
        UTButton(requireContext())
    }

    override fun initView() {
        super.initView()
        val isOpen = UserCenter.backstageSwitch
        setBackstageSwitch(isOpen)
        if (!isOpen) {
            UserCenter.backstageSwitch = false
        }
        tvSubmit.setBackgroundResource(io.cybezo.widget.lib.R.drawable.bg_btn_1)
        tvSubmit.textId = "im_talkie_floating_enable"
        tvSubmit.textView.setStyle(UTTextView.UTStyle.Btn1)
        tvSubmit.textView.gravity = Gravity.CENTER
        tvSubmit.setRoundRect(16f.dp)
        addCustomBottomView(tvSubmit)
        // The button must be added by addCustomBottomView before this line, because a new view has
        // null layoutParams and this cast would fail.
        tvSubmit.layoutParams = (tvSubmit.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = 48f.toPX
            bottomMargin = 32f.toPX
            marginStart = 16f.toPX
            marginEnd = 16f.toPX
        }

        // With the permission granted, the switch is shown and the notice and button are hidden.
        // Without it, the notice and button are shown and the switch is hidden. onResume repeats
        // the same rule.
        if (checkFloatingPermission()) {
            if (binding.tvNoPermissionNotice.isVisible) binding.tvNoPermissionNotice.isVisible = false
            binding.switchBack.isVisible = true
            if (tvSubmit.isVisible) tvSubmit.isVisible = false
        } else {
            binding.tvNoPermissionNotice.isVisible = true
            if (binding.switchBack.isVisible) binding.switchBack.isVisible = false
            tvSubmit.isVisible = true
        }
        binding.playerView.postDelayed({
            binding.playerView.playVideo(
                "file:///android_asset/video/back_stage_guide.mp4",
                true
            )
        }, 100)
    }

    /**
     * Returns false while the fragment has no context, so a detached fragment is treated as having
     * no permission.
     */
    private fun checkFloatingPermission(): Boolean = context?.let {
        Settings.canDrawOverlays(it)
    } ?: false

    private fun skipToSetting(): Unit =
        startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context?.packageName}")
            ),
            REQUEST_CODE_DRAW_OVERLAY_PERMISSION
        )

    override fun initListener() {
        super.initListener()
        tvSubmit.forbidSimulateClick()
        tvSubmit.singleClick(1000L) {
            skipToSetting()
        }

        // The callback gets the new switch state. That state is saved before any other step, so
        // the stored flag matches the switch even if the removal below is skipped.
        binding.switchBack.addStateCallback {
            UserCenter.backstageSwitch = it
            /**
             * 关闭时移除悬浮窗
             */
            if (!it && context != null) {
                // The application context is passed here, so removing the window does not depend
                // on this fragment's context beyond the null check.
                IMInterPhoneFloatingWindowManager.getInstance(BaseApplication.appContext)
                    .removeFloatingWindow()
            }
            analyzeChoose(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.release()
    }

    private fun setBackstageSwitch(isOpen: Boolean) {
        if (isOpen) {
            binding.switchBack.open()
        } else {
            binding.switchBack.close(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the overlay request is handled. If the permission is still missing, nothing changes
        // here, and onResume keeps the button visible.
        if (requestCode == REQUEST_CODE_DRAW_OVERLAY_PERMISSION) {
            if (checkFloatingPermission()) {
                setBackstageSwitch(true)
                UserCenter.backstageSwitch = true
                analyzeChoose(true)
                if (tvSubmit.isVisible) {
                    tvSubmit.isVisible = false
                }
                if (!binding.switchBack.isVisible) {
                    binding.switchBack.isVisible = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume because the user can change the permission in system settings
        // while away from this screen.
        if (checkFloatingPermission()) {
            if (binding.tvNoPermissionNotice.isVisible) binding.tvNoPermissionNotice.isVisible = false
            binding.switchBack.isVisible = true
            if (tvSubmit.isVisible) tvSubmit.isVisible = false
        } else {
            binding.tvNoPermissionNotice.isVisible = true
            if (binding.switchBack.isVisible) binding.switchBack.isVisible = false
            tvSubmit.isVisible = true
        }
    }

    private fun analyzeChoose(isOpen: Boolean){
        val s = if(isOpen) "open" else "close"
        // Logs "voice_backstage_switch" with choice set to "open" or "close", both for user
        // toggles and for the automatic turn-on after the permission is granted.
        Analyze.event("voice_backstage_switch", hashMapOf("choice" to s))
    }
}
