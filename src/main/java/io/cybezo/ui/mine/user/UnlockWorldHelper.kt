/*
 * Chains two popups for the world unlock: a countdown dialog and, when its countdown callback
 * fires, a notice dialog whose OK can open the map.
 */
package io.cybezo.ui.mine.user

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.dialog.CountdownDialog
import io.cybezo.ui.dialog.NoticeDialog

object UnlockWorldHelper {

    //倒数计时
    fun showCountdownDialog(context: Context, lifecycleOwner: LifecycleOwner, worldUnlockTime: Long) {
        val dialog = CountdownDialog(context, lifecycleOwner)
        dialog.setNumber(
            worldUnlockTime
        ) {
            dialog.dismiss()

            //解锁世界弹窗
            showCountdownFinishDialog(context, lifecycleOwner)
        }

        // OK only closes the countdown; the notice follows only from the callback given to
        // setNumber.
        dialog.setOkClick {
            dialog.dismiss()
        }

        dialog.showPopupWindow()
    }

    const val WORLD_UNLOCKED = "world_unlocked"

    fun showCountdownFinishDialog(context: Context, lifecycleOwner: LifecycleOwner) {
        val dialog = NoticeDialog(context, lifecycleOwner)
        dialog.setOkClick {
            dialog.dismiss()
            // Navigation to map happens only for a BaseFragment owner; any other owner just
            // dismisses.
            if (lifecycleOwner is BaseFragment) {
                NavService.appNav.startMe("map")
            }
        }

        dialog.showPopupWindow()
    }
}
