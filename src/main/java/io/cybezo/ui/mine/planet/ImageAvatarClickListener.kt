package io.cybezo.ui.mine.planet

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.user.data.FriendRequestSource

/**
 * The poster's avatar on a previewed album item: the viewer's own items open the self page, any
 * other poster's profile opens with the item's planet as the friend-request source.
 */
internal fun imageAvatarClickListener(
    clickedView: View,
    time: Long,
    data: NowLocationResult
) = View.OnClickListener {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - clickedView.lastClickTime > time || clickedView is Checkable) {
        clickedView.lastClickTime = currentTimeMillis
        if (data.userId == KVUser.getUserId()) {
            NavService.appNav.startMe("picture_detail")
        } else {
            NavService.userNav.openUserInfo(
                "picture_detail",
                data.userId,
                "",
                "picture_detail",
                FriendRequestSource("PLANET", data.plantId)
            )
        }
    }
}
