/*
 * Shows a bottom popup over the running screen asking for the activity-recognition permission. Its
 * button sends the request through the owning fragment: one callback closes the popup, the other
 * opens this app's system settings page. Outside taps and the back key do not close it, so within
 * this class only that first callback's dismiss() does.
 */
package io.telnonor.lite.map.running

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.AppUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import razerdp.basepopup.BasePopupWindow

class RunningPermissionFragment(context: Context,private val runningMainFragment: RunningMainFragment) :
    BasePopupWindow(context) {

    init {
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.map_fragment_running_permission_layout)
        setBackground(0)
        // 0x30000000: 内容与蒙层均覆盖导航栏
        setOverlayNavigationBarMode(805306368)
        setOutSideDismiss(false)

        val button = findViewById<View>(R.id.settingBnt)
        button.forbidSimulateClick()
        button.singleClick {
            // The request goes through runningMainFragment, which is also the owner that later
            // launches the settings screen.
            PermissionHelper.requestPermission(runningMainFragment,
                arrayListOf(Manifest.permission.ACTIVITY_RECOGNITION),
                { dismiss() }, { gotoSetting() })
        }


    }

    private fun gotoSetting() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI with this app's own package name makes the settings intent open this
        // app's details page.
        val uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        intent.data = uri
        runningMainFragment.startActivity(intent)
    }

    /**
     * Returning false leaves the back key unhandled, so the popup is not dismissed.
     */
    override fun onBackPressed(): Boolean {
        return false
    }
}
