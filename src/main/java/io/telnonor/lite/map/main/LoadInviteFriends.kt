/*
 * Fetches invite information from the remote API and fills the invite view with the friend list.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.views.InviteFriendToTelnonorView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

suspend fun loadInviteFriends(inviteLay: InviteFriendToTelnonorView) {
    val result = TelnonorRepo.api.inviteNums()
    // Results other than success are ignored, and the view keeps its current data.
    if (result is ApiResult.Success) {
        val inviteInfo = result.data
        // A null friend list becomes an empty list.
        inviteLay.setData(inviteInfo.friends?.toMutableList() ?: arrayListOf())
    }
}
