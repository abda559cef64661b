/*
 * Shows a menu popup with four entries: add friends, create group, own QR code and scan. Each
 * entry logs an analytics event tagged with currFrom, navigates, and dismisses the popup. A red
 * dot on the add-friends entry shows while the user is registered and has not yet tapped it.
 * Tapping it sets KVUser.isClickAddFriend and posts CLICK_ADD_FRIEND, and every instance observing
 * that event recomputes its dot. Clicks read currFrom when they happen, so setFrom must come
 * before the user taps for the page name to be recorded.
 */
package io.telnonor.lite.dialog

import android.content.Context
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.nav.Deeplink
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class FunctionMenuPop(context: Context,lifecycle: LifecycleOwner) : BasePopupWindow(context) {

    private lateinit var rlAddUser: RelativeLayout
    private lateinit var rlNewChat: RelativeLayout
    private lateinit var rlQrCode: RelativeLayout
    private lateinit var rlScan: RelativeLayout

    private lateinit var tvAddUser: UTTextView
    private lateinit var tvNewChat: UTTextView
    private lateinit var tvQrCode: UTTextView
    private lateinit var tvScan: UTTextView

    private lateinit var ivPoint: AppCompatImageView

    /**
     * Empty until setFrom is called. It is sent as page_name with every event and also passed to
     * group creation.
     */
    private var currFrom = ""

    init {
        setContentView(R.layout.pop_function_menu)
        setBackground(0)
        setOverlayNavigationBarMode(805306368)

        rlAddUser = findViewById(R.id.rl_add_user)
        tvAddUser = findViewById(R.id.tv_add_user)
        rlNewChat = findViewById(R.id.rl_new_chat)
        tvNewChat = findViewById(R.id.tv_new_chat)
        rlQrCode = findViewById(R.id.rl_qr_code)
        tvQrCode = findViewById(R.id.tv_qr_code)
        rlScan = findViewById(R.id.rl_scan)
        tvScan = findViewById(R.id.tv_scan)
        ivPoint = findViewById(R.id.iv_point)

        tvAddUser.setStyle(UTTextView.UTStyle.H8_Medium);
        tvNewChat.setStyle(UTTextView.UTStyle.H8_Medium);
        tvQrCode.setStyle(UTTextView.UTStyle.H8_Medium);
        tvScan.setStyle(UTTextView.UTStyle.H8_Medium);

        // Clicks within 800 ms of the previous one are ignored
        rlAddUser.forbidSimulateClick()
        rlAddUser.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // lastClickTime is kept per view and only updated when a click passes, so a quick tap
            // on a different entry is not blocked by this one. Views that implement Checkable
            // bypass the time window.
            if (currentTime - rlAddUser.lastClickTime > 800L || rlAddUser is Checkable) {
                rlAddUser.lastClickTime = currentTime
                Analyze.event("roof_add_upal", mutableMapOf(
                    "page_name" to currFrom
                ))
                NavService.appNav.startAddFriends(1,"roof")
                // The flag is stored before the event is posted, so observers running
                // checkShowRedPoint read true and hide the dot.
                KVUser.isClickAddFriend = true
                LiveEventBus.get<Boolean>("CLICK_ADD_FRIEND").post(true)
                dismiss()
            }
        }

        rlNewChat.forbidSimulateClick()
        rlNewChat.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - rlNewChat.lastClickTime > 800L || rlNewChat is Checkable) {
                rlNewChat.lastClickTime = currentTime
                Analyze.event(Analyze.EVENT.ROOF_CREAT_GROUP, mutableMapOf(
                    "page_name" to currFrom
                ))
                // This is the only entry whose navigation call also receives the source page.
                NavService.imNav.openGroupCreateFragment(currFrom)
                dismiss()
            }
        }

        rlQrCode.forbidSimulateClick()
        rlQrCode.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - rlQrCode.lastClickTime > 800L || rlQrCode is Checkable) {
                rlQrCode.lastClickTime = currentTime
                Analyze.event(Analyze.EVENT.ROOF_MY_QR, mutableMapOf(
                    "page_name" to currFrom
                ))
                NavService.appNav.openQrCode()
                dismiss()
            }
        }

        rlScan.forbidSimulateClick()
        rlScan.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - rlScan.lastClickTime > 800L || rlScan is Checkable) {
                rlScan.lastClickTime = currentTime
                Analyze.event(Analyze.EVENT.ROOF_SCAN, mutableMapOf(
                    "page_name" to currFrom
                ))
                // 扫码
                ARouter.getInstance().build(Deeplink.SCAN.PATH)
                    .navigation()

                dismiss()
            }
        }

        // The listener is tied to the given lifecycle. A post from any popup, including this one,
        // arrives here, and only a true value triggers a recheck.
        LiveEventBus.get<Boolean>("CLICK_ADD_FRIEND").observe(lifecycle){ it ->
            if (it == true){
                checkShowRedPoint()
            }
        }

        // Sets the dot's starting state from the stored flags at construction, independent of any
        // event.
        checkShowRedPoint()
    }

    fun setFrom(from:String){
        currFrom = from
    }

    /**
     * Visibility is written only when it differs from the computed value. Example: a registered
     * user who has already tapped add-friends gets showPoint = true && !true = false, so the dot
     * is hidden.
     */
    private fun checkShowRedPoint(){
        val showPoint = KVUser.userRegister && !KVUser.isClickAddFriend
        if (ivPoint.isVisible != showPoint){
            ivPoint.isVisible = showPoint
        }
    }
}
