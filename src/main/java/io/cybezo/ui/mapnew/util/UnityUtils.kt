/*
 * Holds string tags naming where a request came from, plus a 3D friend-home route.
 */
package io.cybezo.ui.mapnew.util

import android.content.Context
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.utwidget.utils.i18n

class UnityUtils {

    companion object {
        const val FROM_LOCATION = "location"
        const val FROM_MAP = "map"
        const val FROM_NOTIFICATION = "notification"
        const val FROM_PERSONAL_WORLD = "myworld"
        const val FROM_PERSONAL_WORLD_OTHER = "myworld_other"
    }

    /**
     * Ignores all its arguments and only shows the 3d_room_close_toast text.
     */
    fun route3DFriendHome(context: Context, userId: Long, nickname: String, from: String) {
        ToastUtils.showAppToast(i18n("3d_room_close_toast"))
    }
}
