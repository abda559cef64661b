/*
 * Reads a user id and a footstep id from a notification's content and asks the map service to show
 * that single footstep.
 */
package io.cybezo.ui.im

import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ex.getValue
import io.cybezo.ui.im.adapter.NotificationMultiItemInfo

suspend fun showFootstepFromNotice(notify: NotificationMultiItemInfo, fragment: IMNoticeFragment) {
    // If either key yields null, the function returns without showing anything.
    val userId = notify.notification.content.getValue("userId")?.asLong ?: return
    val footstepId = notify.notification.content.getValue("footstepId")?.asLong ?: return
    // Nothing happens if the fragment no longer has a context.
    fragment.context?.let { ServiceLoader.mapService.showSingleFootstep(it, userId, footstepId) }
}
