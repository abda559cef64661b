/*
 * Sends the stored share code, source and activity to the auto-relation API, then blanks all three
 * fields.
 */
package io.cybezo.manager

import io.cybezo.core.user.UserRepo
import io.cybezo.data.LaunchData

/** 深链自动关联后 清空LaunchData */
suspend fun clearLaunchDataAfterAutoRelation() {
    val jsonObj = hashMapOf(
        "shareCode" to LaunchData.shareCode,
        "shareSource" to LaunchData.source,
        "activity" to LaunchData.activity
    )

    UserRepo.api.autoRelation(jsonObj)

    // If the call throws, these stay set.
    LaunchData.shareCode = ""
    LaunchData.source = ""
    LaunchData.activity = ""
}
