package io.telnonor.lite.usercenter.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.manager.JumpPageManager

/**
 * Click on one page of the user card's ad banner: taken at most once per [time] ms (always for a
 * Checkable view); logs the ad's id and opens its link the way [jumpType] says.
 */
class SingleClickListener(
    private val target: View,
    private val time: Long,
    private val jumpUri: String,
    private val jumpType: Int,
    private val id: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(currentTimeMillis)
            Analyze.event("user_card_ad_click", mapOf("id" to id))
            JumpPageManager.handleJumpPageData(jumpUri, jumpType)
        }
    }
}
