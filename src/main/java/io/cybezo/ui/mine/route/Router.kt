package io.cybezo.ui.mine.route

import android.net.Uri
import io.telnonor.lite.nav.NavService
import io.cybezo.manager.JumpPageManager

/**
 * Opens an in-app link: "cybezo://fm_profile?uid=…" opens that user's profile; any other link
 * goes to JumpPageManager.
 */
object Router {

    fun toNav(link: String) {
        val uri = Uri.parse(link)
        if (uri.host == "fm_profile") {
            val uid = uri.getQueryParameter("uid")?.toLongOrNull() ?: return
            NavService.userNav.openUserInfo(null, uid, null, null)
        } else {
            JumpPageManager.handleJumpPageData(link)
        }
    }
}
