/*
 * Sends the share code, source and activity through autoRelation and clears them, then opens the
 * user info screen for uid.
 */
package io.cybezo.manager

import io.telnonor.lite.nav.NavService
import io.cybezo.core.user.UserRepo
import io.cybezo.data.LaunchData

suspend fun autoRelateAndOpenUserInfo(from:String?,uid: Long) {
    UserRepo.api.autoRelation(
        hashMapOf(
            "shareCode" to LaunchData.shareCode,
            "shareSource" to LaunchData.source,
            "activity" to LaunchData.activity
        )
    )
    LaunchData.shareCode = ""
    LaunchData.source = ""
    LaunchData.activity = ""
    // A null from becomes an empty string in both positions it fills.
    NavService.userNav.openUserInfo(from?: "", uid, "",from?: "")
}
