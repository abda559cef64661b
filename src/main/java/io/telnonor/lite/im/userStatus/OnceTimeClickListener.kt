/*
 * Handles clicks on the single-use-time row with the same tap filter as the other row listeners.
 * If permission is granted, it registers a listener for "date_screen_result" and then opens the
 * time selector with the stored time. A returned SelectTime is converted to milliseconds, shown in
 * the label, written to configMap, and submitted along with the switch's current state. The submit
 * callback then marks the config as updated.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

internal class OnceTimeClickListener(private val thisSingleClick: View, private val time:Long,private val fragment: UserStatusDeviceNoticeManageOldFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if((currentClickTime - thisSingleClick.getLastClickTime()) > time || thisSingleClick is Checkable){
            thisSingleClick.setLastClickTime(currentClickTime)
            val click = thisSingleClick as LinearLayout
            fragment.skipByPermission {
                // When permission is refused, no listener is registered and the selector is not
                // opened.
                if(!it) return@skipByPermission
                // Registered before navigating so that the selector opened below has a receiver
                // for its result.
                fragment.setFragmentResultListener("date_screen_result"){ bundle ->
                    val timeResult = bundle.getSerializable("date_screen_result") as? IMNavInterface.Companion.SelectTime
                    // A missing payload, or one that is not a SelectTime, is ignored by the safe
                    // cast.
                    timeResult?.let { selectTime ->
                        //用户选择时间更新
                        fragment.binding.tvOnceTimeSetting.text = StandingTimeTools.formatTime((selectTime.hourStart*60+selectTime.minuteStart)*60*1000L)
                        // Creates a Config if none exists, so the safe-call time assignment on the
                        // next line always has a target.
                        fragment.configMap[UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action] = fragment.configMap[UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action]?: UserStatusDeviceNoticeManageOldFragment.Config()
                        fragment.configMap[UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action]?.time = (selectTime.hourStart*60+selectTime.minuteStart)*60*1000L
                         fragment.submit(
                            fragment.binding.switchOnceTime.getCurrentState(), UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME,
                        ) { fragment.configMap[UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action]?.isUpdate = true }
                    }
                }
                // The stored time is null when no config is held yet for this action.
                NavService.imNav.openUserStatusTimeSelectFragment(fragment.from,
                    0,
                    fragment.configMap[UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action]?.time)

            }
        }
    }
}
