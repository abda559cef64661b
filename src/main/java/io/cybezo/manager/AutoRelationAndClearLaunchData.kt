/*
 * Sends the share code, source and activity from LaunchData through autoRelation, then resets all
 * three to empty strings once the call returns without throwing.
 */
package io.cybezo.manager

import io.cybezo.core.user.UserRepo
import io.cybezo.data.LaunchData

suspend fun autoRelationAndClearLaunchData() {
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
}
