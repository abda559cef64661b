/*
 * Handles a tap on the author's name in the same way as the avatar: the scene type is switched to
 * FullScreen, then the viewer's own page opens when the post belongs to the stored user, else the
 * author's profile with a friend request source tagged NOW and the post's emotionDataId.
 */
package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.base.BaseSceneFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.user.data.FriendRequestSource

class UserNameClick(
    private val clickedView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val dataInlined: NowLocationResult
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // The last-click time is read from and written to clickedView, not the view argument
        // onClick receives.
        if (currentTimeMillis - clickedView.lastClickTime > time
            || clickedView is Checkable
        ) {
            clickedView.lastClickTime = currentTimeMillis
            fragment.sceneType = BaseSceneFragment.SceneType.FullScreen
            if (dataInlined.userId == KVUser.getUserId()) {
                NavService.appNav.startMe("now_detail")
            } else {
                NavService.userNav.openUserInfo(
                    "now_detail",
                    dataInlined.userId,
                    "",
                    "now_detail",
                    FriendRequestSource(
                        "NOW",
                        dataInlined.emotionDataId
                    )
                )
            }
        }
    }
}
