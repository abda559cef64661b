package io.telnonor.lite.usercenter.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The places card's click: taken at most once per 800 ms (always for a Checkable view); opens
 * the user's place manager, where the counted places are listed.
 */
class LocationClickListener(private val locationView: LocationView) : View.OnClickListener {
    override fun onClick(v: View) {
        val ct = System.currentTimeMillis()
        if (ct - locationView.lastClickTime > 800L || locationView is Checkable) {
            locationView.lastClickTime = ct
            NavService.mapNav.openPlaceManager("user_card")
        }
    }
}
