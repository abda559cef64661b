package io.telnonor.lite.map.main

import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ClipboardHelper

/**
 * Helpers shared by the screens that help the user find friends.
 */
object FriendCommonUtil {
    /** Puts my user id on the clipboard, for a friend to search me by. */
    fun copyId2Board() {
        ClipboardHelper.getInstance(BaseApplication.appContext)
            .copyText(ClipboardHelper.TABLE_PREFS, UserCenter.currUid.toString())
    }
}
