package io.telnonor.lite.mine.step

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.manager.NavManager
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The steps page's "more" button: taken at most once per `time` ms (always for a Checkable view);
 * opens the card that shares today's step count (route user/LINK_STEPS_SHARE).
 */
class SingleClickListener(private val thisSingleClick: View, private val time: Long) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {
            thisSingleClick.setLastClickTime(currentClickTime)
            NavManager.getFragmentByLink("user/LINK_STEPS_SHARE")?.let { NavService.navFragment(it) }
        }
    }
}
