package io.telnonor.lite.usercenter.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.data.Intimacy
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The memorial card's click: taken at most once per 800 ms (always for a Checkable view); opens
 * the memorial days shared with the card's intimate friend.
 */
class MemorialClickListener(
    private val memorialView: MemorialView,
    private val intimacy: Intimacy
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ct = System.currentTimeMillis()
        if (ct - memorialView.lastClickTime > 800L || memorialView is Checkable) {
            memorialView.lastClickTime = ct
            NavService.commonNav.openFriendMemorial(intimacy.userId, "user_card")
        }
    }
}
