/*
 * Opens the map service's single-footstep view for a chat user's status message, passing that
 * user's id and the footstep id.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.service.ServiceLoader
import io.cybezo.data.UserHistoryStatusBean

suspend fun showUserStatusFootstep(
    fragment: BaseLayoutFragment,
    data: IMChatItemOperate,
    userStatusBean: UserHistoryStatusBean
) {
    ServiceLoader.mapService.showSingleFootstep(
        fragment.requireContext(),
        data.mUserInfo?.userId ?: 0L,
        userStatusBean.footstepId ?: 0L,
        "im_status_message"
    )
}
