package io.telnonor.lite.mine

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * The visitor summary's check buttons: taken at most once per `time` ms (always for a Checkable
 * view); open the list of visitors.
 */
class SingleClickListener(private val target: View, private val time: Long) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(currentTimeMillis)
            NavService.commonNav.openVisitorList("view_info")
        }
    }
}
