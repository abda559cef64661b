package io.telnonor.lite.mine.step

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.StepsDataInfo

/**
 * A row of the steps ranking: taken at most once per `time` ms (always for a Checkable view);
 * opens the profile of the row's user.
 */
class AdapterItemClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val item: StepsDataInfo
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentClickTime)
            NavService.userNav.openUserInfo("footsteps_rank", item.userId, "", "footsteps_rank")
        }
    }
}
