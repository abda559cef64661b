/*
 * Shows the invite-friends step of the login flow and records a page-open event for it when the
 * view is set up. Each of its two buttons closes the screen. One then opens the QR-code screen
 * with the "new_user" tag. The other first clears the tyro flag in UserCenter. Whenever the view
 * is torn down, onDestroyView clears that flag again and posts true on the "friendInviteShow" bus
 * channel, so observers of that channel are notified however the screen was left.
 */
package io.cybezo.ui.invite.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.LoginInviteFraBinding
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.CommonHintPopup
import io.telnonor.lite.widget.UTDialog
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n

class LoginInviteFriendFragment : BaseTelnonorFragment<LoginInviteFraBinding>() {

    override fun getLayout(): Int = R.layout.login_invite_fra

    private var dialog: UTDialog? = null
    private var mTry = false

    override fun initView() {
        super.initView()
        // Logs an open of the "Invite_guide" page each time the view is initialised, so recreating
        // the view logs it again.
        Analyze.openPage("Invite_guide")
    }


    override fun initListener() {
        super.initListener()
        val addFriend: View = mBinding.addFriend
        addFriend.forbidSimulateClick()
        // Taps are debounced through the lastClickTime value kept on the view. A tap 900 ms after
        // the last accepted one passes, while one at 500 ms is dropped. A view that is Checkable
        // skips the time check entirely.
        addFriend.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略
            if (currentTimeMillis - addFriend.lastClickTime > 800L || addFriend is Checkable) {
                addFriend.lastClickTime = currentTimeMillis
                // Closes this fragment first, then asks the app navigator to open the QR-code
                // screen tagged "new_user".
                finish()
                NavService.appNav.openQrCode("new_user")
            }
        }
        val later: View = mBinding.later
        later.forbidSimulateClick()
        later.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 800ms 内的重复点击忽略
            if (currentTimeMillis - later.lastClickTime > 800L || later is Checkable) {
                later.lastClickTime = currentTimeMillis
                // Clears the tyro flag before closing. onDestroyView clears it as well, so on this
                // path the same write happens twice.
                UserCenter.getInstance(BaseApplication.appContext).setTyro(false)
                finish()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
    }

    private fun requestContactDialog() {
        Analyze.clickBtn("add_friend", "Invite_guide")
        PermissionHelper.requestPermission(this, PermissionHelper.getContactPermissions(), {
            navToFrag(LoginContactInviteFragment())
        }, {
            CommonHintPopup(requireContext(), viewLifecycleOwner)
                // 设置内容区域的背景
                .setDialogBackgroundResource(R.drawable.rgb_000000_100_r16)
                // 设置顶部的标题
                .setTitleTxt(i18n("common_contacts_access_title"))
                // 设置中间的内容
                .setContentTxt(i18n("common_nocontacts_note"))
                // 设置左侧的按钮文案
                .setLeftTxt(i18n("common_block_button"))
                // 设置右侧的按钮文案
                .setRightTxt(i18n("common_allow_button"))
                // 设置右侧按钮的点击事件
                .setRightClick {
                    permission()
                    it.dismiss()
                }
                // 设置左侧按钮的点击事件
                .setLeftClick {
                    it.dismiss()
                }
                // 显示弹窗
                .showPopupWindow()
        })
    }

    private fun permission() {

        PermissionHelper.requestPermission(this, PermissionHelper.getContactPermissions(), {
            navToFrag(LoginContactInviteFragment())
        }, {
            mTry = true
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.parse("package:${BaseApplication.appContext.packageName}")
            intent.data = uri
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            BaseApplication.appContext.startActivity(intent)
        })
    }

    /**
     * Runs on every teardown of the view, including back navigation, so the flag reset and the bus
     * post do not depend on which button was pressed. Both happen before the base teardown.
     */
    override fun onDestroyView() {
        UserCenter.getInstance(BaseApplication.appContext).setTyro(false)
        LiveEventBus.get<Any>("friendInviteShow").post(true)
        super.onDestroyView()
    }
}
