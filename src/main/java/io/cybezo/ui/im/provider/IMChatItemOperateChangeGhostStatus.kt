/*
 * Changes the location mode for a single user on the server and reports the result through the
 * callback. Only after a successful call does it update the local location manager and mark the
 * chat message's state.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

import kotlinx.coroutines.delay

internal suspend fun changeGhostStatus(
    fragment: BaseLayoutFragment,
    newGhostStatus: Int,
    userId: Long,
    imChatItemOperate: IMChatItemOperate,
    clientMsgId: String,
    callback: (Boolean) -> Unit
) {
    ViewLoading.show(fragment.requireContext())
    val param = HashMap<String, Any>()
    // The API takes an array of ids, so the one userId becomes a one-element LongArray.
    param["userIds"] = arrayListOf(userId).toLongArray()
    param["locationAuthType"] = newGhostStatus
    val result = TelnonorRepo.userApi.setFriendLocationMode(param)
    ViewLoading.dismiss(fragment.requireContext())

    // Any non-success result reports false and skips both local updates.
    if (result !is ApiResult.Success) {
        callback(false)
        return
    }
    UserLocationManager.get()?.changeGhostStatus(newGhostStatus, arrayListOf(userId))
    // The message state changes only after a one-second pause, and the callback fires after that.
    delay(1000)
    imChatItemOperate.updateMessageState(1, clientMsgId)
    callback(true)
}
