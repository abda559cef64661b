/*
 * Card that, once setData is called, rounds its corners and opens the device-notice management
 * screen for the given friend when tapped. Taps closer than 800 ms apart are dropped.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.databinding.ViewUserUsePhoneBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.data.FriendInfo

class UsePhoneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewUserUsePhoneBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(fragment: BaseFragment, friendInfo: FriendInfo) {
        val view: View = this
        // Corner rounding is applied here rather than at construction, so the view has square
        // corners until setData runs.
        view.setRoundRect(16f.dp)
        view.forbidSimulateClick()
        view.setOnClickListener {
            // Ignore clicks that come within 800 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                // The friend's id and nickname are read when tapped, from the FriendInfo captured
                // by this call; a null nickname is passed as an empty string.
                NavService.imNav.openUserStatusDeviceNoticeManageOldFragment(
                    "",
                    friendInfo.userId,
                    friendInfo.nickname ?: "",
                    null
                )
            }
        }
    }
}
